package fr.belmerix.gind.detectiongeneratorinstance;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: fr.belmerix.gind.detectiongeneratorinstance
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbDetectionGeneratorInstance }
	 * 
	 */
	public GJaxbDetectionGeneratorInstance createGJaxbDetectionGeneratorInstance() {
		return new GJaxbDetectionGeneratorInstance();
	}

	/**
	 * Create an instance of {@link GJaxbDetectionGeneratorInstances }
	 * 
	 */
	public GJaxbDetectionGeneratorInstances createGJaxbDetectionGeneratorInstances() {
		return new GJaxbDetectionGeneratorInstances();
	}

}
