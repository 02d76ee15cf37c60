package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.gis.store_gis package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{

    /**
     * This is the qualified name of the global authInfo element. The namespace, including its
     * trailing slash, must match the XmlElementDecl on createAuthInfo exactly, or the element is
     * not recognised.
     */
    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gis/store_gis/", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.gis.store_gis
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse }
     * 
     */
    public GJaxbQueryResponse createGJaxbQueryResponse() {
        return new GJaxbQueryResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetShpFilesStoredResponse }
     * 
     */
    public GJaxbGetShpFilesStoredResponse createGJaxbGetShpFilesStoredResponse() {
        return new GJaxbGetShpFilesStoredResponse();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbParam }
     * 
     */
    public GJaxbParam createGJaxbParam() {
        return new GJaxbParam();
    }

    /**
     * Create an instance of {@link GJaxbPoint }
     * 
     */
    public GJaxbPoint createGJaxbPoint() {
        return new GJaxbPoint();
    }

    /**
     * Create an instance of {@link GJaxbPolygon }
     * 
     */
    public GJaxbPolygon createGJaxbPolygon() {
        return new GJaxbPolygon();
    }

    /**
     * Create an instance of {@link GJaxbQuery }
     * 
     */
    public GJaxbQuery createGJaxbQuery() {
        return new GJaxbQuery();
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse.Single }
     * 
     */
    public GJaxbQueryResponse.Single createGJaxbQueryResponseSingle() {
        return new GJaxbQueryResponse.Single();
    }

    /**
     * Create an instance of {@link GJaxbQueryResponse.Multiple }
     * 
     */
    public GJaxbQueryResponse.Multiple createGJaxbQueryResponseMultiple() {
        return new GJaxbQueryResponse.Multiple();
    }

    /**
     * Create an instance of {@link GJaxbLoadShpFile }
     * 
     */
    public GJaxbLoadShpFile createGJaxbLoadShpFile() {
        return new GJaxbLoadShpFile();
    }

    /**
     * Create an instance of {@link GJaxbLoadShpFileResponse }
     * 
     */
    public GJaxbLoadShpFileResponse createGJaxbLoadShpFileResponse() {
        return new GJaxbLoadShpFileResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeployShpFile }
     * 
     */
    public GJaxbDeployShpFile createGJaxbDeployShpFile() {
        return new GJaxbDeployShpFile();
    }

    /**
     * Create an instance of {@link GJaxbPackage }
     * 
     */
    public GJaxbPackage createGJaxbPackage() {
        return new GJaxbPackage();
    }

    /**
     * Create an instance of {@link GJaxbDeployShpFileResponse }
     * 
     */
    public GJaxbDeployShpFileResponse createGJaxbDeployShpFileResponse() {
        return new GJaxbDeployShpFileResponse();
    }

    /**
     * Create an instance of {@link GJaxbUndeployShpFile }
     * 
     */
    public GJaxbUndeployShpFile createGJaxbUndeployShpFile() {
        return new GJaxbUndeployShpFile();
    }

    /**
     * Create an instance of {@link GJaxbUndeployShpFileResponse }
     * 
     */
    public GJaxbUndeployShpFileResponse createGJaxbUndeployShpFileResponse() {
        return new GJaxbUndeployShpFileResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetShpFilesStored }
     * 
     */
    public GJaxbGetShpFilesStored createGJaxbGetShpFilesStored() {
        return new GJaxbGetShpFilesStored();
    }

    /**
     * Create an instance of {@link GJaxbGetShpFilesStoredResponse.ShpFiles }
     * 
     */
    public GJaxbGetShpFilesStoredResponse.ShpFiles createGJaxbGetShpFilesStoredResponseShpFiles() {
        // ShpFiles has no XmlRootElement. Instances made here can only be marshalled as entries
        // inside GJaxbGetShpFilesStoredResponse, never on their own.
        return new GJaxbGetShpFilesStoredResponse.ShpFiles();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gis/store_gis/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // AuthInfo has no generated class, so its string is wrapped in a JAXBElement. The null
        // scope marks it as a global element declaration rather than one local to another type.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
