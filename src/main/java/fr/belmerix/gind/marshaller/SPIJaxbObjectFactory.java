package fr.belmerix.gind.marshaller;

/**
 * Marks a JAXB ObjectFactory that XMLJAXBContext binds; each is registered in
 * META-INF/services/fr.belmerix.gind.marshaller.SPIJaxbObjectFactory.
 */
public interface SPIJaxbObjectFactory {
}
