/*
 * Registers the JAXB types of the neo4j namespace. The parameterless methods each return a new,
 * empty bean. createAuthInfo wraps a plain string so that it marshals as the authInfo element.
 */
package fr.belmerix.gind.neo4j;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/neo4j/", "authInfo");

    public ObjectFactory() {
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }

    public GJaxbQuery createGJaxbQuery() {
        return new GJaxbQuery();
    }

    public GJaxbQueryResponse createGJaxbQueryResponse() {
        return new GJaxbQueryResponse();
    }

    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/neo4j/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // The null scope makes authInfo a global element, not one local to a containing type.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
