package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the fr.belmerix.gind.gov.meta_core_gov
 * package.
 * <p>
 * An ObjectFactory allows you to programmatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /** The Constant _AuthInfo_QNAME. */
    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/gov/meta_core_gov/", "authInfo");

    /**
     * Instantiates a new object factory.
     */
    public ObjectFactory() {
    }

    /**
     * Gets GJax bGet relation response.
     */
    public GJaxbGetRelationResponse createGJaxbGetRelationResponse() {
        // Each factory method returns a new, independent instance. Nothing is cached or shared
        // between calls.
        return new GJaxbGetRelationResponse();
    }

    /**
     * Gets GJax b fault.
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Gets GJax b selected knowledge space.
     */
    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }

    /**
     * Gets GJax b add concept.
     */
    public GJaxbAddConcept createGJaxbAddConcept() {
        return new GJaxbAddConcept();
    }

    /**
     * Gets GJax b add concept response.
     */
    public GJaxbAddConceptResponse createGJaxbAddConceptResponse() {
        return new GJaxbAddConceptResponse();
    }

    /**
     * Gets GJax b remove concept.
     */
    public GJaxbRemoveConcept createGJaxbRemoveConcept() {
        return new GJaxbRemoveConcept();
    }

    /**
     * Gets GJax b remove concept response.
     */
    public GJaxbRemoveConceptResponse createGJaxbRemoveConceptResponse() {
        return new GJaxbRemoveConceptResponse();
    }

    /**
     * Gets GJax b get concept.
     */
    public GJaxbGetConcept createGJaxbGetConcept() {
        return new GJaxbGetConcept();
    }

    /**
     * Gets GJax b get concept response.
     */
    public GJaxbGetConceptResponse createGJaxbGetConceptResponse() {
        return new GJaxbGetConceptResponse();
    }

    /**
     * Gets GJax b update concept.
     */
    public GJaxbUpdateConcept createGJaxbUpdateConcept() {
        // The returned request has null object fields and false flags. Required elements must be
        // set before marshalling produces a complete request.
        return new GJaxbUpdateConcept();
    }

    /**
     * Gets GJax b update concept response.
     */
    public GJaxbUpdateConceptResponse createGJaxbUpdateConceptResponse() {
        return new GJaxbUpdateConceptResponse();
    }

    /**
     * Gets GJax b add relation.
     */
    public GJaxbAddRelation createGJaxbAddRelation() {
        return new GJaxbAddRelation();
    }

    /**
     * Gets GJax b add relation response.
     */
    public GJaxbAddRelationResponse createGJaxbAddRelationResponse() {
        return new GJaxbAddRelationResponse();
    }

    /**
     * Gets GJax b remove relation.
     */
    public GJaxbRemoveRelation createGJaxbRemoveRelation() {
        return new GJaxbRemoveRelation();
    }

    /**
     * Gets GJax b remove relation response.
     */
    public GJaxbRemoveRelationResponse createGJaxbRemoveRelationResponse() {
        return new GJaxbRemoveRelationResponse();
    }

    /**
     * Gets GJax b get relation.
     */
    public GJaxbGetRelation createGJaxbGetRelation() {
        return new GJaxbGetRelation();
    }

    /**
     * Gets GJax b get relation response source concept.
     */
    public GJaxbGetRelationResponse.SourceConcept createGJaxbGetRelationResponseSourceConcept() {
        // SourceConcept and TargetConcept are nested classes of the relation response, so they get
        // their own factory methods. They are not created through the response itself.
        return new GJaxbGetRelationResponse.SourceConcept();
    }

    /**
     * Gets GJax b get relation response target concept.
     */
    public GJaxbGetRelationResponse.TargetConcept createGJaxbGetRelationResponseTargetConcept() {
        // Each call yields a separate TargetConcept that is not yet attached to any response.
        return new GJaxbGetRelationResponse.TargetConcept();
    }

    /**
     * Gets GJax b update relation.
     */
    public GJaxbUpdateRelation createGJaxbUpdateRelation() {
        return new GJaxbUpdateRelation();
    }

    /**
     * Gets GJax b update relation response.
     */
    public GJaxbUpdateRelationResponse createGJaxbUpdateRelationResponse() {
        return new GJaxbUpdateRelationResponse();
    }

    /**
     * Gets GJax b add connexion rule.
     */
    public GJaxbAddConnexionRule createGJaxbAddConnexionRule() {
        return new GJaxbAddConnexionRule();
    }

    /**
     * Gets GJax b add connexion rule response.
     */
    public GJaxbAddConnexionRuleResponse createGJaxbAddConnexionRuleResponse() {
        return new GJaxbAddConnexionRuleResponse();
    }

    /**
     * Gets GJax b remove connexion rule.
     */
    public GJaxbRemoveConnexionRule createGJaxbRemoveConnexionRule() {
        return new GJaxbRemoveConnexionRule();
    }

    /**
     * Gets GJax b remove connexion rule response.
     */
    public GJaxbRemoveConnexionRuleResponse createGJaxbRemoveConnexionRuleResponse() {
        return new GJaxbRemoveConnexionRuleResponse();
    }

    /**
     * Gets GJax b get connexion rule.
     */
    public GJaxbGetConnexionRule createGJaxbGetConnexionRule() {
        return new GJaxbGetConnexionRule();
    }

    /**
     * Gets GJax b get connexion rule response.
     */
    public GJaxbGetConnexionRuleResponse createGJaxbGetConnexionRuleResponse() {
        return new GJaxbGetConnexionRuleResponse();
    }

    /**
     * Gets GJax b update connexion rule.
     */
    public GJaxbUpdateConnexionRule createGJaxbUpdateConnexionRule() {
        // As with the other request types, all object fields start null and the boolean flags
        // start false.
        return new GJaxbUpdateConnexionRule();
    }

    /**
     * Gets GJax b update connexion rule response.
     */
    public GJaxbUpdateConnexionRuleResponse createGJaxbUpdateConnexionRuleResponse() {
        return new GJaxbUpdateConnexionRuleResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}.
     *
     * @param value            Java instance representing xml element's value. @return
     *                         the new instance of {@link JAXBElement }{@code <}{@link String
     *                         }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // The null scope makes authInfo a global element usable anywhere in this namespace. The
        // QName constant must keep the same namespace and name as the XmlElementDecl annotation,
        // or marshalled elements will not match the declaration. A null value is wrapped as is.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }
}
