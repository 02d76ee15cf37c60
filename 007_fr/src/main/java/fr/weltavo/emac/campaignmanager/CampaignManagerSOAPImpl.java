/*
 * Exposes the campaign manager web-service contract as a SOAP endpoint, with one public method per
 * operation, each taking a single request wrapper and returning the matching response wrapper.
 * Every operation follows the same sequence: it logs its own name through the class logger at INFO
 * level, writes the request object's string form to standard output, and returns null without
 * reading any field of the request. No state is shared between calls apart from the static logger,
 * so operations can be invoked in any order, and concurrently, without coordination inside this
 * class.
 */
package fr.weltavo.emac.campaignmanager;

import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbAddScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByMetrics;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByMetricsResponse;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByMetrics;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByMetricsResponse;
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

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * The endpointInterface attribute makes CampaignManagerItf, not this class, the source of the
 * operation contract, so each public method here must keep the exact signature declared there. The
 * WSDL is loaded from the classpath resource named in wsdlLocation, and serviceName, portName and
 * targetNamespace are expected to match the service and port declared in that WSDL.
 */
@WebService(serviceName = "campaignManager", portName = "campaignManagerSOAP", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", wsdlLocation = "classpath:wsdl/campaignManager.wsdl", endpointInterface = "fr.weltavo.emac.campaignmanager.CampaignManagerItf")

public class CampaignManagerSOAPImpl implements CampaignManagerItf {

    /**
     * One logger for the class, named by its fully qualified class name, so its level and handlers
     * can be configured for this endpoint alone; being static and final, it is shared by all
     * operations and all threads.
     */
    private static final Logger LOG = Logger.getLogger(CampaignManagerSOAPImpl.class.getName());

    /**
     * Returns null whatever the request holds; the CampaignFault in the throws clause matches the
     * interface, but nothing in the body raises it.
     */
    public GJaxbGetCampaignsWithoutResourcesByUserResponse getCampaignsWithoutResourcesByUser(GJaxbGetCampaignsWithoutResourcesByUser parameters) throws CampaignFault    {
        // Whether this line appears depends on the java.util.logging level configured for this
        // logger, unlike the println below, which always writes.
        LOG.info("Executing operation getCampaignsWithoutResourcesByUser");
        // println goes through String.valueOf, so a null request prints the text null instead of
        // throwing, and a non-null one prints whatever its toString yields.
        System.out.println(parameters);
        // Never reassigned, so the value handed back to the SOAP runtime is null.
        GJaxbGetCampaignsWithoutResourcesByUserResponse _return = null;
        return _return;
    }

    public GJaxbCountScenariosByMetricsResponse countScenariosByMetrics(GJaxbCountScenariosByMetrics parameters) throws CampaignFault    {
        LOG.info("Executing operation countScenariosByMetrics");
        System.out.println(parameters);
        GJaxbCountScenariosByMetricsResponse _return = null;
        return _return;
    }

    /**
     * The request is only printed, with no campaign lookup or state change, so calling reset,
     * start, pause or stop in any order has no effect inside this class.
     */
    public GJaxbResetCampaignResponse resetCampaign(GJaxbResetCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation resetCampaign");
        System.out.println(parameters);
        GJaxbResetCampaignResponse _return = null;
        return _return;
    }

    /**
     * Declares CampaignFault but completes normally for any input, including a request that names
     * no campaign, and answers with a null response.
     */
    public GJaxbDeleteCampaignResponse deleteCampaign(GJaxbDeleteCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation deleteCampaign");
        System.out.println(parameters);
        GJaxbDeleteCampaignResponse _return = null;
        return _return;
    }

    public GJaxbAddConceptsPostAnalyzeResponse addConceptsPostAnalyze(GJaxbAddConceptsPostAnalyze parameters) throws CampaignFault    {
        LOG.info("Executing operation addConceptsPostAnalyze");
        System.out.println(parameters);
        GJaxbAddConceptsPostAnalyzeResponse _return = null;
        return _return;
    }

    public GJaxbGetAllCampaignsWithoutResourcesResponse getAllCampaignsWithoutResources(GJaxbGetAllCampaignsWithoutResources parameters) throws CampaignFault    {
        LOG.info("Executing operation getAllCampaignsWithoutResources");
        System.out.println(parameters);
        GJaxbGetAllCampaignsWithoutResourcesResponse _return = null;
        return _return;
    }

    public GJaxbUpdateCampaignResponse updateCampaign(GJaxbUpdateCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation updateCampaign");
        System.out.println(parameters);
        GJaxbUpdateCampaignResponse _return = null;
        return _return;
    }

    /**
     * The metrics in the request are printed, not evaluated, so no scenario is matched.
     */
    public GJaxbFindScenariosByMetricsResponse findScenariosByMetrics(GJaxbFindScenariosByMetrics parameters) throws CampaignFault    {
        LOG.info("Executing operation findScenariosByMetrics");
        System.out.println(parameters);
        GJaxbFindScenariosByMetricsResponse _return = null;
        return _return;
    }

    public GJaxbGetCampaignResponse getCampaign(GJaxbGetCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation getCampaign");
        System.out.println(parameters);
        GJaxbGetCampaignResponse _return = null;
        return _return;
    }

    public GJaxbGetScenariosFromCampaignResponse getScenariosFromCampaign(GJaxbGetScenariosFromCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation getScenariosFromCampaign");
        System.out.println(parameters);
        GJaxbGetScenariosFromCampaignResponse _return = null;
        return _return;
    }

    /**
     * Repeated calls with the same request give the same outcome, one printed line and a null
     * response, because nothing is stored between calls.
     */
    public GJaxbAddScenarioResponse addScenario(GJaxbAddScenario parameters) throws CampaignFault    {
        LOG.info("Executing operation addScenario");
        System.out.println(parameters);
        GJaxbAddScenarioResponse _return = null;
        return _return;
    }

    public GJaxbGetCampaignWithoutResourcesResponse getCampaignWithoutResources(GJaxbGetCampaignWithoutResources parameters) throws CampaignFault    {
        LOG.info("Executing operation getCampaignWithoutResources");
        System.out.println(parameters);
        GJaxbGetCampaignWithoutResourcesResponse _return = null;
        return _return;
    }

    public GJaxbStartCampaignResponse startCampaign(GJaxbStartCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation startCampaign");
        System.out.println(parameters);
        GJaxbStartCampaignResponse _return = null;
        return _return;
    }

    public GJaxbPauseCampaignResponse pauseCampaign(GJaxbPauseCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation pauseCampaign");
        System.out.println(parameters);
        GJaxbPauseCampaignResponse _return = null;
        return _return;
    }

    public GJaxbRemoveScenarioResponse removeScenario(GJaxbRemoveScenario parameters) throws CampaignFault    {
        LOG.info("Executing operation removeScenario");
        System.out.println(parameters);
        GJaxbRemoveScenarioResponse _return = null;
        return _return;
    }

    public GJaxbStopCampaignResponse stopCampaign(GJaxbStopCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation stopCampaign");
        System.out.println(parameters);
        GJaxbStopCampaignResponse _return = null;
        return _return;
    }

    /**
     * No identifier or record is created, and the response object is never built, so callers
     * receive null rather than an empty response.
     */
    public GJaxbCreateCampaignResponse createCampaign(GJaxbCreateCampaign parameters) throws CampaignFault    {
        LOG.info("Executing operation createCampaign");
        System.out.println(parameters);
        GJaxbCreateCampaignResponse _return = null;
        return _return;
    }

    public GJaxbUpdateScenarioResponse updateScenario(GJaxbUpdateScenario parameters) throws CampaignFault    {
        LOG.info("Executing operation updateScenario");
        System.out.println(parameters);
        GJaxbUpdateScenarioResponse _return = null;
        return _return;
    }

    public GJaxbFindScenariosByImpedancesResponse findScenariosByImpedances(GJaxbFindScenariosByImpedances parameters) throws CampaignFault    {
        LOG.info("Executing operation findScenariosByImpedances");
        System.out.println(parameters);
        GJaxbFindScenariosByImpedancesResponse _return = null;
        return _return;
    }

    /**
     * The request is not inspected, so no filtering takes place and no count is computed; the
     * caller receives null instead of a response holding zero.
     */
    public GJaxbCountScenariosByImpedancesResponse countScenariosByImpedances(GJaxbCountScenariosByImpedances parameters) throws CampaignFault    {
        LOG.info("Executing operation countScenariosByImpedances");
        System.out.println(parameters);
        GJaxbCountScenariosByImpedancesResponse _return = null;
        return _return;
    }

    public GJaxbGetFailureScenariosResponse getFailureScenarios(GJaxbGetFailureScenarios parameters) throws CampaignFault    {
        LOG.info("Executing operation getFailureScenarios");
        System.out.println(parameters);
        GJaxbGetFailureScenariosResponse _return = null;
        return _return;
    }

    /**
     * Only logging and printing happen here; no scenario is run.
     */
    public GJaxbPlayScenarioResponse playScenario(GJaxbPlayScenario parameters) throws CampaignFault    {
        LOG.info("Executing operation playScenario");
        System.out.println(parameters);
        GJaxbPlayScenarioResponse _return = null;
        return _return;
    }

    public GJaxbFindScenarioByNameResponse findScenarioByName(GJaxbFindScenarioByName parameters) throws CampaignFault    {
        LOG.info("Executing operation findScenarioByName");
        System.out.println(parameters);
        GJaxbFindScenarioByNameResponse _return = null;
        return _return;
    }

    /**
     * The one operation declaring FindScenarioByIdFault instead of CampaignFault, so its callers
     * handle a different fault type; the body raises neither and returns null like the others.
     */
    public GJaxbFindScenarioByIdResponse findScenarioById(GJaxbFindScenarioById parameters) throws FindScenarioByIdFault    {
        LOG.info("Executing operation findScenarioById");
        System.out.println(parameters);
        GJaxbFindScenarioByIdResponse _return = null;
        return _return;
    }

}
