package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The field has the same name as the root element, so the text sits in an instancesListFault
 * element inside another one. The fault is a plain string, not a nested fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "instancesListFault" })
@XmlRootElement(name = "instancesListFault")
public class GJaxbInstancesListFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String instancesListFault;

	/**
	 * Gets the value of the instancesListFault property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstancesListFault() {
		return instancesListFault;
	}

	/**
	 * Sets the value of the instancesListFault property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInstancesListFault(String value) {
		this.instancesListFault = value;
	}

	/**
	 * Returns true if instancesListFault is set.
	 * 
	 * @return
	 */
	public boolean isSetInstancesListFault() {
		return (this.instancesListFault != null);
	}

}
