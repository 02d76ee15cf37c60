/*
 * Wraps one workflow information object under an updateWFEvent root element, with the same layout
 * as the undeploy workflow event.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by a workflow engine when a deployed workflow is deployed again.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"wfInformation"})
@XmlRootElement(name = "updateWFEvent")
public class GJaxbUpdateWFEvent extends AbstractJaxbObject {

    // In the EventCommonsData namespace and not required, so the element may be missing and the
    // field left null.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected GJaxbWfInformation wfInformation;

    public GJaxbWfInformation getWfInformation() {
        return wfInformation;
    }

    public void setWfInformation(GJaxbWfInformation value) {
        this.wfInformation = value;
    }

    public boolean isSetWfInformation() {
        // Returns false when the element is missing.
        return (this.wfInformation != null);
    }
}
