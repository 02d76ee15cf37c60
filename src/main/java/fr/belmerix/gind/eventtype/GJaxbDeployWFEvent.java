/*
 * Carries a deployed workflow as XML: its workflow information followed by its process
 * information, each an object from the event commons data package.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by a workflow engine when a workflow is deployed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"wfInformation", "processInformation"})
@XmlRootElement(name = "deployWFEvent")
public class GJaxbDeployWFEvent extends AbstractJaxbObject {

    // Both children take the event commons data namespace, matching the types they hold, and
    // neither is marked required.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected GJaxbWfInformation wfInformation;
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected GJaxbProcessInformation processInformation;

    public GJaxbWfInformation getWfInformation() {
        return wfInformation;
    }

    public void setWfInformation(GJaxbWfInformation value) {
        this.wfInformation = value;
    }

    // True when workflow information was set or read, and false for a null field.
    public boolean isSetWfInformation() {
        return (this.wfInformation != null);
    }

    public GJaxbProcessInformation getProcessInformation() {
        return processInformation;
    }

    // Stored as given, and an event read without this element leaves it null.
    public void setProcessInformation(GJaxbProcessInformation value) {
        this.processInformation = value;
    }
}
