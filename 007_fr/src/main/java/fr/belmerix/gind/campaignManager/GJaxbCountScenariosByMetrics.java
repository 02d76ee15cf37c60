package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbExpression;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}campaignId"/>
 *         &lt;element ref="{}exp"/>
 *         &lt;element ref="{}limit"/>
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
@XmlRootElement(name = "countScenariosByMetrics")
public class GJaxbCountScenariosByMetrics  extends AbstractJaxbObject {

    // Elements marshal in the order campaignId, exp, limit. campaignId and exp are required. limit
    // is a primitive, so it is always written.
    @XmlElement(required = true)
    protected String campaignId;
    @XmlElement(required = true)
    protected GJaxbExpression exp;
    // A primitive int defaults to 0 when never set, so 0 cannot be told apart from an omitted
    // limit. What 0 means is not decided in this class.
    protected int limit;

    /**
     * Obtient la valeur de la propriété campaignId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Définit la valeur de la propriété campaignId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampaignId(String value) {
        this.campaignId = value;
    }

    public boolean isSetCampaignId() {
        return (this.campaignId!= null);
    }

    /**
     * Obtient la valeur de la propriété exp.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbExpression }
     *     
     */
    public GJaxbExpression getExp() {
        return exp;
    }

    /**
     * Définit la valeur de la propriété exp.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbExpression }
     *     
     */
    public void setExp(GJaxbExpression value) {
        this.exp = value;
    }

    // Null test only. The setter accepts null although the element is required.
    public boolean isSetExp() {
        return (this.exp!= null);
    }

    /**
     * Obtient la valeur de la propriété limit.
     * 
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Définit la valeur de la propriété limit.
     * 
     */
    public void setLimit(int value) {
        this.limit = value;
    }

    // Always true because an int has no null state. Do not use it to detect whether a caller
    // supplied a limit.
    public boolean isSetLimit() {
        return true;
    }

}
