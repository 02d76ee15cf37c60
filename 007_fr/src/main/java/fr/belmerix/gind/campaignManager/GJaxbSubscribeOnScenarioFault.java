package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="subscribeOnScenarioFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "subscribeOnScenarioFault" })
@XmlRootElement(name = "subscribeOnScenarioFault")
public class GJaxbSubscribeOnScenarioFault extends AbstractJaxbObject {

	// The field has the same name as the root element, so the fault text sits in a nested element
	// of that name.
	@XmlElement(required = true)
	protected String subscribeOnScenarioFault;

	/**
	 * Gets the value of the subscribeOnScenarioFault property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubscribeOnScenarioFault() {
		return subscribeOnScenarioFault;
	}

	/**
	 * Sets the value of the subscribeOnScenarioFault property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubscribeOnScenarioFault(String value) {
		this.subscribeOnScenarioFault = value;
	}

	/**
	 * Returns true if subscribeOnScenarioFault is set.
	 * 
	 */
	public boolean isSetSubscribeOnScenarioFault() {
		// This returns false only for null; an empty fault text still counts as set.
		return (this.subscribeOnScenarioFault != null);
	}

}
