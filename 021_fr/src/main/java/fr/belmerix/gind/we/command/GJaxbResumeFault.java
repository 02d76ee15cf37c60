package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fault wrapper for resume. It nests a full fault element with message and stack trace rather than
 * a plain string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fault" })
@XmlRootElement(name = "resumeFault")
public class GJaxbResumeFault extends AbstractJaxbObject {

	// If this is left null, the fault element is left out despite being marked required.
	@XmlElement(required = true)
	protected GJaxbFault fault;

	/**
	 * Gets the value of the fault property.
	 * 
	 * @return possible object is {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault getFault() {
		return fault;
	}

	/**
	 * Sets the value of the fault property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbFault }
	 * 
	 */
	public void setFault(GJaxbFault value) {
		this.fault = value;
	}

	/**
	 * Returns true if fault is set.
	 * 
	 * @return
	 */
	public boolean isSetFault() {
		return (this.fault != null);
	}

}
