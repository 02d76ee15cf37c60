/*
 * Registry that JAXB scans for this package, also exposed through SPIJaxbObjectFactory. Each
 * create method returns a new, empty instance of one of the four message classes.
 */
package gind.notifier.data;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbSubscribeOn createGJaxbSubscribeOn() {
        return new GJaxbSubscribeOn();
    }

    public GJaxbSubscribeOnResponse createGJaxbSubscribeOnResponse() {
        return new GJaxbSubscribeOnResponse();
    }

    public GJaxbUnSubscribeOn createGJaxbUnSubscribeOn() {
        return new GJaxbUnSubscribeOn();
    }

    public GJaxbUnSubscribeOnResponse createGJaxbUnSubscribeOnResponse() {
        return new GJaxbUnSubscribeOnResponse();
    }

}
