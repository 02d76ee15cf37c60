/*
 * Response body for cancel holding a single out string. isSetOut reports false only while out is
 * null, so callers can tell an absent element from an empty one.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "out" })
@XmlRootElement(name = "cancelResponse")
public class GJaxbCancelResponse extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String out;

	public String getOut() {
		return out;
	}

	public void setOut(String value) {
		this.out = value;
	}

	public boolean isSetOut() {
		return (this.out != null);
	}

}
