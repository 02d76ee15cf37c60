/*
 * Holds one step as a JAXB bean with two text fields, a name and a message, marshalled in that
 * order, each with its own getter, setter and isSet check.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One step of a progression (global or of the current scenario): its name and its message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StepType", propOrder = {"name", "message"})
public class GJaxbStepType extends AbstractJaxbObject {

	protected String name;
	protected String message;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	// Only null counts as unset; an empty name is still set.
	public boolean isSetName() {
		return (this.name!= null);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public boolean isSetMessage() {
		return (this.message!= null);
	}

}
