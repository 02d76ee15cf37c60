package fr.belmerix.gind.processgeneratorinstance;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.processgeneratorinstance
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
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.belmerix.gind.processgeneratorinstance
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbProcessGeneratorInstance }
     * 
     */
    public GJaxbProcessGeneratorInstance createGJaxbProcessGeneratorInstance() {
        // This returns a new instance with every field null, so every isSet method reports false
        // until values are assigned.
        return new GJaxbProcessGeneratorInstance();
    }

    /**
     * Create an instance of {@link GJaxbProcessGeneratorInstances }
     * 
     */
    public GJaxbProcessGeneratorInstances createGJaxbProcessGeneratorInstances() {
        // The holder starts with no list; getProcessGeneratorInstance creates it on first call.
        return new GJaxbProcessGeneratorInstances();
    }

}
