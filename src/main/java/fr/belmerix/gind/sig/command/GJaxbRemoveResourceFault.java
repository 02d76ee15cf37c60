/*
 * JAXB binding of the removeResourceFault element, whose only content is the text explaining a
 * failed removal.
 */
package fr.belmerix.gind.sig.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Why an item could not be removed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"message"})
@XmlRootElement(name = "removeResourceFault")
public class GJaxbRemoveResourceFault extends AbstractJaxbObject {

	// Stays null when the fault element has no message child, which isSetMessage reports as false.
	protected String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public boolean isSetMessage() {
		return (this.message != null);
	}
}
