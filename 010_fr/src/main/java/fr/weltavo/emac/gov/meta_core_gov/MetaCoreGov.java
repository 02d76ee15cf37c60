/*
 * Declares the SOAP contract for a service that adds, removes, reads and updates three kinds of
 * items: concepts, relations and connexion rules. Each of the twelve operations takes one
 * JAXB-bound request object, returns one response object, and reports failure as FaultMessage. A
 * JAX-WS runtime reads the annotations to build a client proxy or bind an endpoint, and
 * MetaCoreGov_Service hands out proxies of this interface. The operations share no state at this
 * level, and the interface imposes no order on calls.
 */
package fr.weltavo.emac.gov.meta_core_gov;

import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelationResponse;
import fr.belmerix.gind.modeler.metamodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * With BARE style the request object is the whole SOAP body rather than being wrapped in an
 * operation element, so the element names given in WebParam and WebResult are what appears on the
 * wire. XmlSeeAlso adds both ObjectFactory classes to the JAXB context, which lets the runtime
 * marshal types declared there that no method signature names directly.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", name = "meta_core_gov")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gov.meta_core_gov.ObjectFactory.class})
public interface MetaCoreGov {

    // The action URI is the SOAPAction for this call. The request travels as element addConcept
    // and the reply as addConceptResponse, both in the service namespace. A fault from the server
    // reaches the caller as FaultMessage, with its detail available from getFaultInfo.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/addConcept")
    @WebResult(name = "addConceptResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbAddConceptResponse addConcept(
            @WebParam(partName = "parameters", name = "addConcept", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbAddConcept parameters
    ) throws FaultMessage;

    // Same mapping as addConcept, with the element, action and response names following the
    // operation name, e.g. removeConcept and removeConceptResponse.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/removeConcept")
    @WebResult(name = "removeConceptResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbRemoveConceptResponse removeConcept(
            @WebParam(partName = "parameters", name = "removeConcept", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbRemoveConcept parameters
    ) throws FaultMessage;

    // Read operation for a concept, with request and response elements getConcept and
    // getConceptResponse. It uses the same partName, parameters, as every other operation.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/getConcept")
    @WebResult(name = "getConceptResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbGetConceptResponse getConcept(
            @WebParam(partName = "parameters", name = "getConcept", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbGetConcept parameters
    ) throws FaultMessage;

    // Changing any name here changes the XML contract, so it must stay in step with the WSDL that
    // MetaCoreGov_Service loads.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/updateConcept")
    @WebResult(name = "updateConceptResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbUpdateConceptResponse updateConcept(
            @WebParam(partName = "parameters", name = "updateConcept", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbUpdateConcept parameters
    ) throws FaultMessage;

    // The four relation operations repeat the concept pattern with Relation in each element and
    // action name, e.g. an action ending in addRelation.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/addRelation")
    @WebResult(name = "addRelationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbAddRelationResponse addRelation(
            @WebParam(partName = "parameters", name = "addRelation", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbAddRelation parameters
    ) throws FaultMessage;

    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/removeRelation")
    @WebResult(name = "removeRelationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbRemoveRelationResponse removeRelation(
            @WebParam(partName = "parameters", name = "removeRelation", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbRemoveRelation parameters
    ) throws FaultMessage;

    // getRelation returns its result only inside GJaxbGetRelationResponse, because BARE style
    // allows a single body part in each direction.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/getRelation")
    @WebResult(name = "getRelationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbGetRelationResponse getRelation(
            @WebParam(partName = "parameters", name = "getRelation", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbGetRelation parameters
    ) throws FaultMessage;

    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/updateRelation")
    @WebResult(name = "updateRelationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbUpdateRelationResponse updateRelation(
            @WebParam(partName = "parameters", name = "updateRelation", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbUpdateRelation parameters
    ) throws FaultMessage;

    // The connexion-rule operations follow the same pattern. The spelling Connexion is part of
    // every element and action name and must be kept exactly.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/addConnexionRule")
    @WebResult(name = "addConnexionRuleResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbAddConnexionRuleResponse addConnexionRule(
            @WebParam(partName = "parameters", name = "addConnexionRule", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbAddConnexionRule parameters
    ) throws FaultMessage;

    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/removeConnexionRule")
    @WebResult(name = "removeConnexionRuleResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbRemoveConnexionRuleResponse removeConnexionRule(
            @WebParam(partName = "parameters", name = "removeConnexionRule", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbRemoveConnexionRule parameters
    ) throws FaultMessage;

    // Like the other reads, getConnexionRule declares FaultMessage, so a caller must handle the
    // checked exception even for lookups.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/getConnexionRule")
    @WebResult(name = "getConnexionRuleResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbGetConnexionRuleResponse getConnexionRule(
            @WebParam(partName = "parameters", name = "getConnexionRule", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbGetConnexionRule parameters
    ) throws FaultMessage;

    // Last operation in the contract. A new operation needs its own action, element names, and
    // request and response types, both here and in the WSDL.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/meta_core_gov/updateConnexionRule")
    @WebResult(name = "updateConnexionRuleResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", partName = "parameters")
    public GJaxbUpdateConnexionRuleResponse updateConnexionRule(
            @WebParam(partName = "parameters", name = "updateConnexionRule", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
            GJaxbUpdateConnexionRule parameters
    ) throws FaultMessage;
}
