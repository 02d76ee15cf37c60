package fr.belmerix.gind.sensors.manager;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.sensors.manager package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _AuthInfo_QNAME = new QName("http://www.gind.belmerix.fr/sensors/manager/", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.belmerix.gind.sensors.manager
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Fault }
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement
     * }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/sensors/manager/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // A null scope declares authInfo as a global element rather than one local to a type. A
        // null value is wrapped as it is.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
