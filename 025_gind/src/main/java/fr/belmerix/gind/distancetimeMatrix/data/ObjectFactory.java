package fr.belmerix.gind.distancetimeMatrix.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.distancetimeMatrix.data package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {
	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: fr.belmerix.gind.distancetimeMatrix.data
	 */
	public ObjectFactory() {
		super();
	}

	/**
	 * Create an instance of {@link GJaxbPair }
	 */
	public GJaxbPair createGJaxbPair() {
		// Each factory method returns a new instance from the no-argument constructor, and callers
		// fill it in before marshalling.
		return new GJaxbPair();
	}

	/**
	 * Create an instance of {@link GJaxbPoint }
	 */
	public GJaxbPoint createGJaxbPoint() {
		return new GJaxbPoint();
	}

	/**
	 * Create an instance of {@link GJaxbLocalization }
	 */
	public GJaxbLocalization createGJaxbLocalization() {
		return new GJaxbLocalization();
	}

	/**
	 * Create an instance of
	 * {@link fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair.LocalizationStart}
	 */
	public GJaxbPair.LocalizationStart createGJaxbPairLocalizationStart() {
		// Nested types get their own methods, named after the outer and inner class, so every
		// bound class in the package has a factory method.
		return new GJaxbPair.LocalizationStart();
	}

	/**
	 * Create an instance of
	 * {@link fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair.LocalizationEnd}
	 */
	public GJaxbPair.LocalizationEnd createGJaxbPairLocalizationEnd() {
		return new GJaxbPair.LocalizationEnd();
	}

	/**
	 * Create an instance of {@link GJaxbDistanceTimeMatrix}
	 */
	public GJaxbDistanceTimeMatrix createGJaxbDistanceTimeMatrix() {
		return new GJaxbDistanceTimeMatrix();
	}

}
