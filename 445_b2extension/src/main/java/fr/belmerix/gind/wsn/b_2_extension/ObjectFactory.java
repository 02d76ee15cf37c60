package fr.belmerix.gind.wsn.b_2_extension;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the fr.belmerix.gind.wsn.b_2_extension package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.wsn.b_2_extension
     * 
     */
    public ObjectFactory() {
  
    }

    /**
     * Create an instance of {@link GJaxbAndmessageContaining}
     * 
     * @return
     *     the new instance of {@link GJaxbAndmessageContaining}
     */
    public GJaxbAndmessageContaining createGJaxbAndmessageContaining() {
        // Each call returns a new instance, and nothing is cached or shared.
        return new GJaxbAndmessageContaining();
    }

    /**
     * Create an instance of {@link GJaxbOrmessageContaining}
     * 
     * @return
     *     the new instance of {@link GJaxbOrmessageContaining}
     */
    public GJaxbOrmessageContaining createGJaxbOrmessageContaining() {
        return new GJaxbOrmessageContaining();
    }

    /**
     * Create an instance of {@link GJaxbMessage}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link GJaxbMessage}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/wsn/b-2-extension", name = "message")
    public GJaxbMessage createGJaxbMessage(QName value) {
        // The namespace and local name declared above must stay equal to GJaxbMessage.NAME. JAXB
        // links this method to the element by that name, so a mismatch would bind a different
        // element from the one instances report. A null value is passed through and gives a nil
        // element.
        return new GJaxbMessage(value);
    }

}
