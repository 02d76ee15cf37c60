package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Stop response carrying one status string. The value is not interpreted here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "status"
})
@XmlRootElement(name = "stopCampaignResponse")
public class GJaxbStopCampaignResponse extends AbstractJaxbObject
{

    // Required in the schema, yet null is accepted and reads as unset.
    @XmlElement(required = true)
    protected String status;

    /**
     * Obtient la valeur de la propriété status.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Définit la valeur de la propriété status.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Indique si la propriété status est définie.
     * 
     */
    public boolean isSetStatus() {
        return (this.status!= null);
    }

}
