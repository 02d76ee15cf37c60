/*
 * Binds a TopicNamespace element: a target namespace attribute, an optional name, and a list of
 * Topic children that each carry a name and a space-separated list of message type QNames. Lists
 * are created lazily and count as unset while empty, while string attributes count as set whenever
 * they are non-null.
 */
package gind.org.oasis_open.docs.wsn.t_1;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopicNamespaceType", propOrder = {
    "topic"
})
@XmlRootElement(name = "TopicNamespace")
public class GJaxbTopicNamespaceType extends AbstractJaxbObject {

    // Each entry marshals as one Topic child, in list order.
    @XmlElement(name = "Topic")
    protected List<GJaxbTopicNamespaceType.Topic> topic;
    @XmlAttribute(name = "name")
    @XmlSchemaType(name = "NCName")
    protected String name;
    @XmlAttribute(name = "targetNamespace", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String targetNamespace;

    public List<GJaxbTopicNamespaceType.Topic> getTopic() {
        if (topic == null) {
            topic = new ArrayList<GJaxbTopicNamespaceType.Topic>();
        }
        return this.topic;
    }
    public boolean isSetTopic() { return ((this.topic!= null)&&(!this.topic.isEmpty())); }
    public void unsetTopic() { this.topic = null; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    // An empty string still counts as set; only null reads as unset.
    public boolean isSetName() { return (this.name!= null); }

    public String getTargetNamespace() { return targetNamespace; }
    public void setTargetNamespace(String value) { this.targetNamespace = value; }
    public boolean isSetTargetNamespace() { return (this.targetNamespace!= null); }

    // Anonymous nested type for each Topic child; it has no root element of its own and is created
    // through the t-1 ObjectFactory.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Topic extends AbstractJaxbObject {

        @XmlAttribute(name = "name", required = true)
        @XmlSchemaType(name = "NCName")
        protected String name;
        @XmlAttribute(name = "messageTypes")
        @XmlList
        protected List<QName> messageTypes;

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
        public boolean isSetName() { return (this.name!= null); }

        /**
         * Created on the first call and returned live, so a caller fills the attribute by adding
         * QNames here.
         */
        public List<QName> getMessageTypes() {
            if (messageTypes == null) {
                messageTypes = new ArrayList<QName>();
            }
            return this.messageTypes;
        }
        public boolean isSetMessageTypes() { return ((this.messageTypes!= null)&&(!this.messageTypes.isEmpty())); }
        public void unsetMessageTypes() { this.messageTypes = null; }

    }

}
