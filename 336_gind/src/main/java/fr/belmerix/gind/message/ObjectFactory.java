/*
 * Registers with JAXB the factory methods for the message bean types, along with the root element
 * declaration that wraps a message object.
 */
package fr.belmerix.gind.message;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the root message element; createMessage reuses it so that marshalled
     * output is named message in this namespace.
     */
    private final static QName _Message_QNAME = new QName("http://www.gind.belmerix.fr/message", "message");

    public ObjectFactory() {
    }

    public GJaxbMessageObject createGJaxbMessageObject() {
        return new GJaxbMessageObject();
    }
    
    public GJaxbMsgUser createGJaxbMsgUser(){
    	return new GJaxbMsgUser();
    }
    
    public GJaxbMsgCoordinates createGJaxbMsgCoordinates(){
    	return new GJaxbMsgCoordinates();
    }
    
    public GJaxbMsgMediaObject createGJaxbMsgMediaObject(){
    	return new GJaxbMsgMediaObject();
    }
    
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/message", name = "message")
    public JAXBElement<GJaxbMessageObject> createMessage(GJaxbMessageObject value) {
        // The null scope marks a global element rather than one local to another type.
        return new JAXBElement<GJaxbMessageObject>(_Message_QNAME, GJaxbMessageObject.class, null, value);
    }
}
