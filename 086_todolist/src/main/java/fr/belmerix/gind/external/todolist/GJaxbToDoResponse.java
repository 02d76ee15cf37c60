package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "received" })
@XmlRootElement(name = "toDoResponse")
public class GJaxbToDoResponse extends AbstractJaxbObject {

	protected boolean received;

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean value) {
		this.received = value;
	}

	// Always true for a primitive; a missing received element reads back as false, not as unset.
	public boolean isSetReceived() {
		return true;
	}

}
