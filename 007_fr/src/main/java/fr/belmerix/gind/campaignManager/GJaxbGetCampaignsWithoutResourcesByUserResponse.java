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
 * Response listing zero or more campaigns for one user. An empty list marshals with no campaign
 * elements at all.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaign"
})
@XmlRootElement(name = "getCampaignsWithoutResourcesByUserResponse")
public class GJaxbGetCampaignsWithoutResourcesByUserResponse extends AbstractJaxbObject
{

    // Each entry becomes one campaign element in the data namespace, in list order.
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
        // Created on first read so callers can add without a null check. From then on the field is
        // never null until unsetCampaign.
        if (campaign == null) {
            campaign = new ArrayList<GJaxbCampaign>();
        }
        return this.campaign;
    }

    /**
     * Indique si la propriété campaign est définie.
     * 
     */
    public boolean isSetCampaign() {
        // An empty list counts as unset, so calling getCampaign() alone leaves this false.
        return ((this.campaign!= null)&&(!this.campaign.isEmpty()));
    }

    /**
     * Supprime les instances définies pour la propriété campaign. 
     * 
     */
    public void unsetCampaign() {
        // Lists already handed out are detached. The next getCampaign() builds a new empty one.
        this.campaign = null;
    }

}
