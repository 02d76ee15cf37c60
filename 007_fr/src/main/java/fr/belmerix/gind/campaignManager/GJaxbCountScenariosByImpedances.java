package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbExpression;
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
 *         &lt;element name="exp" type="{http://www.emac.weltavo.fr/campaignManager/data}expression"/>
 *         &lt;element name="limit" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaignId", "exp", "limit" })
@XmlRootElement(name = "countScenariosByImpedances")
public class GJaxbCountScenariosByImpedances extends AbstractJaxbObject {

	// campaignId and exp are marked mandatory in the schema, but the setters accept null, and the
	// isSet methods then report false.
	@XmlElement(required = true)
	protected String campaignId;
	@XmlElement(required = true)
	protected GJaxbExpression exp;
	// limit is a primitive int, so if the element is missing it stays 0 and can never be null.
	protected int limit;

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
		return (this.campaignId != null);
	}

	/**
	 * Gets the value of the exp property.
	 * 
	 * @return possible object is {@link GJaxbExpression }
	 * 
	 */
	public GJaxbExpression getExp() {
		return exp;
	}

	/**
	 * Sets the value of the exp property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbExpression }
	 * 
	 */
	public void setExp(GJaxbExpression value) {
		this.exp = value;
	}

	/**
	 * Returns true if exp is set.
	 * 
	 */
	public boolean isSetExp() {
		return (this.exp != null);
	}

	/**
	 * Gets the value of the limit property.
	 * 
	 */
	public int getLimit() {
		return limit;
	}

	/**
	 * Sets the value of the limit property.
	 * 
	 */
	public void setLimit(int value) {
		this.limit = value;
	}

	/**
	 * Returns true if limit is set.
	 * 
	 */
	public boolean isSetLimit() {
		// This always returns true because a primitive int has no unset state, so a 0 that was
		// sent and a 0 that was missing look the same.
		return true;
	}

}
