/*
 * Runs PRIO campaigns: it turns each process to deploy into a queue of scenarios built from an
 * objectives risk model, builds a runSync request per scenario, and runs it either in-process on a
 * local workflow engine or over SOAP. The returned indicators, the timing and the activated
 * parameters are then folded into a GJaxbScenario. The constructor fills processGenerators through
 * ServiceLoader, and that list must be ready before runScenario reaches
 * generateSpecificAnalysisFromStrategy, which runs only after a successful run with a response.
 * Shared state is the SOAP sender, the cached local engine and the two notification futures.
 * Successive notifications are chained onto those futures.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaign.manager.server.util.MetricHelper;
import fr.belmerix.gind.campaign.manager.server.util.ResourceHelper;
import fr.belmerix.gind.campaignManager.client.data.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.model.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.model.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.model.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.model.GJaxbLongestPath;
import fr.belmerix.gind.campaignManager.data.model.GJaxbMetric;
import fr.belmerix.gind.campaignManager.data.model.GJaxbNumericValue;
import fr.belmerix.gind.campaignManager.data.model.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.model.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.model.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.model.GJaxbSpecificAnalysis;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.workflow.engine.WSWorkflowProcess;
import fr.belmerix.gind.workflow.engine.WorkflowContainer;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbIndicator;
import fr.weltavo.emac.defaultprocess.data.GJaxbParameter;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.websocket.command.data.GJaxbGetResult;

import jakarta.xml.soap.SOAPFault;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Impedance specific adaptation for running scenario.
 *
 */
@SuppressWarnings("rawtypes")
public class PRIOCampaignRunner extends AbstractCampaignRunner {

    private static final Logger LOG = LoggerFactory.getLogger(PRIOCampaignRunner.class.getName());

    /**
     * Built with no interceptors; it is used only when no local workflow engine is found in the
     * registry.
     */
    private SOAPSender sender = null;
    /**
     * Filled by initProcessGenerator and read by generateSpecificAnalysisFromStrategy to find the
     * analyzer matching the strategy a process was deduced by.
     */
    private List<AbstractProcessGenerator> processGenerators = new ArrayList<>();
    /**
     * Holds the first asynchronous notification task. Later notifications are attached to it with
     * thenRun, and the field keeps pointing at that first task.
     */
    private CompletableFuture<Void> futurIosim = null;
    private CompletableFuture<Void> futurIoda = null;
    /**
     * Cached on first successful lookup. While the registry returns null, every call looks it up
     * again.
     */
    private WorkflowContainer localWorkflowEngine = null;

    @SuppressWarnings("unchecked")
    public PRIOCampaignRunner() throws Exception {

        sender = new SOAPSender(new SOAPInterceptor[0]);
        // Must run before any scenario is analysed, since the generator list is otherwise empty
        // and no specific analysis is produced.
        initProcessGenerator();

    }

    /**
     * This method initializes collaborative process generators from plugin module
     */
    public void initProcessGenerator() {
        ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
        // Clearing before reloading makes a repeated call replace the generators rather than
        // append duplicates. reload() drops the loader's provider cache, so each call creates
        // fresh instances.
        processGenerators.clear();
        processGeneratorLoader.reload();
        Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
        while (processGeneratorsIterator.hasNext()) {
            AbstractProcessGenerator processGenerator = (AbstractProcessGenerator) processGeneratorsIterator.next();
            processGenerators.add(processGenerator);
        }
    }

    private WorkflowContainer getLocalWorkflowEngine() {
        // Lazy lookup. A null result is not cached, so a local engine registered later is still
        // picked up.
        if (localWorkflowEngine == null) {
            localWorkflowEngine = LocalRegistry.getInstance().findWSImplementation(WorkflowContainer.class);
        }
        return localWorkflowEngine;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return "PRIO";
    }

    /**
     * {@inheritDoc}
     */
    public Future<EvaluatorResult> loadScenarios(GJaxbCampaign campaign, boolean restartOnFailure) throws Exception {
        // The whole load runs on a separate thread. The campaign's scenario count is reset to 0
        // and then summed across processes, and each process's added-in-queue count is summed into
        // scenariosAddInqueue.
        Callable<EvaluatorResult> scenarioFutur = new Callable<EvaluatorResult>() {
            @Override
            public EvaluatorResult call() throws Exception {
                campaign.setNumberOfScenario(0);
                int scenariosAddInqueue = 0;
                EvaluatorResult result = new EvaluatorResult(PRIOCampaignRunner.this);
                // One ScenarioAnalyzer per process to deploy. The objectives model is looked up
                // only in the first variant's other resources, while all variants are handed to
                // the analyzer.
                for (GJaxbCampaign.ProcessesToDeploy.AnotherProcess aProc : campaign.getProcessesToDeploy().getAnotherProcess()) {
                    // create scenario configuration
                    GJaxbResourceType riskResource = ResourceHelper.findResource(RegExpHelper.toRegexFriendlyName(PluginCollaborativeModel.OBJECTIVES_PACKAGE_NAME) + ".xml",
                            aProc.getProcessVariant().get(0).getProcessToDeploy().getOtherResources());
                    GJaxbGenericModel riskModel = riskResource.getGenericModel();
                    // A resource with no generic model still yields an analyzer, working on an
                    // empty model.
                    if (riskModel == null) {
                        riskModel = new GJaxbGenericModel();
                    }
                    ScenarioAnalyzer scenarioAnalyzer = new ScenarioAnalyzer(riskModel, PRIOCampaignRunner.this, campaign, restartOnFailure, aProc.getProcessVariant());
                    ScenarioAnalyzer.ScenarioAnalyzerResult scenarioResults = scenarioAnalyzer.generateAllScenarioFromRiskManagement(true);
                    // A process that yields no scenario aborts the task. Counts already added stay
                    // on the campaign object, but updateCampaign below is not reached.
                    if (scenarioResults.getNumberOfScenarioFound() == 0) {
                        throw new Exception("scenario found cannot be equals to 0 !!!");
                    }
                    // Example: two processes yielding 3 and 5 scenarios leave the campaign with 8.
                    campaign.setNumberOfScenario(campaign.getNumberOfScenario() + scenarioResults.getNumberOfScenarioFound());
                    scenariosAddInqueue += scenarioResults.getScenarioAddedInQueue();
                }
                // The campaign is persisted once, after all processes have been analysed.
                campaignManager.updateCampaign(campaign);
                LOG.debug("scenario found 1: campaign.getNumberOfScenario() = " + campaign.getNumberOfScenario());
                LOG.debug("scenario found 2: scenariosAddInqueue = " + scenariosAddInqueue);
                LOG.debug("load scenarios ended");
                result.setScenarioAddedInQueue(scenariosAddInqueue);
                result.setNumberOfScenario(campaign.getNumberOfScenario());

                return result;
            }
        };
        // One single-thread executor per call. shutdown() right after submit lets the task finish
        // and then releases the thread. A thrown exception reaches the caller as an
        // ExecutionException from Future.get().
        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<EvaluatorResult> future = service.submit(scenarioFutur);
        service.shutdown();
        return future;
    }

    /**
     * Create runSync Request for collaborative model process
     */
    @SuppressWarnings("deprecation")
	public GJaxbRunSync createRequest(GJaxbInputRequest inputRequest, GJaxbProcessToDeploy processToDeploy, JSONObject scenarioParams, List<GJaxbParam> params,
            String specificTag, GJaxbExperimentalPlan experimentalPlan) throws Exception {
        GJaxbRunSync request = new GJaxbRunSync();

        // The execution type is set to SIMULATION only when the experimental plan has a type;
        // otherwise it stays unset.
        if (experimentalPlan.isSetType()) {
            request.setExecutionType(GJaxbExecType.SIMULATION);
        }

        assert (request.getExecutionType() != null);

        String processName = processToDeploy.getProcessName();
        String sampleName = processToDeploy.getSampleName();
        String rangeStrategyName = processToDeploy.getRangeStrategyName();
        // The name joins the non-blank parts with " - ". Example: process "P", scenario "S1",
        // blank sample, range strategy "R", input request "D" gives "P - S1 - R - D". The scenario
        // name is always included, and JSONObject.get throws JSONException if "name" is absent.
        String name = "";
        if (processName != null && !processName.trim().isEmpty()) {
            name += processName;
        }
        name += (name.isEmpty() ? "" : " - ") + scenarioParams.get("name").toString();
        if ((sampleName != null && !sampleName.trim().isEmpty())) {
            name += (name.isEmpty() ? "" : " - ") + sampleName;
        }

        if ((rangeStrategyName != null && !rangeStrategyName.trim().isEmpty())) {
            name += (name.isEmpty() ? "" : " - ") + rangeStrategyName;
        }

        if (inputRequest != null && inputRequest.getName() != null && !inputRequest.getName().trim().isEmpty()) {
            name += (name.isEmpty() ? "" : " - ") + inputRequest.getName();
        }

        // "name" is always added. runScenario relies on it through nameParam.getValue().
        request.getParameter().add(ParametersUtil.createParameter("name", name));

        // The five activation parameters are copied unchanged from scenarioParams.
        // extractMetricsFromImpedancesOutputResponse reads them back by the same names.
        request.getParameter().add(ParametersUtil.createParameter("potentialities", scenarioParams.get("potentialities")));
        request.getParameter().add(ParametersUtil.createParameter("risks", scenarioParams.get("risks")));
        request.getParameter().add(ParametersUtil.createParameter("opportunities", scenarioParams.get("opportunities")));
        request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenarioParams.get("preventiveStrategies")));
        request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenarioParams.get("correctiveStrategies")));
        // The sample name travels under the "granularity" parameter name.
        request.getParameter().add(ParametersUtil.createParameter("granularity", sampleName));
        request.getParameter().add(ParametersUtil.createParameter("rangeStrategyName", rangeStrategyName));

        // add datatset provided by user as input data
        if (inputRequest != null && !inputRequest.getAny().isEmpty()) {
            request.setInputData(new GJaxbRunSync.InputData());
            request.getInputData().getAny().addAll(inputRequest.getAny());
        }
        return request;
    }

    /**
     * Runs the runSync request on the workflow engine and builds the resulting scenario
     */
    public GJaxbScenario runScenario(GJaxbCampaign campaign, CampaignProcessDeployer processDeployer, GJaxbRunSync requestRun, String currentUserAES) throws Exception {
        // Missing parameters come back as null. Only "name" is dereferenced unconditionally, while
        // sample and range strategy are applied only when present.
        GJaxbParameter nameParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "name");
        GJaxbParameter grParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "sampleName");
        GJaxbParameter rangeStrategySelectedParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "rangeStrategyName");

        // run scenario and retreive results traces
        GJaxbScenario scenario = new GJaxbScenario();

        // Initialize the scenario
        scenario.setId(UUID.randomUUID().toString());
        // A fresh random id is assigned per run, so rerunning the same request produces a distinct
        // scenario.
        scenario.setCampaignId(campaign.getId());
        scenario.setProjectId(campaign.getProjectId());
        scenario.setName(nameParam.getValue());
        scenario.setSampleName(processDeployer.getProcessToDeploy().getSampleName());
        // The dataset name comes from the first input request of the deployed process, or null
        // when there is none.
        scenario.setDataSetName(processDeployer.getProcessToDeploy().getInputRequest().isEmpty() ? null : processDeployer.getProcessToDeploy().getInputRequest().get(0).getName());

        // A "sampleName" request parameter, when present, overrides the sample name taken from the
        // deployer just above.
        if (grParam != null)
            scenario.setSampleName(grParam.getValue());

        if (rangeStrategySelectedParam != null)
            scenario.setRangeStrategySelected(rangeStrategySelectedParam.getValue());

        scenario.setProcessToDeploy(processDeployer.getProcessToDeploy());

        // Initialize the metrics processing timing
        GregorianCalendar calStart = (GregorianCalendar) GregorianCalendar.getInstance();
        // The start is taken before the header is built and the engine is called, so the measured
        // time includes dispatch and any failure handling.
        long start = calStart.getTimeInMillis();
        scenario.setStartAt(XMLGregorianCalendarHelper.getInstance().getNewCalendar(calStart.getTime()));

        // Initialize the workflow request SOAP header
        boolean isSoapFault = false;
        // The header carries four entries: the websocket command endpoint from the context, the
        // caller's encrypted user, a flag asking the engine to run without its own thread, and
        // monitoring turned off.
        SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
            {
                put(new QName("http://fr.belmerix.gind/", "websocketCommandSOAPEndpoint"), (String) campaignManager.getContext().get("ioda-command-service"));
                put(new QName("http://fr.belmerix.gind/", "currentUser"), currentUserAES);
                put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
                put(new QName("http://fr.belmerix.gind/", "activateMonitoring"), "false");
            }
        });

        // Execute the collaborative process
        GJaxbRunSyncResponse responseRun = null;
        // The dispatcher chooses one endpoint among those the process was deployed to. That
        // address is used both as the local map key and as the SOAP target.
        String workflowEngineUrl = campaignManager.getDispatcher().next(processDeployer.getDeployResult()).getEndpointAddress();
        try {
            // Local path: the request object is passed in-process with an in-out context. If no
            // workflow process is registered under that URL, responseRun stays null and no failure
            // is flagged.
            if (getLocalWorkflowEngine() != null) {
                Map<String, Object> context = Collections.synchronizedMap(new HashMap<String, Object>());
                context.put("pattern", "in-out");
                context.put("messageQName", QName.valueOf("{http://www.emac.weltavo.fr/DefaultProcess/}runSyncRequest"));
                context.put("soapHeader", header);
                LOG.debug("addresses: " + getLocalWorkflowEngine().getEndpointsWFMap());
                WSWorkflowProcess wp = getLocalWorkflowEngine().getEndpointsWFMap().get(URI.create(workflowEngineUrl).toURL());
                if (wp != null) {
                    responseRun = wp.acceptSync(requestRun, context);
                }
            } else {
                // Remote path: marshal to DOM, send with the runSync SOAPAction, strip the
                // envelope, and unmarshal the payload back into a response object.
                Document request = XMLJAXBContext.getInstance().marshallAnyElement(requestRun);
                LOG.debug("Request to send:\n " + XMLPrettyPrinter.print(request));
                Document resp = sender.sendSoapRequest(request, workflowEngineUrl, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
                Document payload = SOAPHandler.extractPayload(resp, false);
                responseRun = (GJaxbRunSyncResponse) XMLJAXBContext.getInstance().unmarshallDocument(payload, GJaxbRunSyncResponse.class);
            }
        } catch (Throwable e) {
            LOG.error("scenario failed: " + scenario.getName(), e);
            isSoapFault = true;

            // Forging the short error trace in case of known fault from
            // the workflow engine
            e.printStackTrace();
            // Only a SOAP fault whose detail holds a workflowErrorDetails element yields the
            // engine's own message and stack trace. Every other failure keeps the full local stack
            // trace and no error message.
            if (e instanceof SOAPFaultException) {
                SOAPFault sf = ((SOAPFaultException) e).getFault();
                NodeList nl = sf.getDetail() != null ? sf.getDetail().getElementsByTagNameNS("http://www.emac.weltavo.fr", "workflowErrorDetails") : null;
                Element error = nl != null ? (Element) nl.item(0) : null;
                if (error != null) {
                    String message = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "message")).getTextContent();
                    String stacktrace = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "stacktrace")).getTextContent();
                    scenario.setErrorMessage(message);
                    // Stack traces are wrapped in a CDATA section so their characters are kept as
                    // text when the scenario is serialised to XML.
                    scenario.setErrorStackTrace("<![CDATA[" + stacktrace + "]]>");
                } else {
                    scenario.setErrorStackTrace("<![CDATA[" + ExceptionUtils.getStackTrace(e) + "]]>");
                }
            } else {
                scenario.setErrorStackTrace("<![CDATA[" + ExceptionUtils.getStackTrace(e) + "]]>");
            }
        }

        // Managing the basic scenario timing metrics
        GregorianCalendar calEnd = (GregorianCalendar) GregorianCalendar.getInstance();
        long end = calEnd.getTimeInMillis();
        scenario.setEndAt(XMLGregorianCalendarHelper.getInstance().getNewCalendar(calEnd.getTime()));
        // Elapsed milliseconds. Example: start at 1000 and end at 4500 give a time of 3500.
        scenario.setTime(end - start);

        // Making specific metrics extraction if the scenario was done without
        // trouble
        if (!isSoapFault) {
            // Success means no exception was caught; the response may still be null on the local
            // path.
            scenario.setSuccess(true);
            extractMetricsFromImpedancesOutputResponse(campaign, requestRun, responseRun, scenario);
        } else {
            scenario.setSuccess(false);
        }
        return scenario;
    }

    /**
     * Extracts the IMPEDANCES specific metrics and absorbs them in the scenario
     * definition for later easy grouping.
     *
     * @param campaign
     * @param requestRun
     * @param response
     * @param scenario
     */
    private void extractMetricsFromImpedancesOutputResponse(GJaxbCampaign campaign, GJaxbRunSync requestRun, GJaxbRunSyncResponse response, GJaxbScenario scenario) throws Exception {
        // Request and response are stored on the scenario even when the response is null. All
        // later extraction is skipped in that case.
        scenario.setRequest(new GJaxbScenario.Request());
        scenario.getRequest().setRunSync(requestRun);
        scenario.setResponse(new GJaxbScenario.Response());
        scenario.getResponse().setRunSyncResponse(response);

        // Adding each simulation output in the scenario
        if (response != null) {
            // Builds one log line listing each process indicator value and, when present, the
            // names of the nodes on its longest path.
            StringBuffer msgToLog = new StringBuffer();
            msgToLog.append("scenario id: " + scenario.getId() + " scenario name: " + scenario.getName() + ", ");
            msgToLog.append("Process Indicator: ");
            response.getSimulationResults().getSimulationOutputByCategoryProcess().getIndicator().stream().forEach(m -> {
                msgToLog.append(" " + m.getModel().getName() + ": " + m.getModel().getProcessValue());
                if (m.getModel().getLongestPath() != null) {
                    msgToLog.append("Longest Path: ");

                    m.getModel().getLongestPath().getNode().stream().forEach(t -> {
                        msgToLog.append(GenericModelHelper.getName(t) + ", ");
                    });
                }
            });
            LOG.info(msgToLog.toString());

            // add metrics
            synchronized (scenario.getMetric()) {
                for (GJaxbIndicator m : response.getSimulationResults().getSimulationOutputByCategoryProcess().getIndicator()) {
                    GJaxbMetric metric = MetricHelper.findMetric(m.getModel().getName(), scenario.getMetric());
                    if (metric == null) {
                        metric = new GJaxbMetric();
                        metric.setName(m.getModel().getName());
                        scenario.getMetric().add(metric);
                    }
                    if (m.getModel().getName().equals(m.getModel().getName())) {
                        metric.setProcessValue(new GJaxbNumericValue());
                        metric.getProcessValue().setValueDouble(m.getModel().getProcessValue().getSimulatedValue());

                        if (m.getModel().getLongestPath() != null && !m.getModel().getLongestPath().getNode().isEmpty()) {
                            metric.setLongestPath(new GJaxbLongestPath());
                            metric.getLongestPath().getNode().addAll(m.getModel().getLongestPath().getNode());
                        }
                    }
                }
            }
            // The potentialities probability is also recorded as a "probability" metric. It is
            // appended without a lookup, unlike the indicator metrics above.
            scenario.setOpportunityThreatsProbability(response.getSimulationResults().getPotentialitiesProbability());
            GJaxbMetric probability_metric = new GJaxbMetric();
            probability_metric.setName("probability");
            probability_metric.setProcessValue(new GJaxbNumericValue());
            probability_metric.getProcessValue().setValueDouble(scenario.getOpportunityThreatsProbability());
            scenario.getMetric().add(probability_metric);

            // add parameters used
            GJaxbParameter otParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "potentialities");
            scenario.setOpportunityThreatsActivated(otParams.getValue());

            GJaxbParameter risksParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "risks");
            scenario.setRisksActivated(risksParams.getValue());

            GJaxbParameter opportunitiesParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "opportunities");
            scenario.setOpportunitiesActivated(opportunitiesParams.getValue());

            GJaxbParameter preventiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "preventiveStrategies");
            scenario.setPreventivesStrategiesActivated(preventiveStrategiesParam.getValue());

            GJaxbParameter correctiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "correctiveStrategies");
            scenario.setCorrectivesStrategiesActivated(correctiveStrategiesParam.getValue());

            // generate specific analysis from strategy used in process
            generateSpecificAnalysisFromStrategy(campaign, scenario);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void webSocketNotificationCampaign(GJaxbCampaign campaign, GJaxbScenario scenario, boolean sendToRIODA, boolean sendToRIOSIM) throws Exception {

        // Nothing is built unless at least one command service is configured in the context.
        if (campaignManager.getContext().get("iosepe-command-service") != null || campaignManager.getContext().get("ioda-command-service") != null) {
            // Building the partial campaign in order to avoid too big message
            // supplying only not null data currently
            GJaxbCampaign clonedCampaign = GenericModelHelper.clone(campaign, campaign.getClass());
            GJaxbScenario clonedScenario = GenericModelHelper.clone(scenario, scenario.getClass());

            clonedCampaign.setProcessesToDeploy(null);
            clonedCampaign.setExperimentalPlan(null);

            // Minimize the scenario in order to stay lightweight
            CampaignManagerImpl.minimizeScenario(clonedScenario, false, false);

            // Building the global campaign already used for result delivering
            GJaxbGlobalCampaign gcampaign = new GJaxbGlobalCampaign();
            gcampaign.setCampaign(clonedCampaign);
            gcampaign.getScenario().add(clonedScenario);
            GJaxbGetResult requestCmdResult = new GJaxbGetResult();
            // The JSON payload is built once and shared by both notification tasks.
            requestCmdResult.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(gcampaign));

            if (campaignManager.getContext().get("iosepe-command-service") != null && sendToRIOSIM) {
                // Sending the result to the IOSIM
                synchronized (this) {
                    if (futurIosim == null) {
                        futurIosim = CompletableFuture.runAsync(() -> {
                            sendNotifToIosim(campaign.getId(), requestCmdResult);
                        });
                    } else {
                        futurIosim.thenRun(() -> {
                            sendNotifToIosim(campaign.getId(), requestCmdResult);
                        });
                    }
                }

            }
            if (campaignManager.getContext().get("ioda-command-service") != null && sendToRIODA) {
                // Sending the result to the IODA
                if (futurIoda == null) {
                    futurIoda = CompletableFuture.runAsync(() -> {
                        sendNotifToIoda(campaign.getId(), requestCmdResult);
                    });
                } else {
                    futurIoda.thenRun(() -> {
                        sendNotifToIoda(campaign.getId(), requestCmdResult);
                    });
                }
            }
        }
    }

    /**
     * @param campaignId
     * @param requestCmdResult
     */
    private void sendNotifToIosim(String campaignId, GJaxbGetResult requestCmdResult) {
        // Exceptions are caught and logged as warnings, so a failure never propagates into the
        // chained future.
        try {
            // no notification is currently sent to IOSIM
            if (campaignManager.getContext().get("iosepe-command-service") != null) {
            }
        } catch (Exception e) {
            LOG.warn("Impossible to send event to browser/dw R-IOSIM on '" + campaignManager.getContext().get("iosepe-command-service") + "' !!!: " + e.getMessage());
        }
    }

    /**
     * @param campaignId
     * @param requestCmdResult
     */
    private void sendNotifToIoda(String campaignId, GJaxbGetResult requestCmdResult) {
        try {
            if (campaignManager.getContext().get("ioda-command-service") != null) {
                // The websocket id is the campaign id prefixed with "campaign_"; for example,
                // campaign id "42" gives "campaign_42".
                requestCmdResult.setWebsocketId("campaign_" + campaignId);
            }
        } catch (Exception e) {
            // Failures are only logged at warn level with the configured endpoint, and the
            // exception is not rethrown.
            LOG.warn("Impossible to send event to browser/dw R-IODA on '" + campaignManager.getContext().get("ioda-command-service") + "' !!!: " + e.getMessage());
        }
    }

    /**
     * @param campaign
     * @param scenario
     * @throws Exception 
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    private void generateSpecificAnalysisFromStrategy(GJaxbCampaign campaign, GJaxbScenario scenario) throws Exception {

        // Without a deployed process model there is no start event to read, and no specific
        // analysis is produced.
        GJaxbGenericModel process = null;
        if (scenario.getProcessToDeploy() != null && scenario.getProcessToDeploy().getProcess() != null) {
            process = scenario.getProcessToDeploy().getProcess().getGenericModel();
        }

        if (process != null) {
            GJaxbNode startEvent = null;
            // search for strategy generated
            GenericModelManager mm = new GenericModelManager(process);
            // Only the first start event of the collaborative namespace is consulted when a
            // process has several.
            List<GJaxbNode> startEvents = mm.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Start_Event"));
            if (startEvents.size() > 0) {
                startEvent = startEvents.get(0);
            }

            if (startEvent != null) {
                // generate response analysis

                GJaxbProperty stratProp = GenericModelHelper.findProperty("process deduced by", startEvent.getProperty());

                if (stratProp != null && stratProp.getValue() != null && !stratProp.getValue().trim().isEmpty()) {
                    String strategyName = stratProp.getValue();

                    // A generator matches when it has a campaign analyzer and the simple class
                    // name of its deduction strategy contains the strategy name. For example,
                    // "Risk" matches a class named "RiskDeductionStrategy". Each match gets a
                    // fresh specific analysis before its analyzer runs.
                    for (AbstractProcessGenerator gen : processGenerators) {
                        if (gen.getCampaignAnalyzer() != null) {
                            // search strategy generated
                            if (gen.getDeductionStrategy().getClass().getSimpleName().contains(strategyName)) {
                                scenario.setSpecificAnalysis(new GJaxbSpecificAnalysis());
                                scenario.getSpecificAnalysis().setStrategyUsed(strategyName);

                                gen.getCampaignAnalyzer().generateSpecificAnalysis(mm, campaign, scenario);
                            }

                        }

                    }
                }
            }

        }
    }
}
