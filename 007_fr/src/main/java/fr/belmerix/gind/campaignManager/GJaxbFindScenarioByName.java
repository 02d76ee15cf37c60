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
 *         &lt;element name="campaignId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaignId", "name" })
@XmlRootElement(name = "findScenarioByName")
public class GJaxbFindScenarioByName extends AbstractJaxbObject {

	// Both campaignId and name are mandatory in the schema, and neither setter checks its value.
	@XmlElement(required = true)
	protected String campaignId;
	@XmlElement(required = true)
	protected String name;

	/**
	 * Gets the value of the campaignId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Sets the value of the campaignId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCampaignId(String value) {
		this.campaignId = value;
	}

	/**
	 * Returns true if campaignId is set.
	 * 
	 */
	public boolean isSetCampaignId() {
		// Only null counts as unset, so an empty string reports true.
		return (this.campaignId != null);
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if name is set.
	 * 
	 */
	public boolean isSetName() {
		// Only null counts as unset, so an empty name reports true.
		return (this.name != null);
	}

}
