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
 *         &lt;element name="clientAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientAddress" })
@XmlRootElement(name = "subscribeOnCampaignStatus")
public class GJaxbSubscribeOnCampaignStatus extends AbstractJaxbObject {

	// clientAddress is mandatory in the schema, but the setter accepts null.
	@XmlElement(required = true)
	protected String clientAddress;

	/**
	 * Gets the value of the clientAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientAddress() {
		return clientAddress;
	}

	/**
	 * Sets the value of the clientAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientAddress(String value) {
		this.clientAddress = value;
	}

	/**
	 * Returns true if clientAddress is set.
	 * 
	 */
	public boolean isSetClientAddress() {
		// Only null counts as unset, so an empty address reports true.
		return (this.clientAddress != null);
	}

}
