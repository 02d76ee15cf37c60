package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Shared fault body nested by the cancel, delete, pause and resume fault wrappers. propOrder
 * writes msg before stacktrace, and any new field must be added to that list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg", "stacktrace" })
@XmlRootElement(name = "fault")
public class GJaxbFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String msg;
	// The stack trace is kept as one plain string, not as a structured element. Either field may
	// be null, in which case it is left out of the output.
	@XmlElement(required = true)
	protected String stacktrace;

	/**
	 * Gets the value of the msg property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Sets the value of the msg property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMsg(String value) {
		this.msg = value;
	}

	/**
	 * Gets the value of the stacktrace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStacktrace() {
		return stacktrace;
	}

	/**
	 * Sets the value of the stacktrace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStacktrace(String value) {
		this.stacktrace = value;
	}

	public boolean isSetMsg() {
		return (this.msg != null);
	}

	public boolean isSetStacktrace() {
		return (this.stacktrace != null);
	}

}
