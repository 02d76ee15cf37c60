package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Reset response returning one campaign. With field access, renaming the field changes the XML
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaign"
})
@XmlRootElement(name = "resetCampaignResponse")
public class GJaxbResetCampaignResponse extends AbstractJaxbObject
{

    // Qualified with the campaign data namespace rather than the package namespace. Clients must
    // use that URI.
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

    /**
     * Indique si la propriété campaign est définie.
     * 
     */
    public boolean isSetCampaign() {
        return (this.campaign!= null);
    }

}
