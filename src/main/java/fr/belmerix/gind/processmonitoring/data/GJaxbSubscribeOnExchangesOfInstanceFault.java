/*
 * JAXB-bound fault detail with a single required message string, which JAXB writes and reads
 * through the field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the subscribeOnExchangesOfInstanceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"subscribeOnExchangesOfInstanceFault"})
@XmlRootElement(name = "subscribeOnExchangesOfInstanceFault")
public class GJaxbSubscribeOnExchangesOfInstanceFault extends AbstractJaxbObject {

    // isSetSubscribeOnExchangesOfInstanceFault depends only on null, so an empty message still
    // counts as set. The element carries the same name as the root, so the XML nests an element
    // inside one of the same name.
    @XmlElement(required = true)
    protected String subscribeOnExchangesOfInstanceFault;

    public String getSubscribeOnExchangesOfInstanceFault() {
        return subscribeOnExchangesOfInstanceFault;
    }

    public void setSubscribeOnExchangesOfInstanceFault(String value) {
        this.subscribeOnExchangesOfInstanceFault = value;
    }

    public boolean isSetSubscribeOnExchangesOfInstanceFault() {
        return (this.subscribeOnExchangesOfInstanceFault != null);
    }
}
