/*
 * JAXB form of the WS-Notification NotificationMessageHolderType. It holds optional subscription
 * and producer endpoint references, an optional topic expression, and a required Message wrapper.
 * FIELD access binds each field under the capitalized element name given in its XmlElement. The
 * nested Message class keeps the payload inside its own Message element instead of directly in the
 * holder.
 */
package gind.org.oasis_open.docs.wsn.b_2;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationMessageHolderType", propOrder = {
    "subscriptionReference",
    "topic",
    "producerReference",
    "message"
})
public class GJaxbNotificationMessageHolderType extends AbstractJaxbObject {

    @XmlElement(name = "SubscriptionReference")
    protected GJaxbEndpointReferenceType subscriptionReference;
    // The topic expression keeps its own namespace map, so a prefixed topic read here can be
    // written back with its prefixes declared.
    @XmlElement(name = "Topic")
    protected GJaxbTopicExpressionType topic;
    @XmlElement(name = "ProducerReference")
    protected GJaxbEndpointReferenceType producerReference;
    // The setter still accepts null, so isSetMessage is the way to check before writing.
    @XmlElement(name = "Message", required = true)
    protected GJaxbNotificationMessageHolderType.Message message;

    public GJaxbEndpointReferenceType getSubscriptionReference() { return subscriptionReference; }
    public void setSubscriptionReference(GJaxbEndpointReferenceType value) { this.subscriptionReference = value; }
    public boolean isSetSubscriptionReference() { return (this.subscriptionReference!= null); }

    public GJaxbTopicExpressionType getTopic() { return topic; }
    public void setTopic(GJaxbTopicExpressionType value) { this.topic = value; }
    public boolean isSetTopic() { return (this.topic!= null); }

    public GJaxbEndpointReferenceType getProducerReference() { return producerReference; }
    public void setProducerReference(GJaxbEndpointReferenceType value) { this.producerReference = value; }
    public boolean isSetProducerReference() { return (this.producerReference!= null); }

    public GJaxbNotificationMessageHolderType.Message getMessage() { return message; }
    public void setMessage(GJaxbNotificationMessageHolderType.Message value) { this.message = value; }
    public boolean isSetMessage() { return (this.message!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Message extends AbstractJaxbObject {

        // Lax: a payload whose class is in the JAXB context becomes that object, and any other
        // becomes a DOM Element. The payload is held as one Object, not a list.
        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() { return any; }
        public void setAny(Object value) { this.any = value; }
        public boolean isSetAny() { return (this.any!= null); }

    }

}
