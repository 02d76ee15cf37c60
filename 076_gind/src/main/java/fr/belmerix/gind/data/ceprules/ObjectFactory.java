package fr.belmerix.gind.data.ceprules;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB uses this registry to create the types of this package. It is listed in the XmlSeeAlso of
 * CepRulesCommand, which brings these types into the service's binding context.
 */
@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.data.ceprules
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbEventAction }
     * 
     */
    public GJaxbEventAction createGJaxbEventAction() {
        return new GJaxbEventAction();
    }

    /**
     * Create an instance of {@link GJaxbSubscriptionsRequired }
     * 
     */
    public GJaxbSubscriptionsRequired createGJaxbSubscriptionsRequired() {
        return new GJaxbSubscriptionsRequired();
    }

    /**
     * Create an instance of {@link GJaxbCepRules }
     * 
     */
    public GJaxbCepRules createGJaxbCepRules() {
        return new GJaxbCepRules();
    }

    /**
     * Create an instance of {@link GJaxbCepRule }
     * 
     */
    public GJaxbCepRule createGJaxbCepRule() {
        return new GJaxbCepRule();
    }

    /**
     * Create an instance of {@link GJaxbEventAction.SchemaDefinition }
     * 
     */
    public GJaxbEventAction.SchemaDefinition createGJaxbEventActionSchemaDefinition() {
        // Nested types get their own factory methods, named after the outer class followed by the
        // inner class.
        return new GJaxbEventAction.SchemaDefinition();
    }

    /**
     * Create an instance of {@link GJaxbContext }
     * 
     */
    public GJaxbContext createGJaxbContext() {
        return new GJaxbContext();
    }

    /**
     * Create an instance of {@link GJaxbSubscriptionsRequired.Entry }
     * 
     */
    public GJaxbSubscriptionsRequired.Entry createGJaxbSubscriptionsRequiredEntry() {
        return new GJaxbSubscriptionsRequired.Entry();
    }

}
