package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request for the scenarios of one campaign. Field access binds campaignId directly, and the field
 * name is the element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaignId",
    "withMessages",
    "withResources"
})
@XmlRootElement(name = "getScenariosFromCampaign")
public class GJaxbGetScenariosFromCampaign extends AbstractJaxbObject
{

    // Required in the schema, yet the setter accepts null. Only null counts as unset.
    @XmlElement(required = true)
    protected String campaignId;
    // A missing element reads as false: the scenarios come without their messages or resources.
    @XmlElement(defaultValue = "false")
    protected boolean withMessages;
    @XmlElement(defaultValue = "false")
    protected boolean withResources;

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

    public boolean isWithMessages() {
        return withMessages;
    }

    public void setWithMessages(boolean value) {
        this.withMessages = value;
    }

    public boolean isWithResources() {
        return withResources;
    }

    public void setWithResources(boolean value) {
        this.withResources = value;
    }

}
