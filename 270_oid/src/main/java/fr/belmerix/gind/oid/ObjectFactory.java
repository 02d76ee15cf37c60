/*
 * Registers with JAXB the creators for this package: plain constructors for the five bound
 * classes, plus element wrappers for the description and methodName string elements. Each wrapper
 * declaration carries a scope, so JAXB applies it only to elements nested inside the named owning
 * class.
 */
package fr.belmerix.gind.oid;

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
     * Both names sit in the package's schema namespace, and description is one element name shared
     * by both variable classes, so one QName serves both scopes.
     */
    private final static QName _GJaxbDynamicOIDVarDescription_QNAME = new QName("http://www.emac.weltavo.fr/oid", "description");
    private final static QName _GJaxbDynamicOIDVarMethodName_QNAME = new QName("http://www.emac.weltavo.fr/oid", "methodName");

    public ObjectFactory() {
    }

    public GJaxbDynamicOIDVar createGJaxbDynamicOIDVar() {
        return new GJaxbDynamicOIDVar();
    }

    public GJaxbOIDVariable createGJaxbOIDVariable() {
        return new GJaxbOIDVariable();
    }

    public GJaxbOIDType createGJaxbOIDType() {
        return new GJaxbOIDType();
    }

    public GJaxbOIDs createGJaxbOIDs() {
        return new GJaxbOIDs();
    }

    public GJaxbStaticOIDVar createGJaxbStaticOIDVar() {
        return new GJaxbStaticOIDVar();
    }

    /**
     * The scope argument limits this declaration to description elements inside a dynamic
     * variable.
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/oid", name = "description", scope = GJaxbDynamicOIDVar.class)
    public JAXBElement<String> createGJaxbDynamicOIDVarDescription(String value) {
        return new JAXBElement<>(_GJaxbDynamicOIDVarDescription_QNAME, String.class, GJaxbDynamicOIDVar.class, value);
    }

    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/oid", name = "methodName", scope = GJaxbDynamicOIDVar.class)
    public JAXBElement<String> createGJaxbDynamicOIDVarMethodName(String value) {
        return new JAXBElement<>(_GJaxbDynamicOIDVarMethodName_QNAME, String.class, GJaxbDynamicOIDVar.class, value);
    }

    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/oid", name = "description", scope = GJaxbStaticOIDVar.class)
    public JAXBElement<String> createGJaxbStaticOIDVarDescription(String value) {
        // Reuses the description name, so only the scope class differs from the dynamic variant.
        return new JAXBElement<>(_GJaxbDynamicOIDVarDescription_QNAME, String.class, GJaxbStaticOIDVar.class, value);
    }

}
