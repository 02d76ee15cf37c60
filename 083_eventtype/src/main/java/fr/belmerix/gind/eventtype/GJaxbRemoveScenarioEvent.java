/*
 * Holds a remove-scenario event as a JAXB-bound XML element with a mandatory scenario, an optional
 * campaign, and the collaboration and knowledge space names. The accessors only read or write
 * fields, and each isSet method is a null check.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbScenario;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binding goes through the fields, and the elements are written as scenario, campaign,
 * collaborationName, then knowledgeSpaceName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenario",
    "campaign",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "removeScenarioEvent")
public class GJaxbRemoveScenarioEvent extends AbstractJaxbObject {

    // Scenario and campaign are qualified with the campaign data namespace, unlike the two name
    // elements; the required flag marks the scenario as mandatory in the schema, though
    // setScenario still accepts null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/campaign/manager/data", required = true)
    protected GJaxbScenario scenario;

    // Optional, so a message without a campaign leaves this field null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/campaign/manager/data")
    protected GJaxbCampaign campaign;

    @XmlElement(required = true)
    protected String collaborationName;

    @XmlElement(required = true)
    protected String knowledgeSpaceName;

    public GJaxbScenario getScenario() { return scenario; }
    public void setScenario(GJaxbScenario value) { this.scenario = value; }
    public boolean isSetScenario() { return (this.scenario != null); }

    public GJaxbCampaign getCampaign() { return campaign; }
    public void setCampaign(GJaxbCampaign value) { this.campaign = value; }
    public boolean isSetCampaign() { return (this.campaign != null); }

    public String getCollaborationName() { return collaborationName; }
    public void setCollaborationName(String value) { this.collaborationName = value; }
    public boolean isSetCollaborationName() { return (this.collaborationName!= null); }

    public String getKnowledgeSpaceName() { return knowledgeSpaceName; }
    public void setKnowledgeSpaceName(String value) { this.knowledgeSpaceName= value; }
    public boolean isSetKnowledgeSpaceName() { return (this.knowledgeSpaceName!= null); }
 }
