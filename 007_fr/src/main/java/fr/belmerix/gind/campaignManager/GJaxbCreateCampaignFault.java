package fr.belmerix.gind.campaignManager;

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
 *         &lt;element ref="{}createCampaignFault"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "createCampaignFault" })
@XmlRootElement(name = "createCampaignFault")
public class GJaxbCreateCampaignFault extends AbstractJaxbObject {

    // This element has the same name as the root element, so the fault text sits inside a wrapper
    // of the same name. Required, but the setter accepts null.
    @XmlElement(required = true)
    protected String createCampaignFault;

    /**
     * Obtient la valeur de la propriété createCampaignFault.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateCampaignFault() {
        return createCampaignFault;
    }

    /**
     * Définit la valeur de la propriété createCampaignFault.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateCampaignFault(String value) {
        this.createCampaignFault = value;
    }

    // True once any text is set. An empty string counts as set.
    public boolean isSetCreateCampaignFault() {
        return (this.createCampaignFault!= null);
    }

}
