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
 *         &lt;element name="withMessages" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="withResources" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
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
@XmlType(name = "", propOrder = { "campaignId", "withMessages", "withResources", "exp", "limit" })
@XmlRootElement(name = "findScenariosByImpedances")
public class GJaxbFindScenariosByImpedances extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String campaignId;
	// The default applies when the element is present but empty; when the element is absent, the
	// primitive field keeps Java's false, so both cases give false.
	@XmlElement(defaultValue = "false")
	protected boolean withMessages;
	// The same rule as withMessages applies: an empty element and a missing element both give
	// false.
	@XmlElement(defaultValue = "false")
	protected boolean withResources;
	@XmlElement(required = true)
	protected GJaxbExpression exp;
	// limit is a primitive int, so a missing element reads as 0.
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
	 * Gets the value of the withMessages property.
	 * 
	 */
	public boolean isWithMessages() {
		return withMessages;
	}

	/**
	 * Sets the value of the withMessages property.
	 * 
	 */
	public void setWithMessages(boolean value) {
		this.withMessages = value;
	}

	/**
	 * Returns true if withMessages is set.
	 * 
	 */
	public boolean isSetWithMessages() {
		// This always returns true, since a primitive boolean cannot be unset.
		return true;
	}

	/**
	 * Gets the value of the withResources property.
	 * 
	 */
	public boolean isWithResources() {
		return withResources;
	}

	/**
	 * Sets the value of the withResources property.
	 * 
	 */
	public void setWithResources(boolean value) {
		this.withResources = value;
	}

	/**
	 * Returns true if withResources is set.
	 * 
	 */
	public boolean isSetWithResources() {
		// This always returns true, since a primitive boolean cannot be unset.
		return true;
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
		// This always returns true, so a 0 that was sent cannot be told apart from a limit that
		// was never sent.
		return true;
	}

}
