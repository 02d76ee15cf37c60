/*
 * Registers the t-1 bindings: plain constructors for the topic set, the topic namespace and its
 * nested Topic, plus a helper that wraps a topic set in a TopicSet JAXBElement.
 */
package gind.org.oasis_open.docs.wsn.t_1;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    private final static QName _TopicSet_QNAME = new QName("http://docs.oasis-open.org/wsn/t-1", "TopicSet");

    public ObjectFactory() {
    }

    public GJaxbTopicSetType createGJaxbTopicSetType() {
        return new GJaxbTopicSetType();
    }

    public GJaxbTopicNamespaceType createGJaxbTopicNamespaceType() {
        return new GJaxbTopicNamespaceType();
    }

    public GJaxbTopicNamespaceType.Topic createGJaxbTopicNamespaceTypeTopic() {
        return new GJaxbTopicNamespaceType.Topic();
    }

    /**
     * Wraps the value under the t-1 TopicSet name with a null scope, meaning a global element.
     */
    public JAXBElement<GJaxbTopicSetType> createTopicSet(GJaxbTopicSetType value) {
        return new JAXBElement<GJaxbTopicSetType>(_TopicSet_QNAME, GJaxbTopicSetType.class, null, value);
    }

}
