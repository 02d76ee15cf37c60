/*
 * JAXB bean for the Fault element that FaultMessage carries as its fault detail, holding a
 * required message and stack trace written in that order.
 */
package fr.belmerix.gind.external.sensors.events;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields directly, so the getters and setters hold no marshalling logic and
 * can be changed without affecting the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "message", "stacktrace" })
@XmlRootElement(name = "Fault")
public class GJaxbFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String message;

	@XmlElement(required = true)
	protected String stacktrace;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	// Only null counts as unset; an empty string is reported as set.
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
