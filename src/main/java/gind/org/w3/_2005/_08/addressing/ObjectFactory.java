/*
 * Registry JAXB uses to build the addressing types and to wrap an endpoint reference as a root
 * EndpointReference element. The create methods return new empty instances for the caller to fill.
 */
package gind.org.w3._2005._08.addressing;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    /**
     * The qualified name shared by every EndpointReference element this factory wraps.
     */
    private final static QName _EndpointReference_QNAME = new QName("http://www.w3.org/2005/08/addressing", "EndpointReference");

    public ObjectFactory() {
    }

    public GJaxbEndpointReferenceType createGJaxbEndpointReferenceType() {
        return new GJaxbEndpointReferenceType();
    }

    public GJaxbAttributedURIType createGJaxbAttributedURIType() {
        return new GJaxbAttributedURIType();
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2005/08/addressing", name = "EndpointReference")
    public JAXBElement<GJaxbEndpointReferenceType> createEndpointReference(GJaxbEndpointReferenceType value) {
        // The null scope marks this as a global element declaration rather than one local to a
        // type.
        return new JAXBElement<GJaxbEndpointReferenceType>(_EndpointReference_QNAME, GJaxbEndpointReferenceType.class, null, value);
    }

}
