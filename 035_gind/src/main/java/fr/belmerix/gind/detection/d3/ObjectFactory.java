package fr.belmerix.gind.detection.d3;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.detection.d3 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: fr.belmerix.gind.detection.d3
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbConcept }
	 *
	 */
	public GJaxbConcept createGJaxbConcept() {
		// Returns a concept with no name and every cost unset, so its cost getters throw until the
		// costs are set.
		return new GJaxbConcept();
	}

	/**
	 * Create an instance of {@link GJaxbConceptsMatrix }
	 *
	 */
	public GJaxbConceptsMatrix createGJaxbConceptsMatrix() {
		// The new matrix has a null name and no concepts.
		return new GJaxbConceptsMatrix();
	}

}
