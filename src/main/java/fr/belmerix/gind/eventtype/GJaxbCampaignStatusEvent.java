/*
 * Wraps one campaign status as the single child of a campaignStatusEvent XML root, with a getter,
 * a setter and a null test.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbCampaignStatus;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the campaign manager on campaignStatusTopic when a campaign changes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"campaignStatus"})
@XmlRootElement(name = "campaignStatusEvent")
public class GJaxbCampaignStatusEvent extends AbstractJaxbObject {

    // Required marks the element as mandatory in the generated schema only; nothing in this class
    // rejects a null status. The element takes the event commons data namespace.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbCampaignStatus campaignStatus;

    public GJaxbCampaignStatus getCampaignStatus() {
        return campaignStatus;
    }

    public void setCampaignStatus(GJaxbCampaignStatus value) {
        this.campaignStatus = value;
    }

    public boolean isSetCampaignStatus() {
        return (this.campaignStatus != null);
    }
}
