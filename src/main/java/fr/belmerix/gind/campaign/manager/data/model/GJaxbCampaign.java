/*
 * Binds a campaign element to a campaign id and an observation message, written in that order;
 * both are optional, and their isSet methods test them for null.
 */
package fr.belmerix.gind.campaign.manager.data.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.report.GJaxbMessageType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A deduction campaign: its id and the observation tree the deduction strategies fill while they
 * run (objectives, functions and plans found).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaignId", "observation" })
@XmlRootElement(name = "campaign")
public class GJaxbCampaign extends AbstractJaxbObject {

	protected String campaignId;
	// A message from the workflow report package; the getter hands back this same object, so
	// changes to it show in the campaign.
	protected GJaxbMessageType observation;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String value) {
		this.campaignId = value;
	}

	public boolean isSetCampaignId() {
		return (this.campaignId != null);
	}

	public GJaxbMessageType getObservation() {
		return observation;
	}

	public void setObservation(GJaxbMessageType value) {
		this.observation = value;
	}

	public boolean isSetObservation() {
		return (this.observation != null);
	}
}
