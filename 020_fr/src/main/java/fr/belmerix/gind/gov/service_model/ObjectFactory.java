package fr.belmerix.gind.gov.service_model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Registry for the service_model package; GJaxbService is its only type and is returned empty.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gov.service_model
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbService }
	 * 
	 */
	public GJaxbService createGJaxbService() {
		return new GJaxbService();
	}

}
