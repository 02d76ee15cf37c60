/*
 * Wraps at most one process information object in a getProcessInformationResponse element. The
 * object refers to its type by full package name and is qualified with the namespace in its
 * element annotation.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * What is known of the process asked for, none when it is unknown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processInformation"})
@XmlRootElement(name = "getProcessInformationResponse")
public class GJaxbGetProcessInformationResponse extends AbstractJaxbObject {

    // Not marked required, so the child may be absent; a null field is left out when marshalled
    // and makes isSetProcessInformation false.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation processInformation;

    public fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation getProcessInformation() {
        return processInformation;
    }

    public void setProcessInformation(fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation value) {
        this.processInformation = value;
    }

    public boolean isSetProcessInformation() {
        return (this.processInformation != null);
    }
}
