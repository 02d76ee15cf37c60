/*
 * Bean serialised as the Fault element and carried by FaultMessage.getFaultInfo. It pairs a
 * readable message with a stacktrace string, and both isSet checks only test for null.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "message", "stacktrace" })
@XmlRootElement(name = "Fault")
public class GJaxbFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String message;

	// Held as plain text, so a Throwable's trace has to be turned into a string before it is
	// stored here.
	@XmlElement(required = true)
	protected String stacktrace;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public boolean isSetMessage() {
		return (this.message != null);
	}

	public String getStacktrace() {
		return stacktrace;
	}

	public void setStacktrace(String value) {
		this.stacktrace = value;
	}

	public boolean isSetStacktrace() {
		return (this.stacktrace != null);
	}

}
