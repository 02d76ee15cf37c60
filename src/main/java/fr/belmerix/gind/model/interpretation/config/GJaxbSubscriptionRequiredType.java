/*
 * Binds one value of the subscriptionRequiredType XML type: a topic and an event as qualified
 * names, plus an endpoint address as text, written in that order. The class has no root element of
 * its own, so it is marshalled only inside a parent, such as an entry of
 * GJaxbSubscriptionsRequired.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * A topic to subscribe to at a producer, and the event it carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptionRequiredType", propOrder = {"topic", "correspondingEvent", "endpointAddressToSubscribe"})
public class GJaxbSubscriptionRequiredType extends AbstractJaxbObject {

    // A QName keeps the namespace and the local part together, and JAXB writes it as a prefixed
    // name, declaring that namespace where needed.
    @XmlElement(required = true)
    protected QName topic;
    @XmlElement(required = true)
    protected QName correspondingEvent;
    // The field is declared required in the binding, but setEndpointAddressToSubscribe still
    // accepts null, and the text is not checked as an address.
    @XmlElement(required = true)
    protected String endpointAddressToSubscribe;

    public QName getTopic() {
        return topic;
    }

    public void setTopic(QName value) {
        this.topic = value;
    }

    // This checks only for null; it does not look inside the QName.
    public boolean isSetTopic() {
        return (this.topic != null);
    }

    public QName getCorrespondingEvent() {
        return correspondingEvent;
    }

    public void setCorrespondingEvent(QName value) {
        this.correspondingEvent = value;
    }

    public boolean isSetCorrespondingEvent() {
        return (this.correspondingEvent != null);
    }

    public String getEndpointAddressToSubscribe() {
        return endpointAddressToSubscribe;
    }

    public void setEndpointAddressToSubscribe(String value) {
        this.endpointAddressToSubscribe = value;
    }

    public boolean isSetEndpointAddressToSubscribe() {
        return (this.endpointAddressToSubscribe != null);
    }
}
