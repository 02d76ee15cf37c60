/*
 * Gives JAXB a no-argument factory per SOAP binding type and a builder per element that wraps a
 * value in its soap: element name.
 */
package gind.org.xmlsoap.schemas.wsdl.soap;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * The SOAP 1.1 binding extension elements read from WSDL bindings and ports: soap:binding,
 * soap:operation and soap:address. The other SOAP extension elements stay DOM elements.
 */
@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    /**
     * The namespace matches package-info for this package, so these names line up with the
     * classes' type namespace.
     */
    private final static QName _Binding_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "binding");
    private final static QName _Operation_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "operation");
    private final static QName _Address_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address");

    public ObjectFactory() {
    }

    public GJaxbTBinding createGJaxbTBinding() {
        return new GJaxbTBinding();
    }

    public GJaxbTOperation createGJaxbTOperation() {
        return new GJaxbTOperation();
    }

    public GJaxbTAddress createGJaxbTAddress() {
        return new GJaxbTAddress();
    }

    /**
     * A null scope declares binding as a global element, unlike the tOperation-scoped elements of
     * the WSDL factory.
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", name = "binding")
    public JAXBElement<GJaxbTBinding> createBinding(GJaxbTBinding value) {
        return new JAXBElement<GJaxbTBinding>(_Binding_QNAME, GJaxbTBinding.class, null, value);
    }

    /**
     * Produces soap:operation; to emit it, wrap a GJaxbTOperation from this package, not the WSDL
     * one.
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", name = "operation")
    public JAXBElement<GJaxbTOperation> createOperation(GJaxbTOperation value) {
        return new JAXBElement<GJaxbTOperation>(_Operation_QNAME, GJaxbTOperation.class, null, value);
    }

    /**
     * Address values go through here; the element carries the port's location.
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/soap/", name = "address")
    public JAXBElement<GJaxbTAddress> createAddress(GJaxbTAddress value) {
        return new JAXBElement<GJaxbTAddress>(_Address_QNAME, GJaxbTAddress.class, null, value);
    }

}
