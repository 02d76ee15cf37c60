package fr.belmerix.gind.marshaller;

/**
 * Base of the JAXB ObjectFactories that the JSON context binds; each is registered in
 * META-INF/services/fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory.
 */
public abstract class AbstractJaxbObjectFactory implements SPIJaxbObjectFactory {
}
