package fr.belmerix.gind.detection.d3;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.detection.d3 package.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.detection.d3
	 * 
	 */
	public ObjectFactory() {

		super();
	}

	/**
	 * Create an instance of {@link GJaxbConcept }
	 * 
	 */
	public GJaxbConcept createGJaxbConcept() {
		// The new concept has every attribute unset, so its primitive cost getters throw
		// NullPointerException until values are assigned.
		return new GJaxbConcept();
	}

	/**
	 * Create an instance of {@link GJaxbConceptsMatrix }
	 * 
	 */
	public GJaxbConceptsMatrix createGJaxbConceptsMatrix() {
		// Returns an empty matrix; concepts must be added before any lookup can match.
		return new GJaxbConceptsMatrix();
	}

}
