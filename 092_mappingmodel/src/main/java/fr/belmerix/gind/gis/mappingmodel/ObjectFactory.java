package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the fr.belmerix.gind.gis.mappingmodel package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gis.mappingmodel
     * 
     */
    public ObjectFactory() {
    	
    }

    /**
     * Créé une nouvelle instance de la classe {@link GJaxbSource }
     * 
     */
    public GJaxbSource createGJaxbSource() {
        // The JAXB runtime finds these factory methods through XmlRegistry. Each call returns a
        // new, empty instance.
        return new GJaxbSource();
    }

    /**
     * Créé une nouvelle instance de la classe {@link GJaxbTarget }
     * 
     */
    public GJaxbTarget createGJaxbTarget() {
        return new GJaxbTarget();
    }

    /**
     * Créé une nouvelle instance de la classe {@link GJaxbPropertiesMapping }
     * 
     */
    public GJaxbPropertiesMapping createGJaxbPropertiesMapping() {
        return new GJaxbPropertiesMapping();
    }

    /**
     * Créé une nouvelle instance de la classe {@link GJaxbTable }
     * 
     */
    public GJaxbTable createGJaxbTable() {
        // Fields start null, srid starts at 0, and the properties list is created only on first
        // access.
        return new GJaxbTable();
    }

    /**
     * Créé une nouvelle instance de la classe {@link GJaxbMappingModel }
     * 
     */
    public GJaxbMappingModel createGJaxbMappingModel() {
        return new GJaxbMappingModel();
    }

}
