/*
 * Root element UnSubscribeOn naming a producer and a subscription identifier, both required
 * strings, written in that order.
 */
package gind.notifier.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "producer",
    "subscriptionId"
})
@XmlRootElement(name = "UnSubscribeOn")
public class GJaxbUnSubscribeOn extends AbstractJaxbObject {

    // The setter still accepts null, and isSetProducer then reports false.
    @XmlElement(required = true)
    protected String producer;
    // Uses the same element name as the field in SubscribeOnResponse, and both sit in the notifier
    // data namespace.
    @XmlElement(required = true)
    protected String subscriptionId;

    public String getProducer() { return producer; }
    public void setProducer(String value) { this.producer = value; }
    public boolean isSetProducer() { return (this.producer!= null); }

    public String getSubscriptionId() { return subscriptionId; }
    public void setSubscriptionId(String value) { this.subscriptionId = value; }
    public boolean isSetSubscriptionId() { return (this.subscriptionId!= null); }

}
