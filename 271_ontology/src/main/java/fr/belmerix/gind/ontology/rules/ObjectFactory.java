package fr.belmerix.gind.ontology.rules;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.ontology.rules
 * package.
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
     * Each factory method returns a new instance with no fields set. Required child elements stay
     * null until set.
     */
    public GJaxbExecution createGJaxbExecution() {
        return new GJaxbExecution();
    }

    public GJaxbExecutionUpdate createGJaxbExecutionUpdate() {
        return new GJaxbExecutionUpdate();
    }

    public GJaxbSetProperty createGJaxbSetProperty() {
        return new GJaxbSetProperty();
    }

    /**
     * The returned property has a null variable. A GJaxbVariable must be created and set
     * separately before the required child is present.
     */
    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    /**
     * All three string fields start null.
     */
    public GJaxbVariable createGJaxbVariable() {
        return new GJaxbVariable();
    }

    public GJaxbGetValue createGJaxbGetValue() {
        return new GJaxbGetValue();
    }

    public GJaxbLink createGJaxbLink() {
        return new GJaxbLink();
    }

    public GJaxbFrom createGJaxbFrom() {
        return new GJaxbFrom();
    }

    public GJaxbTo createGJaxbTo() {
        return new GJaxbTo();
    }

    public GJaxbExecutionDelete createGJaxbExecutionDelete() {
        return new GJaxbExecutionDelete();
    }

    public GJaxbExecutionCreate createGJaxbExecutionCreate() {
        return new GJaxbExecutionCreate();
    }

    public GJaxbCompareValuesofProperty createGJaxbCompareValuesofProperty() {
        return new GJaxbCompareValuesofProperty();
    }

    public GJaxbRule createGJaxbRule() {
        return new GJaxbRule();
    }

    public GJaxbCondition createGJaxbCondition() {
        return new GJaxbCondition();
    }

    public GJaxbNolink createGJaxbNolink() {
        return new GJaxbNolink();
    }

    public GJaxbCompareValuesofPropertyWithConstant createGJaxbCompareValuesofPropertyWithConstant() {
        return new GJaxbCompareValuesofPropertyWithConstant();
    }

    public GJaxbListOfRules createGJaxbListOfRules() {
        return new GJaxbListOfRules();
    }

}
