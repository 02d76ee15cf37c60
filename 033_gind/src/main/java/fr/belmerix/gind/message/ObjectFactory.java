package fr.belmerix.gind.message;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the fr.belmerix.gind.message package.
 * <p>An ObjectFactory allows you to programmatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory extends fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory {

    private final static QName _Message_QNAME = new QName("http://www.gind.belmerix.fr/message", "message");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: fr.belmerix.gind.message
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbMsgMediaObject }
     *
     */
    public GJaxbMsgMediaObject createGJaxbMsgMediaObject() {
        return new GJaxbMsgMediaObject();
    }

    /**
     * Create an instance of {@link GJaxbMessageObject }
     *
     */
    public GJaxbMessageObject createGJaxbMessageObject() {
        return new GJaxbMessageObject();
    }

    /**
     * Create an instance of {@link GJaxbMsgUser }
     *
     */
    public GJaxbMsgUser createGJaxbMsgUser() {
        return new GJaxbMsgUser();
    }

    /**
     * Create an instance of {@link GJaxbMsgCoordinates }
     *
     */
    public GJaxbMsgCoordinates createGJaxbMsgCoordinates() {
        return new GJaxbMsgCoordinates();
    }

    /**
     * Create an instance of {@link GJaxbMsgMediaObject.Embedded }
     *
     */
    public GJaxbMsgMediaObject.Embedded createGJaxbMsgMediaObjectEmbedded() {
        return new GJaxbMsgMediaObject.Embedded();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbMessageObject }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/message", name = "message")
    public JAXBElement<GJaxbMessageObject> createMessage(GJaxbMessageObject value) {
        // A null scope makes this a global element, which is what allows "message" to be the root
        // of a document. The given object is wrapped by reference, so later changes to it show up
        // when the element is marshalled.
        return new JAXBElement<GJaxbMessageObject>(_Message_QNAME, GJaxbMessageObject.class, null, value);
    }

}
