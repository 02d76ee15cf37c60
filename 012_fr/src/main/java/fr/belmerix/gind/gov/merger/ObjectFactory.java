/*
 * Registry JAXB uses to build the merger types: each create method returns a new empty instance,
 * including the nested Process type, and createAuthInfo builds a string element named authInfo in
 * the merger namespace.
 */
package fr.belmerix.gind.gov.merger;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {
    /**
     * Shared name for every authInfo element, combining the merger namespace with the local name
     * authInfo.
     */
    private static final QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/merger/", "authInfo");

    public ObjectFactory() {
    }

    public GJaxbMergeFromDatabase createGJaxbMergeFromDatabase() {
        return new GJaxbMergeFromDatabase();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbMerge createGJaxbMerge() {
        return new GJaxbMerge();
    }

    public GJaxbMergeResponse createGJaxbMergeResponse() {
        return new GJaxbMergeResponse();
    }

    public GJaxbMergeFromDatabase.Process createGJaxbMergeFromDatabaseProcess() {
        return new GJaxbMergeFromDatabase.Process();
    }

    public GJaxbMergeFromDatabaseResponse createGJaxbMergeFromDatabaseResponse() {
        return new GJaxbMergeFromDatabaseResponse();
    }

    @XmlElementDecl(
            namespace = "http://www.emac.weltavo.fr/gov/merger/",
            name = "authInfo"
    )
    public JAXBElement<String> createAuthInfo(String value) {
        // Passing null as scope makes JAXB treat authInfo as a global element declaration.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }
}
