package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the interpretation context that the sensors put in the context of their notifications. 034's
 * interpretation-configuration data join this factory when they are built.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public ObjectFactory() {
	}

	public GJaxbContext createGJaxbContext() {
		return new GJaxbContext();
	}

	public GJaxbContext.DataSourcesConcerned createGJaxbContextDataSourcesConcerned() {
		return new GJaxbContext.DataSourcesConcerned();
	}
}
