/*
 * Reply to updateTask with a single updated flag. As a primitive boolean it is false until set and
 * is always marshalled, which is why isSetUpdated returns true unconditionally.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "updated" })
@XmlRootElement(name = "updateTaskResponse")
public class GJaxbUpdateTaskResponse extends AbstractJaxbObject {

	protected boolean updated;

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean value) {
		this.updated = value;
	}

	public boolean isSetUpdated() {
		return true;
	}

}
