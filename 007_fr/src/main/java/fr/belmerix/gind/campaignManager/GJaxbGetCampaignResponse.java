package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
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
 *         &lt;element ref="{http://www.emac.weltavo.fr/campaignManager/data}campaign"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaign" })
@XmlRootElement(name = "getCampaignResponse")
public class GJaxbGetCampaignResponse  extends AbstractJaxbObject {

    // The campaign is qualified with the campaign data namespace and is required. The setter still
    // accepts null.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data", required = true)
    protected GJaxbCampaign campaign;

    /**
     * Obtient la valeur de la propriété campaign.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbCampaign }
     *     
     */
    public GJaxbCampaign getCampaign() {
        return campaign;
    }

    /**
     * Définit la valeur de la propriété campaign.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbCampaign }
     *     
     */
    public void setCampaign(GJaxbCampaign value) {
        this.campaign = value;
    }

    // Null test only. An empty campaign object still counts as set.
    public boolean isSetCampaign() {
        return (this.campaign!= null);
    }

}
