/*
 * Binds a countSolutions request element carrying only the id of the campaign whose stored
 * solutions are to be counted.
 */
package fr.belmerix.gind.campaign.manager.client.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request: the number of solutions stored for a campaign.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaignId" })
@XmlRootElement(name = "countSolutions")
public class GJaxbCountSolutions extends AbstractJaxbObject {

	protected String campaignId;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String value) {
		this.campaignId = value;
	}

	// The id is an optional element here, so a request without it unmarshals with a null id, which
	// this reports.
	public boolean isSetCampaignId() {
		return (this.campaignId != null);
	}
}
