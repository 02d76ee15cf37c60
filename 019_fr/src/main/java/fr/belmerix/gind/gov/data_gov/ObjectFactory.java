package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{

    /**
     * Same namespace and local name as the qualified authInfo fields of the request classes.
     */
    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/data-gov/", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gov.data_gov
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbGetElement }
     * 
     */
    public GJaxbGetElement createGJaxbGetElement() {
        // Each factory only calls the no-argument constructor, so every field starts null.
        return new GJaxbGetElement();
    }

    /**
     * Create an instance of {@link GJaxbFindElementByQName }
     * 
     */
    public GJaxbFindElementByQName createGJaxbFindElementByQName() {
        return new GJaxbFindElementByQName();
    }

    /**
     * Create an instance of {@link GJaxbPublishSchemaFromDOMResponse }
     * 
     */
    public GJaxbPublishSchemaFromDOMResponse createGJaxbPublishSchemaFromDOMResponse() {
        return new GJaxbPublishSchemaFromDOMResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetElement.Filter }
     * 
     */
    public GJaxbGetElement.Filter createGJaxbGetElementFilter() {
        // Filter is a nested class, so its factory name joins the outer and inner class names.
        return new GJaxbGetElement.Filter();
    }

    /**
     * Create an instance of {@link GJaxbGetElementResponse }
     * 
     */
    public GJaxbGetElementResponse createGJaxbGetElementResponse() {
        return new GJaxbGetElementResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishSchemaFromURL }
     * 
     */
    public GJaxbPublishSchemaFromURL createGJaxbPublishSchemaFromURL() {
        return new GJaxbPublishSchemaFromURL();
    }

    /**
     * Create an instance of {@link GJaxbPublishSchemaFromURLResponse }
     * 
     */
    public GJaxbPublishSchemaFromURLResponse createGJaxbPublishSchemaFromURLResponse() {
        return new GJaxbPublishSchemaFromURLResponse();
    }

    /**
     * Create an instance of {@link GJaxbPublishSchemaFromDOM }
     * 
     */
    public GJaxbPublishSchemaFromDOM createGJaxbPublishSchemaFromDOM() {
        return new GJaxbPublishSchemaFromDOM();
    }

    /**
     * Create an instance of {@link GJaxbFindElementByQNameResponse }
     * 
     */
    public GJaxbFindElementByQNameResponse createGJaxbFindElementByQNameResponse() {
        return new GJaxbFindElementByQNameResponse();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/data-gov/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // A null scope makes this the global authInfo element rather than one local to a class.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
