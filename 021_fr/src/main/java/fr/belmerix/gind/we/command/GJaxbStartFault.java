package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The field has the same name as the root element, so the text sits in a startFault element inside
 * another startFault. The fault is a plain string with no nested fault structure.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "startFault" })
@XmlRootElement(name = "startFault")
public class GJaxbStartFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String startFault;

	/**
	 * Gets the value of the startFault property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartFault() {
		return startFault;
	}

	/**
	 * Sets the value of the startFault property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartFault(String value) {
		this.startFault = value;
	}

	/**
	 * Returns true if startFault is set.
	 * 
	 * @return
	 */
	public boolean isSetStartFault() {
		return (this.startFault != null);
	}

}
