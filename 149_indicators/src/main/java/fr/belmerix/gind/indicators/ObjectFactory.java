package fr.belmerix.gind.indicators;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.indicators package.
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
	 * derived classes for package: fr.belmerix.gind.indicators
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbDisplayType }
	 * 
	 */
	public GJaxbDisplayType createGJaxbDisplayType() {
		// JAXB reads this @XmlRegistry class to learn which classes belong to the package. Each
		// factory method returns a new, independent instance.
		return new GJaxbDisplayType();
	}

	/**
	 * Create an instance of {@link GJaxbObjectiveValues }
	 * 
	 */
	public GJaxbObjectiveValues createGJaxbObjectiveValues() {
		return new GJaxbObjectiveValues();
	}

	/**
	 * Create an instance of {@link GJaxbIndicatorDefinition }
	 * 
	 */
	public GJaxbIndicatorDefinition createGJaxbIndicatorDefinition() {
		return new GJaxbIndicatorDefinition();
	}

	/**
	 * Create an instance of {@link GJaxbRangesMethodConfigurationType }
	 * 
	 */
	public GJaxbRangesMethodConfigurationType createGJaxbRangesMethodConfigurationType() {
		return new GJaxbRangesMethodConfigurationType();
	}

	/**
	 * Create an instance of {@link GJaxbDisplayType.ConceptIcon }
	 * 
	 */
	public GJaxbDisplayType.ConceptIcon createGJaxbDisplayTypeConceptIcon() {
		// Nested binding classes get their own factory method, named after the outer class
		// followed by the inner class.
		return new GJaxbDisplayType.ConceptIcon();
	}

	/**
	 * Create an instance of {@link GJaxbObjectiveValues.Inside }
	 * 
	 */
	public GJaxbObjectiveValues.Inside createGJaxbObjectiveValuesInside() {
		// Like every other factory method here, this one has no side effects and shares no state
		// between calls.
		return new GJaxbObjectiveValues.Inside();
	}

	/**
	 * Create an instance of {@link GJaxbIndicatorValue } (older indicator values)
	 * 
	 */
	public GJaxbIndicatorValue createGJaxbIndicatorValue() {
		return new GJaxbIndicatorValue();
	}

	public GJaxbTheoricValue createGJaxbTheoricValue() {
		return new GJaxbTheoricValue();
	}

	public GJaxbRange createGJaxbRange() {
		return new GJaxbRange();
	}

}
