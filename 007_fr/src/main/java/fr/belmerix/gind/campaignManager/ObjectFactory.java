package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Registry for this package. When a JAXBContext is built from the package, it learns the bound
 * classes from these create methods. A class dropped from here is unknown to the context unless
 * another bound class references it.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.campaignManager
     * 
     */
    public ObjectFactory() {
        // Holds no state of its own. One factory can serve any number of callers.
        super();
    }

    /**
     * Create an instance of {@link GJaxbUpdateCampaign }
     * 
     */
    public GJaxbUpdateCampaign createGJaxbUpdateCampaign() {
        // Every create method returns a new instance on each call, and nothing is cached here. The
        // caller owns the object and fills its properties before marshalling.
        return new GJaxbUpdateCampaign();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
        // Fault types are registered with the request and response pairs, so the context can
        // marshal and unmarshal them too.
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbParam }
     * 
     */
    public GJaxbParam createGJaxbParam() {
        return new GJaxbParam();
    }

    /**
     * Create an instance of {@link GJaxbCreateCampaign }
     * 
     */
    public GJaxbCreateCampaign createGJaxbCreateCampaign() {
        return new GJaxbCreateCampaign();
    }

    /**
     * Create an instance of {@link GJaxbCreateCampaignResponse }
     * 
     */
    public GJaxbCreateCampaignResponse createGJaxbCreateCampaignResponse() {
        return new GJaxbCreateCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddScenario }
     * 
     */
    public GJaxbAddScenario createGJaxbAddScenario() {
        return new GJaxbAddScenario();
    }

    /**
     * Create an instance of {@link GJaxbAddScenarioResponse }
     * 
     */
    public GJaxbAddScenarioResponse createGJaxbAddScenarioResponse() {
        // Requests and responses come in pairs. Adding an operation means adding both create
        // methods, or the missing class cannot be built from this registry.
        return new GJaxbAddScenarioResponse();
    }

    /**
     * Create an instance of {@link GJaxbRemoveScenario }
     * 
     */
    public GJaxbRemoveScenario createGJaxbRemoveScenario() {
        return new GJaxbRemoveScenario();
    }

    /**
     * Create an instance of {@link GJaxbRemoveScenarioResponse }
     * 
     */
    public GJaxbRemoveScenarioResponse createGJaxbRemoveScenarioResponse() {
        return new GJaxbRemoveScenarioResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindScenariosByMetrics }
     * 
     */
    public GJaxbFindScenariosByMetrics createGJaxbFindScenariosByMetrics() {
        return new GJaxbFindScenariosByMetrics();
    }

    /**
     * Create an instance of {@link GJaxbFindScenariosByMetricsResponse }
     * 
     */
    public GJaxbFindScenariosByMetricsResponse createGJaxbFindScenariosByMetricsResponse() {
        return new GJaxbFindScenariosByMetricsResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaign }
     * 
     */
    public GJaxbGetCampaign createGJaxbGetCampaign() {
        return new GJaxbGetCampaign();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaignResponse }
     * 
     */
    public GJaxbGetCampaignResponse createGJaxbGetCampaignResponse() {
        return new GJaxbGetCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeleteCampaign }
     * 
     */
    public GJaxbDeleteCampaign createGJaxbDeleteCampaign() {
        return new GJaxbDeleteCampaign();
    }

    /**
     * Create an instance of {@link GJaxbDeleteCampaignResponse }
     * 
     */
    public GJaxbDeleteCampaignResponse createGJaxbDeleteCampaignResponse() {
        return new GJaxbDeleteCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbUpdateCampaign.Set }
     * 
     */
    public GJaxbUpdateCampaign.Set createGJaxbUpdateCampaignSet() {
        // Creates the nested Set class of GJaxbUpdateCampaign. It needs its own create method
        // because it is a separate bound class.
        return new GJaxbUpdateCampaign.Set();
    }

    /**
     * Create an instance of {@link GJaxbUpdateCampaignResponse }
     * 
     */
    public GJaxbUpdateCampaignResponse createGJaxbUpdateCampaignResponse() {
        // The returned object has no properties. Marshalling it produces an empty element.
        return new GJaxbUpdateCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetAllCampaignsWithoutResources }
     * 
     */
    public GJaxbGetAllCampaignsWithoutResources createGJaxbGetAllCampaignsWithoutResources() {
        return new GJaxbGetAllCampaignsWithoutResources();
    }

    /**
     * Create an instance of {@link GJaxbGetAllCampaignsWithoutResourcesResponse }
     * 
     */
    public GJaxbGetAllCampaignsWithoutResourcesResponse createGJaxbGetAllCampaignsWithoutResourcesResponse() {
        return new GJaxbGetAllCampaignsWithoutResourcesResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaignsWithoutResourcesByUser }
     * 
     */
    public GJaxbGetCampaignsWithoutResourcesByUser createGJaxbGetCampaignsWithoutResourcesByUser() {
        return new GJaxbGetCampaignsWithoutResourcesByUser();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaignsWithoutResourcesByUserResponse }
     * 
     */
    public GJaxbGetCampaignsWithoutResourcesByUserResponse createGJaxbGetCampaignsWithoutResourcesByUserResponse() {
        // The list inside the returned response starts null and is created on the first
        // getCampaign() call.
        return new GJaxbGetCampaignsWithoutResourcesByUserResponse();
    }

    /**
     * Create an instance of {@link GJaxbCreateCampaignFault }
     * 
     */
    public GJaxbCreateCampaignFault createGJaxbCreateCampaignFault() {
        return new GJaxbCreateCampaignFault();
    }

    /**
     * Create an instance of {@link GJaxbStartCampaign }
     * 
     */
    public GJaxbStartCampaign createGJaxbStartCampaign() {
        // The param list of the returned request is null until getParam() is first read.
        return new GJaxbStartCampaign();
    }

    /**
     * Create an instance of {@link GJaxbStartCampaignResponse }
     * 
     */
    public GJaxbStartCampaignResponse createGJaxbStartCampaignResponse() {
        return new GJaxbStartCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbPauseCampaign }
     * 
     */
    public GJaxbPauseCampaign createGJaxbPauseCampaign() {
        return new GJaxbPauseCampaign();
    }

    /**
     * Create an instance of {@link GJaxbPauseCampaignResponse }
     * 
     */
    public GJaxbPauseCampaignResponse createGJaxbPauseCampaignResponse() {
        return new GJaxbPauseCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbStopCampaign }
     * 
     */
    public GJaxbStopCampaign createGJaxbStopCampaign() {
        return new GJaxbStopCampaign();
    }

    /**
     * Create an instance of {@link GJaxbStopCampaignResponse }
     * 
     */
    public GJaxbStopCampaignResponse createGJaxbStopCampaignResponse() {
        return new GJaxbStopCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetScenariosFromCampaign }
     * 
     */
    public GJaxbGetScenariosFromCampaign createGJaxbGetScenariosFromCampaign() {
        return new GJaxbGetScenariosFromCampaign();
    }

    /**
     * Create an instance of {@link GJaxbGetScenariosFromCampaignResponse }
     * 
     */
    public GJaxbGetScenariosFromCampaignResponse createGJaxbGetScenariosFromCampaignResponse() {
        // The scenario list of the returned response is created lazily, on the first getScenario()
        // call.
        return new GJaxbGetScenariosFromCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbCountScenariosByMetrics }
     * 
     */
    public GJaxbCountScenariosByMetrics createGJaxbCountScenariosByMetrics() {
        return new GJaxbCountScenariosByMetrics();
    }

    /**
     * Create an instance of {@link GJaxbCountScenariosByMetricsResponse }
     * 
     */
    public GJaxbCountScenariosByMetricsResponse createGJaxbCountScenariosByMetricsResponse() {
        return new GJaxbCountScenariosByMetricsResponse();
    }

    /**
     * Create an instance of {@link GJaxbResetCampaign }
     * 
     */
    public GJaxbResetCampaign createGJaxbResetCampaign() {
        return new GJaxbResetCampaign();
    }

    /**
     * Create an instance of {@link GJaxbResetCampaignResponse }
     * 
     */
    public GJaxbResetCampaignResponse createGJaxbResetCampaignResponse() {
        return new GJaxbResetCampaignResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaignWithoutResources }
     * 
     */
    public GJaxbGetCampaignWithoutResources createGJaxbGetCampaignWithoutResources() {
        // The returned request has a null campaignId until setCampaignId is called.
        return new GJaxbGetCampaignWithoutResources();
    }

    /**
     * Create an instance of {@link GJaxbGetCampaignWithoutResourcesResponse }
     * 
     */
    public GJaxbGetCampaignWithoutResourcesResponse createGJaxbGetCampaignWithoutResourcesResponse() {
        return new GJaxbGetCampaignWithoutResourcesResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddConceptsPostAnalyze }
     * 
     */
    public GJaxbAddConceptsPostAnalyze createGJaxbAddConceptsPostAnalyze() {
        return new GJaxbAddConceptsPostAnalyze();
    }

    /**
     * Create an instance of {@link GJaxbAddConceptsPostAnalyzeResponse }
     * 
     */
    public GJaxbAddConceptsPostAnalyzeResponse createGJaxbAddConceptsPostAnalyzeResponse() {
        return new GJaxbAddConceptsPostAnalyzeResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddConceptsPostAnalyzeFault }
     * 
     */
    public GJaxbAddConceptsPostAnalyzeFault createGJaxbAddConceptsPostAnalyzeFault() {
        // Fault classes do not need a response pair. Each has its own create method, so the
        // context still knows it.
        return new GJaxbAddConceptsPostAnalyzeFault();
    }

}
