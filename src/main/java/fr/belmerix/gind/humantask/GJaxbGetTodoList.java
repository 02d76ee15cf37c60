/*
 * Request element getTodoList holding one user id.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId" })
@XmlRootElement(name = "getTodoList")
public class GJaxbGetTodoList extends AbstractJaxbObject {

	// Declared required for schema generation, but nothing here rejects null, so an unvalidated
	// request may arrive with userId unset.
	@XmlElement(required = true)
	protected String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
	}

}
