package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://www.emac.weltavo.fr/campaignManager/data}campaign" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlRootElement(name = "getAllCampaignsWithoutResourcesResponse")
public class GJaxbGetAllCampaignsWithoutResourcesResponse  extends AbstractJaxbObject {

    // Not required: zero campaigns is valid and marshals as no element. The field stays null until
    // getCampaign is first called.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data")
    protected List<GJaxbCampaign> campaign;

    /**
     * Gets the value of the campaign property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the campaign property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCampaign().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbCampaign }
     * 
     * 
     */
    public List<GJaxbCampaign> getCampaign() {
        // Creates the list on first access, so callers can always add to it. The returned list is
        // the live field, not a copy.
        if (campaign == null) {
            campaign = new ArrayList<GJaxbCampaign>();
        }
        return this.campaign;
    }

    // Null and an empty list both count as unset. An empty result reads the same as one never
    // filled.
    public boolean isSetCampaign() {
        return ((this.campaign!= null)&&(!this.campaign.isEmpty()));
    }

    // Drops the list. The next getCampaign call returns a new empty list.
    public void unsetCampaign() {
        this.campaign = null;
    }

}
