/*
 * Wraps one service information object under an unpublishServiceEvent root element, with JAXB
 * reading the field directly.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the service registry when a service is unpublished.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"serviceInformation"})
@XmlRootElement(name = "unpublishServiceEvent")
public class GJaxbUnpublishServiceEvent extends AbstractJaxbObject {

    // Qualified with the EventCommonsData namespace and optional in the schema, so an unmarshalled
    // event may leave this field null.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected GJaxbServiceInformation serviceInformation;

    public GJaxbServiceInformation getServiceInformation() {
        return serviceInformation;
    }

    public void setServiceInformation(GJaxbServiceInformation value) {
        this.serviceInformation = value;
    }

    // Check this before dereferencing the result of the getter.
    public boolean isSetServiceInformation() {
        return (this.serviceInformation != null);
    }
}
