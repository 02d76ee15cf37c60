/*
 * Declares the SOAP contract of the ontology_gov service as a JAX-WS interface with fourteen
 * operations. Each operation takes one GJaxb request object and returns one GJaxb response object
 * from the binding package, and each declares FaultMessage, which is mapped to the service's Fault
 * element. OntologyGov_Service hands out client proxies typed by this interface, so the
 * annotations here fix the element names, namespaces and SOAPAction values that go on the wire.
 * Renaming an element or an action string changes the messages exchanged, not just the Java API.
 */
package fr.weltavo.emac.gov.ontology_gov;

import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcess;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcessResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQName;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQNameResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConceptResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntology;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntologyResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", name = "ontology_gov")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface OntologyGov {

    // Request root is addRuleInOntologyFromURL and response root is
    // addRuleInOntologyFromURLResponse, both in the service namespace; the action string is sent
    // as the SOAPAction value.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/addRuleInOntologyFromURL")
    @WebResult(name = "addRuleInOntologyFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbAddRuleInOntologyFromURLResponse addRuleInOntologyFromURL(
        @WebParam(partName = "parameters", name = "addRuleInOntologyFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbAddRuleInOntologyFromURL parameters
    ) throws FaultMessage;

    // Request and response map to the getDifferentInstancesOfConcepts and
    // getDifferentInstancesOfConceptsResponse elements; a service-side failure reaches the caller
    // as a FaultMessage.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/getDifferentInstancesOfConcepts")
    @WebResult(name = "getDifferentInstancesOfConceptsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbGetDifferentInstancesOfConceptsResponse getDifferentInstancesOfConcepts(
        @WebParam(partName = "parameters", name = "getDifferentInstancesOfConcepts", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbGetDifferentInstancesOfConcepts parameters
    ) throws FaultMessage;

    // The DOM counterpart of populateOntologyFromURL, with its own request and response elements
    // and its own action.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/populateOntologyFromDOM")
    @WebResult(name = "populateOntologyFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbPopulateOntologyFromDOMResponse populateOntologyFromDOM(
        @WebParam(partName = "parameters", name = "populateOntologyFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbPopulateOntologyFromDOM parameters
    ) throws FaultMessage;

    // Request root createOntologyFromMM, response root createOntologyFromMMResponse; the part name
    // is parameters, as it is for every operation here.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/createOntologyFromMM")
    @WebResult(name = "createOntologyFromMMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbCreateOntologyFromMMResponse createOntologyFromMM(
        @WebParam(partName = "parameters", name = "createOntologyFromMM", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbCreateOntologyFromMM parameters
    ) throws FaultMessage;

    // Its request class marks id, authInfo and url as required and marshals them in that order;
    // url has the anyURI schema type, and each isSet method reports whether its field is non-null.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/publishOntologyFromURL")
    @WebResult(name = "publishOntologyFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbPublishOntologyFromURLResponse publishOntologyFromURL(
        @WebParam(partName = "parameters", name = "publishOntologyFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbPublishOntologyFromURL parameters
    ) throws FaultMessage;

    // Request root deduceProcess, response root deduceProcessResponse; FaultMessage.getFaultInfo
    // gives the GJaxbFault detail when one was attached.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/deduceProcess")
    @WebResult(name = "deduceProcessResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbDeduceProcessResponse deduceProcess(
        @WebParam(partName = "parameters", name = "deduceProcess", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbDeduceProcess parameters
    ) throws FaultMessage;

    // Uses the singular getInstancesOfConcept element, unlike the plural Concepts elements of the
    // same-as, near and different queries.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/getInstancesOfConcept")
    @WebResult(name = "getInstancesOfConceptResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbGetInstancesOfConceptResponse getInstancesOfConcept(
        @WebParam(partName = "parameters", name = "getInstancesOfConcept", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbGetInstancesOfConcept parameters
    ) throws FaultMessage;

    // Request and response map to getSameAsInstancesOfConcepts and
    // getSameAsInstancesOfConceptsResponse, and the action ends in the same operation name.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/getSameAsInstancesOfConcepts")
    @WebResult(name = "getSameAsInstancesOfConceptsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbGetSameAsInstancesOfConceptsResponse getSameAsInstancesOfConcepts(
        @WebParam(partName = "parameters", name = "getSameAsInstancesOfConcepts", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbGetSameAsInstancesOfConcepts parameters
    ) throws FaultMessage;

    // Request root findOntologyByQName, response root findOntologyByQNameResponse in the service
    // namespace.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/findOntologyByQName")
    @WebResult(name = "findOntologyByQNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbFindOntologyByQNameResponse findOntologyByQName(
        @WebParam(partName = "parameters", name = "findOntologyByQName", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbFindOntologyByQName parameters
    ) throws FaultMessage;

    // The request class has a nested Filter type, which ObjectFactory can create through
    // createGJaxbGetOntologyFilter.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/getOntology")
    @WebResult(name = "getOntologyResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbGetOntologyResponse getOntology(
        @WebParam(partName = "parameters", name = "getOntology", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbGetOntology parameters
    ) throws FaultMessage;

    // The URL counterpart of populateOntologyFromDOM; each of the pair has its own request and
    // response classes.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/populateOntologyFromURL")
    @WebResult(name = "populateOntologyFromURLResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbPopulateOntologyFromURLResponse populateOntologyFromURL(
        @WebParam(partName = "parameters", name = "populateOntologyFromURL", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbPopulateOntologyFromURL parameters
    ) throws FaultMessage;

    // The DOM counterpart of addRuleInOntologyFromURL, mapped to the addRuleInOntologyFromDOM and
    // addRuleInOntologyFromDOMResponse elements.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/addRuleInOntologyFromDOM")
    @WebResult(name = "addRuleInOntologyFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbAddRuleInOntologyFromDOMResponse addRuleInOntologyFromDOM(
        @WebParam(partName = "parameters", name = "addRuleInOntologyFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbAddRuleInOntologyFromDOM parameters
    ) throws FaultMessage;

    // Request root getNearInstancesOfConcepts, response root getNearInstancesOfConceptsResponse;
    // the action ends in the same operation name.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/getNearInstancesOfConcepts")
    @WebResult(name = "getNearInstancesOfConceptsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbGetNearInstancesOfConceptsResponse getNearInstancesOfConcepts(
        @WebParam(partName = "parameters", name = "getNearInstancesOfConcepts", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbGetNearInstancesOfConcepts parameters
    ) throws FaultMessage;

    // The DOM counterpart of publishOntologyFromURL, mapped to the publishOntologyFromDOM and
    // publishOntologyFromDOMResponse elements.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/ontology_gov/publishOntologyFromDOM")
    @WebResult(name = "publishOntologyFromDOMResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", partName = "parameters")
    public GJaxbPublishOntologyFromDOMResponse publishOntologyFromDOM(
        @WebParam(partName = "parameters", name = "publishOntologyFromDOM", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
        GJaxbPublishOntologyFromDOM parameters
    ) throws FaultMessage;
}
