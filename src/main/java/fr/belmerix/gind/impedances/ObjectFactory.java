/*
 * JAXB registry for the impedances package: each create method returns a new empty instance, one
 * per bound class including the nested PossibleMeasure, so a JAXB context built from this factory
 * learns all those types.
 */
package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each Java content interface and Java element
 * interface generated in the fr.belmerix.gind.impedances package.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Holds no state; the no-argument constructor lets the JAXB runtime create the registry.
     */
    public ObjectFactory() {
    }

    public GJaxbMetaImpedance createGJaxbMetaImpedance() {
        return new GJaxbMetaImpedance();
    }

    /**
     * PossibleMeasure is a nested class of GJaxbMetaImpedance and needs its own factory method to
     * be bound.
     */
    public GJaxbMetaImpedance.PossibleMeasure createGJaxbMetaImpedancePossibleMeasure() {
        return new GJaxbMetaImpedance.PossibleMeasure();
    }

    public GJaxbImpedanceDefinition createGJaxbImpedanceDefinition() {
        return new GJaxbImpedanceDefinition();
    }

    public GJaxbAdditionalMetaProperties createGJaxbAdditionalMetaProperties() {
        return new GJaxbAdditionalMetaProperties();
    }

    public GJaxbConcernedRole createGJaxbConcernedRole() {
        return new GJaxbConcernedRole();
    }

    public GJaxbVisibleOnModeler createGJaxbVisibleOnModeler() {
        return new GJaxbVisibleOnModeler();
    }

    public GJaxbRangesMethodConfigurationType createGJaxbRangesMethodConfigurationType() {
        return new GJaxbRangesMethodConfigurationType();
    }

}
