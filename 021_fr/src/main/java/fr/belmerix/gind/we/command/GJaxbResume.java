package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for the resume element. With field access, JAXB binds the fields directly.
 * propOrder must name both fields and fixes their element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processInstanceId", "processInstanceIdsPath" })
@XmlRootElement(name = "resume")
public class GJaxbResume extends AbstractJaxbObject {

	// The required flag only shapes the generated schema. The setter accepts null, and a null
	// field is left out of the output.
	@XmlElement(required = true)
	protected String processInstanceId;
	@XmlElement(required = true)
	protected String processInstanceIdsPath;

	/**
	 * Gets the value of the processInstanceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	/**
	 * Sets the value of the processInstanceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProcessInstanceId(String value) {
		this.processInstanceId = value;
	}

	/**
	 * Gets the value of the processInstanceIdsPath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProcessInstanceIdsPath() {
		return processInstanceIdsPath;
	}

	/**
	 * Sets the value of the processInstanceIdsPath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProcessInstanceIdsPath(String value) {
		this.processInstanceIdsPath = value;
	}

	// An empty string counts as set; only null makes this return false.
	public boolean isSetProcessInstanceId() {
		return (this.processInstanceId != null);
	}

	public boolean isSetProcessInstanceIdsPath() {
		return (this.processInstanceIdsPath != null);
	}

}
