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
 *         &lt;element name="scenarioId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaignId", "scenarioId" })
@XmlRootElement(name = "findScenarioById")
public class GJaxbFindScenarioById extends AbstractJaxbObject {

	// Both ids are mandatory in the schema, and the setters do not check them.
	@XmlElement(required = true)
	protected String campaignId;
	@XmlElement(required = true)
	protected String scenarioId;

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
	 * Gets the value of the scenarioId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScenarioId() {
		return scenarioId;
	}

	/**
	 * Sets the value of the scenarioId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScenarioId(String value) {
		this.scenarioId = value;
	}

	/**
	 * Returns true if scenarioId is set.
	 * 
	 */
	public boolean isSetScenarioId() {
		// Only null counts as unset, so an empty string reports true.
		return (this.scenarioId != null);
	}

}
