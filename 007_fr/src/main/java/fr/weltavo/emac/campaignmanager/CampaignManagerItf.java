/*
 * Service endpoint interface for the campaignManager SOAP port;
 * CampaignManager.getCampaignManagerSOAP returns it as the proxy type. Every operation uses bare
 * document style: the single request object is the whole SOAP body element named in @WebParam, and
 * the return value is the element named in @WebResult. Each SOAPAction URI is the campaignManager
 * namespace followed by the operation name. Every operation declares CampaignFault except
 * findScenarioById, which declares FindScenarioByIdFault. Changing an element name, a namespace or
 * an action takes the interface out of line with the WSDL it is bound to.
 */
package fr.weltavo.emac.campaignmanager;

import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbAddScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenario;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenario;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenarios;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenariosResponse;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenario;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByName;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByNameResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioById;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByIdResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/campaignManager",
            name = "campaignManagerItf")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.campaignManager.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.campaignManager.data.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CampaignManagerItf {

    // Dispatched on the getCampaignsWithoutResourcesByUser SOAPAction. The
    // GJaxbGetCampaignsWithoutResourcesByUser object is written as the body element itself, and a
    // declared service fault arrives as CampaignFault, whose getFaultInfo gives the GJaxbFault
    // detail.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getCampaignsWithoutResourcesByUser")
    @WebResult(name = "getCampaignsWithoutResourcesByUserResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetCampaignsWithoutResourcesByUserResponse getCampaignsWithoutResourcesByUser(
        @WebParam(partName = "parameters", name = "getCampaignsWithoutResourcesByUser", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetCampaignsWithoutResourcesByUser request
    ) throws CampaignFault;


    // Sends GJaxbResetCampaign as the resetCampaign element and expects resetCampaignResponse. The
    // action and element names, not the Java method name, identify the operation on the wire.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/resetCampaign")
    @WebResult(name = "resetCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbResetCampaignResponse resetCampaign(
        @WebParam(partName = "parameters", name = "resetCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbResetCampaign request
    ) throws CampaignFault;

    // Only CampaignFault is declared. Transport errors, and SOAP faults not mapped to that
    // element, reach a proxy caller as the runtime's unchecked WebServiceException instead.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/deleteCampaign")
    @WebResult(name = "deleteCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbDeleteCampaignResponse deleteCampaign(
        @WebParam(partName = "parameters", name = "deleteCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbDeleteCampaign request
    ) throws CampaignFault;

    // Uses the addConceptsPostAnalyze and addConceptsPostAnalyzeResponse elements and declares
    // CampaignFault for faults returned by the service.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/addConceptsPostAnalyze")
    @WebResult(name = "addConceptsPostAnalyzeResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbAddConceptsPostAnalyzeResponse addConceptsPostAnalyze(
        @WebParam(partName = "parameters", name = "addConceptsPostAnalyze", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbAddConceptsPostAnalyze request
    ) throws CampaignFault;

    // Still takes a request object, because bare style carries exactly one body element per
    // message and so cannot express a call with no parameter.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getAllCampaignsWithoutResources")
    @WebResult(name = "getAllCampaignsWithoutResourcesResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetAllCampaignsWithoutResourcesResponse getAllCampaignsWithoutResources(
        @WebParam(partName = "parameters", name = "getAllCampaignsWithoutResources", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetAllCampaignsWithoutResources request
    ) throws CampaignFault;

    // Exchanges GJaxbUpdateCampaign for GJaxbUpdateCampaignResponse. Both come from the
    // campaignManager package, whose ObjectFactory is listed in @XmlSeeAlso.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/updateCampaign")
    @WebResult(name = "updateCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbUpdateCampaignResponse updateCampaign(
        @WebParam(partName = "parameters", name = "updateCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbUpdateCampaign request
    ) throws CampaignFault;


    // getCampaign and getCampaignWithoutResources are separate operations with their own request
    // and response elements, so changing one message type leaves the other's contract untouched.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getCampaign")
    @WebResult(name = "getCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetCampaignResponse getCampaign(
        @WebParam(partName = "parameters", name = "getCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetCampaign request
    ) throws CampaignFault;

    // Binds GJaxbGetScenariosFromCampaign to the getScenariosFromCampaign element and returns
    // getScenariosFromCampaignResponse, with CampaignFault as the declared failure.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getScenariosFromCampaign")
    @WebResult(name = "getScenariosFromCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetScenariosFromCampaignResponse getScenariosFromCampaign(
        @WebParam(partName = "parameters", name = "getScenariosFromCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetScenariosFromCampaign request
    ) throws CampaignFault;

    // addScenario, updateScenario and removeScenario each have their own action URI and body
    // element, and no message type is shared between them.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/addScenario")
    @WebResult(name = "addScenarioResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbAddScenarioResponse addScenario(
        @WebParam(partName = "parameters", name = "addScenario", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbAddScenario request
    ) throws CampaignFault;

    // Binds GJaxbGetCampaignWithoutResources to the getCampaignWithoutResources element, and its
    // response to getCampaignWithoutResourcesResponse, both in the campaignManager namespace.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getCampaignWithoutResources")
    @WebResult(name = "getCampaignWithoutResourcesResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetCampaignWithoutResourcesResponse getCampaignWithoutResources(
        @WebParam(partName = "parameters", name = "getCampaignWithoutResources", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetCampaignWithoutResources request
    ) throws CampaignFault;

    // startCampaign, pauseCampaign and stopCampaign are independent operations, and this interface
    // declares no call order among them.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/startCampaign")
    @WebResult(name = "startCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbStartCampaignResponse startCampaign(
        @WebParam(partName = "parameters", name = "startCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbStartCampaign request
    ) throws CampaignFault;

    // The partName "parameters" in @WebParam and @WebResult names the WSDL message part that each
    // bare element fills, so both must keep matching the WSDL.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/pauseCampaign")
    @WebResult(name = "pauseCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbPauseCampaignResponse pauseCampaign(
        @WebParam(partName = "parameters", name = "pauseCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbPauseCampaign request
    ) throws CampaignFault;

    // Takes GJaxbRemoveScenario as the removeScenario body element and yields
    // GJaxbRemoveScenarioResponse; service-side failures come back as CampaignFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/removeScenario")
    @WebResult(name = "removeScenarioResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbRemoveScenarioResponse removeScenario(
        @WebParam(partName = "parameters", name = "removeScenario", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbRemoveScenario request
    ) throws CampaignFault;

    // Uses the stopCampaign action and element. The stopCampaignResponse element is unmarshalled
    // into GJaxbStopCampaignResponse.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/stopCampaign")
    @WebResult(name = "stopCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbStopCampaignResponse stopCampaign(
        @WebParam(partName = "parameters", name = "stopCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbStopCampaign request
    ) throws CampaignFault;

    // Same bare mapping: GJaxbCreateCampaign is the createCampaign element,
    // GJaxbCreateCampaignResponse is the createCampaignResponse element, and CampaignFault is the
    // declared fault.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/createCampaign")
    @WebResult(name = "createCampaignResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbCreateCampaignResponse createCampaign(
        @WebParam(partName = "parameters", name = "createCampaign", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbCreateCampaign request
    ) throws CampaignFault;

    // Like every method here it is a request-response call with a non-void result, so a proxy call
    // returns only once the response element or a fault has been received.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/updateScenario")
    @WebResult(name = "updateScenarioResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbUpdateScenarioResponse updateScenario(
        @WebParam(partName = "parameters", name = "updateScenario", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbUpdateScenario request
    ) throws CampaignFault;

    // findScenariosByImpedances and countScenariosByImpedances are distinct operations with
    // separate request and response types, and neither reuses the other's messages.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/findScenariosByImpedances")
    @WebResult(name = "findScenariosByImpedancesResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbFindScenariosByImpedancesResponse findScenariosByImpedances(
        @WebParam(partName = "parameters", name = "findScenariosByImpedances", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbFindScenariosByImpedances request
    ) throws CampaignFault;

    // Binds GJaxbCountScenariosByImpedances to the countScenariosByImpedances element under its
    // own SOAPAction and returns the countScenariosByImpedancesResponse element.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/countScenariosByImpedances")
    @WebResult(name = "countScenariosByImpedancesResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbCountScenariosByImpedancesResponse countScenariosByImpedances(
        @WebParam(partName = "parameters", name = "countScenariosByImpedances", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbCountScenariosByImpedances request
    ) throws CampaignFault;

    // Has its own action URI and element pair and declares CampaignFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/getFailureScenarios")
    @WebResult(name = "getFailureScenariosResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbGetFailureScenariosResponse getFailureScenarios(
        @WebParam(partName = "parameters", name = "getFailureScenarios", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbGetFailureScenarios request
    ) throws CampaignFault;

    // Exchanges GJaxbPlayScenario for GJaxbPlayScenarioResponse in one request-response round
    // trip, with CampaignFault as the declared failure.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/playScenario")
    @WebResult(name = "playScenarioResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbPlayScenarioResponse playScenario(
        @WebParam(partName = "parameters", name = "playScenario", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbPlayScenario request
    ) throws CampaignFault;

    // Declares CampaignFault, unlike findScenarioById below, so callers that use both lookups must
    // catch two different checked exception types.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/findScenarioByName")
    @WebResult(name = "findScenarioByNameResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbFindScenarioByNameResponse findScenarioByName(
        @WebParam(partName = "parameters", name = "findScenarioByName", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbFindScenarioByName request
    ) throws CampaignFault;

    // The only operation whose declared fault is FindScenarioByIdFault instead of CampaignFault.
    // Its request and response elements are findScenarioById and findScenarioByIdResponse.
    @WebMethod(action = "http://www.emac.weltavo.fr/campaignManager/findScenarioById")
    @WebResult(name = "findScenarioByIdResponse", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", partName = "parameters")
    public GJaxbFindScenarioByIdResponse findScenarioById(
        @WebParam(partName = "parameters", name = "findScenarioById", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
        GJaxbFindScenarioById request
    ) throws FindScenarioByIdFault;
}
