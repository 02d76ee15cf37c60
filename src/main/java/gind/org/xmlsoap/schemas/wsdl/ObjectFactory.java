/*
 * Registers the WSDL 1.1 namespace's classes and element names with JAXB, with one no-argument
 * factory method per generated type. The JAXBElement builders bind a value to an element name.
 * definitions is declared globally, while input, output and fault are declared only inside
 * tOperation. That scoping lets JAXB type the entries of GJaxbTOperation's mixed list on read, and
 * gives writers the wrappers to put into it.
 */
package gind.org.xmlsoap.schemas.wsdl;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    /**
     * Names used by the builders; their namespace matches the one set in package-info, so they
     * match the elements JAXB reads.
     */
    private final static QName _Definitions_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/", "definitions");
    private final static QName _TOperationInput_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/", "input");
    private final static QName _TOperationOutput_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/", "output");
    private final static QName _TOperationFault_QNAME = new QName("http://schemas.xmlsoap.org/wsdl/", "fault");

    public ObjectFactory() {
    }

    /**
     * Each create method simply returns a new instance from the no-argument constructor.
     */
    public GJaxbTDefinitions createGJaxbTDefinitions() {
        return new GJaxbTDefinitions();
    }

    public GJaxbTDocumentation createGJaxbTDocumentation() {
        return new GJaxbTDocumentation();
    }

    public GJaxbTDocumented createGJaxbTDocumented() {
        return new GJaxbTDocumented();
    }

    public GJaxbTImport createGJaxbTImport() {
        return new GJaxbTImport();
    }

    public GJaxbTTypes createGJaxbTTypes() {
        return new GJaxbTTypes();
    }

    public GJaxbTMessage createGJaxbTMessage() {
        return new GJaxbTMessage();
    }

    public GJaxbTPart createGJaxbTPart() {
        return new GJaxbTPart();
    }

    public GJaxbTPortType createGJaxbTPortType() {
        return new GJaxbTPortType();
    }

    public GJaxbTOperation createGJaxbTOperation() {
        return new GJaxbTOperation();
    }

    public GJaxbTParam createGJaxbTParam() {
        return new GJaxbTParam();
    }

    public GJaxbTFault createGJaxbTFault() {
        return new GJaxbTFault();
    }

    public GJaxbTBinding createGJaxbTBinding() {
        return new GJaxbTBinding();
    }

    public GJaxbTBindingOperationMessage createGJaxbTBindingOperationMessage() {
        return new GJaxbTBindingOperationMessage();
    }

    public GJaxbTBindingOperationFault createGJaxbTBindingOperationFault() {
        return new GJaxbTBindingOperationFault();
    }

    public GJaxbTBindingOperation createGJaxbTBindingOperation() {
        return new GJaxbTBindingOperation();
    }

    public GJaxbTService createGJaxbTService() {
        return new GJaxbTService();
    }

    public GJaxbTPort createGJaxbTPort() {
        return new GJaxbTPort();
    }

    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/", name = "definitions")
    public JAXBElement<GJaxbTDefinitions> createDefinitions(GJaxbTDefinitions value) {
        // A null scope makes definitions a global element, so it can be a document root;
        // marshalling createDefinitions(d) writes d as a definitions element.
        return new JAXBElement<GJaxbTDefinitions>(_Definitions_QNAME, GJaxbTDefinitions.class, null, value);
    }

    /**
     * The scope limits this declaration to the content of tOperation; the same name elsewhere is
     * not mapped through it.
     */
    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/", name = "input", scope = GJaxbTOperation.class)
    public JAXBElement<GJaxbTParam> createGJaxbTOperationInput(GJaxbTParam value) {
        // Wrap a param this way before adding it to getRest(); output uses the same value type, so
        // only this QName tells the two apart.
        return new JAXBElement<GJaxbTParam>(_TOperationInput_QNAME, GJaxbTParam.class, GJaxbTOperation.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/", name = "output", scope = GJaxbTOperation.class)
    public JAXBElement<GJaxbTParam> createGJaxbTOperationOutput(GJaxbTParam value) {
        return new JAXBElement<GJaxbTParam>(_TOperationOutput_QNAME, GJaxbTParam.class, GJaxbTOperation.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.xmlsoap.org/wsdl/", name = "fault", scope = GJaxbTOperation.class)
    public JAXBElement<GJaxbTFault> createGJaxbTOperationFault(GJaxbTFault value) {
        // Fault entries hold GJaxbTFault, not GJaxbTParam, so check the entry's name or declared
        // type before casting getValue().
        return new JAXBElement<GJaxbTFault>(_TOperationFault_QNAME, GJaxbTFault.class, GJaxbTOperation.class, value);
    }

}
