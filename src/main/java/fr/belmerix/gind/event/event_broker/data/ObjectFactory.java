/*
 * JAXB registry for this data package. Each create method returns a new, empty instance of one
 * request, response or topic class, and JAXB uses these methods to find the package's classes.
 */
package fr.belmerix.gind.event.event_broker.data;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbRegister createGJaxbRegister() {
        return new GJaxbRegister();
    }

    public GJaxbRegisterResponse createGJaxbRegisterResponse() {
        return new GJaxbRegisterResponse();
    }

    public GJaxbUnregister createGJaxbUnregister() {
        return new GJaxbUnregister();
    }

    public GJaxbUnregisterResponse createGJaxbUnregisterResponse() {
        return new GJaxbUnregisterResponse();
    }

    public GJaxbTopic createGJaxbTopic() {
        return new GJaxbTopic();
    }

}
