/*
 * Holds an add-scenario event as a JAXB-bound XML element: a scenario, an optional campaign, and
 * the names of the collaboration and knowledge space it applies to. Each getter or setter only
 * reads or writes its field, and each isSet method reports whether that field is non-null.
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
 * Field access binds the protected fields themselves, and propOrder fixes the child element order
 * on marshalling: scenario, campaign, collaborationName, knowledgeSpaceName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenario",
    "campaign",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "addScenarioEvent")
public class GJaxbAddScenarioEvent extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/campaign/manager/data", required = true)
    protected GJaxbScenario scenario;

    // Has no required flag, so the campaign element may be absent; getCampaign then returns null
    // and isSetCampaign returns false.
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
