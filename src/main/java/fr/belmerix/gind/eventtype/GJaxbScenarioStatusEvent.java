/*
 * Holds one scenario status under a scenarioStatusEvent root element, with JAXB binding the field
 * directly.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbScenarioStatus;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the campaign manager on scenarioStatusTopic when a scenario has run.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"scenarioStatus"})
@XmlRootElement(name = "scenarioStatusEvent")
public class GJaxbScenarioStatusEvent extends AbstractJaxbObject {

    // Emitted in the EventCommonsData namespace. It is marked required in the schema, but the
    // setter still allows null, and isSetScenarioStatus then returns false.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbScenarioStatus scenarioStatus;

    public GJaxbScenarioStatus getScenarioStatus() {
        return scenarioStatus;
    }

    // Stores the given reference as is, replacing any earlier status.
    public void setScenarioStatus(GJaxbScenarioStatus value) {
        this.scenarioStatus = value;
    }

    public boolean isSetScenarioStatus() {
        return (this.scenarioStatus != null);
    }
}
