/*
 * Registers the b-2 bindings with JAXB: one no-argument create method for each bound class or
 * nested class, plus an element declaration that ties the global TopicExpression name to
 * GJaxbTopicExpressionType. Each create method only calls the constructor, so the returned objects
 * start with every field unset.
 */
package gind.org.oasis_open.docs.wsn.b_2;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    /**
     * Name of the global TopicExpression element, built once and reused by every JAXBElement from
     * createTopicExpression.
     */
    private final static QName _TopicExpression_QNAME = new QName("http://docs.oasis-open.org/wsn/b-2", "TopicExpression");

    public ObjectFactory() {
    }

    public GJaxbNotify createGJaxbNotify() {
        return new GJaxbNotify();
    }

    public GJaxbNotificationMessageHolderType createGJaxbNotificationMessageHolderType() {
        return new GJaxbNotificationMessageHolderType();
    }

    public GJaxbNotificationMessageHolderType.Message createGJaxbNotificationMessageHolderTypeMessage() {
        return new GJaxbNotificationMessageHolderType.Message();
    }

    public GJaxbTopicExpressionType createGJaxbTopicExpressionType() {
        return new GJaxbTopicExpressionType();
    }

    public GJaxbFilterType createGJaxbFilterType() {
        return new GJaxbFilterType();
    }

    public GJaxbSubscribe createGJaxbSubscribe() {
        return new GJaxbSubscribe();
    }

    public GJaxbSubscribeResponse createGJaxbSubscribeResponse() {
        return new GJaxbSubscribeResponse();
    }

    public GJaxbUnsubscribe createGJaxbUnsubscribe() {
        return new GJaxbUnsubscribe();
    }

    public GJaxbUnsubscribeResponse createGJaxbUnsubscribeResponse() {
        return new GJaxbUnsubscribeResponse();
    }

    /**
     * The declaration lets JAXB read a TopicExpression element as a JAXBElement wrapping
     * GJaxbTopicExpressionType; the null scope marks the element as global rather than local to
     * one type.
     */
    @XmlElementDecl(namespace = "http://docs.oasis-open.org/wsn/b-2", name = "TopicExpression")
    public JAXBElement<GJaxbTopicExpressionType> createTopicExpression(GJaxbTopicExpressionType value) {
        return new JAXBElement<GJaxbTopicExpressionType>(_TopicExpression_QNAME, GJaxbTopicExpressionType.class, null, value);
    }

}
