package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Reset request naming one campaign. Field access makes campaignId the element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaignId"
})
@XmlRootElement(name = "resetCampaign")
public class GJaxbResetCampaign extends AbstractJaxbObject
{

    // Required in the schema, yet the setter accepts null. Only null reads as unset.
    @XmlElement(required = true)
    protected String campaignId;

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

    /**
     * Indique si la propriété campaignId est définie.
     * 
     */
    public boolean isSetCampaignId() {
        return (this.campaignId!= null);
    }

}
