/*
 * Runs process-simulation campaigns: it derives scenarios from a campaign's risk model, builds one
 * run request per scenario, sends it to a workflow engine, and turns the response into a scenario
 * record with timing, impedance values and an optional strategy analysis. loadScenario starts
 * scenario generation in the background through ScenarioAnalyzer, which calls back into
 * createRequest and runScenario. runScenario uses an in-process workflow engine when the local
 * registry has one, and otherwise sends SOAP over the network. webSocketNotificationCampaign then
 * pushes a reduced copy of each result to two dashboard services, again locally or over SOAP.
 * Process generators found by ServiceLoader, and service handles looked up lazily, are kept in
 * fields shared across these calls.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.campaign.manager.server.util.ResourceHelper;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.GJaxbNumericValue;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbSpecificAnalysis;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.plugin.AbstractImpedancePlugin;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbParameter;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.belmerix.gind.websocket.command.ObjectFactory;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.ArrayList;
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
import jakarta.xml.soap.SOAPFault;
import jakarta.xml.ws.soap.SOAPFaultException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Concrete campaign runner; the campaignManager and impedanceManager fields it reads are inherited
 * from AbstractCampaignRunner.
 */
public class PROCCampaignRunner extends AbstractCampaignRunner {

	static {
		// Registers the websocket command ObjectFactory with the shared JSON context so
		// GJaxbGetResult and related types can be marshalled to JSON; any failure is rethrown
		// unchecked and stops the class from loading.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(PROCCampaignRunner.class.getName());

	/** The sender. */
	private SOAPSender sender = null;

	/**
	 * Filled by initProcessGenerator and scanned by generateSpecificAnalysisFromStrategy to find
	 * an analyzer for the strategy a process was deduced by.
	 */
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<>();
	/**
	 * Notification chains, created on the first send to each service; later sends are attached to
	 * them so they start only after that first send has completed.
	 */
	private CompletableFuture<Void> futurIosim = null;
	private CompletableFuture<Void> futurIoda = null;
	/**
	 * Local handles found lazily through LocalRegistry; while a lookup returns null, the next call
	 * looks again and callers fall back to SOAP.
	 */
	private WSContainer localWorkflowEngine = null;
	private GenericApplicationService localIoda = null;
	private GenericApplicationService localIosim = null;

	/**
	 * Instantiates a new PROC campaign runner.
	 * 
	 * @throws Exception
	 *
	 */
	public PROCCampaignRunner() throws Exception {
		super();
		sender = new SOAPSender();
		initProcessGenerator();
	}

	/**
	 * Rebuilds the generator list from every AbstractProcessGenerator implementation visible to
	 * ServiceLoader; the list is cleared first, so calling this again replaces the generators
	 * rather than adding duplicates.
	 */
	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			processGenerators.add(processGenerator);
		}
	}

	/**
	 * Returns the in-process workflow engine when one is registered; runScenario uses null as the
	 * signal to send the request remotely.
	 */
	private WSContainer getLocalWorkflowEngine() {
		if (localWorkflowEngine == null) {
			localWorkflowEngine = LocalRegistry.getInstance().findWSImplementation(WSContainer.class);
		}
		return localWorkflowEngine;
	}

	private GenericApplicationService getLocalIoda() {
		if (localIoda == null) {
			localIoda = (GenericApplicationService) LocalRegistry.getInstance().findDWImplementation("ioda-suite");
		}
		return localIoda;
	}

	private GenericApplicationService getLocalIosim() {
		if (localIosim == null) {
			localIosim = (GenericApplicationService) LocalRegistry.getInstance().findDWImplementation("iosim");
		}
		return localIosim;
	}

	@Override
	public String getName() {
		return "PROC";
	}

	/**
	 * Checks for a process to deploy before anything is queued, so an empty campaign fails right
	 * away in the caller instead of later inside the Future.
	 */
	@Override
	public Future<EvaluatorResult> loadScenario(GJaxbCampaign campaign, boolean restartOnFailure) throws Exception {
		if (campaign.getProcessToDeploy() == null || campaign.getProcessToDeploy().isEmpty()) {
			throw new Exception("process to deploy cannot be null !!!");
		}
		// Runs on a separate thread; an exception thrown here, including the zero-scenario case,
		// reaches the caller only as an ExecutionException from Future.get.
		Callable<EvaluatorResult> scenarioFutur = new Callable<EvaluatorResult>() {
			@Override
			public EvaluatorResult call() throws Exception {
				// The count is reset and then rebuilt from the analyzer result, so loading a
				// campaign again does not add to an old total.
				campaign.setNumberOfScenario(0);
				int scenariosAddInqueue = 0;
				PROCCampaignRunner.LOG.debug("number of process to deploy: " + campaign.getProcessToDeploy().size());
				// Only the first process to deploy is searched for a risks.xml resource; without
				// one, an empty generic model is analysed instead.
				GJaxbResourceType riskResource = ResourceHelper.findResource("risks.xml", campaign.getProcessToDeploy().get(0).getOtherResources());
				GJaxbGenericModel riskModel = null;
				if (riskResource == null) {
					riskModel = new GJaxbGenericModel();
				} else {
					String content = riskResource.getContent();
					// The resource content is expected to hold the XML inside a CDATA section; for
					// "<r><![CDATA[<m/>]]></r>" the text between the first opening marker and the
					// last closing marker, "<m/>", is what gets parsed.
					content = content.substring(content.indexOf("<![CDATA[") + "<![CDATA[".length(), content.lastIndexOf("]]>"));

					Document riskDoc = DOMUtil.getInstance().parse(new ByteArrayInputStream(content.getBytes()));
					riskModel = XMLJAXBContext.getInstance().unmarshallDocument(riskDoc, GJaxbGenericModel.class);
				}
				// The analyzer gets this runner as a back-reference, so the scenarios it produces
				// are built and run through this class's overridden methods.
				ScenarioAnalyzer scenarioAnalyzer = new ScenarioAnalyzer(riskModel, PROCCampaignRunner.this, campaign, restartOnFailure);
				ScenarioAnalyzer.ScenarioAnalyzerResult scenarioResults = scenarioAnalyzer.generateAllScenarioFromRiskManagement(true);
				if (scenarioResults.getNumberOfScenarioFound() == 0) {
					throw new Exception("scenario selected cannot be null !!!");
				}
				campaign.setNumberOfScenario(campaign.getNumberOfScenario() + scenarioResults.getNumberOfScenarioFound());
				scenariosAddInqueue += scenarioResults.getScenarioAddedInQueue();
				// Persists the updated scenario count before the result is returned, so the stored
				// campaign matches the EvaluatorResult.
				PROCCampaignRunner.this.campaignManager.updateCampaign(campaign);
				PROCCampaignRunner.LOG.debug("scenario found 1: campaign.getNumberOfScenario() = " + campaign.getNumberOfScenario());
				PROCCampaignRunner.LOG.debug("scenario found 2: scenariosAddInqueue = " + scenariosAddInqueue);
				PROCCampaignRunner.LOG.debug("load scenarion ended");
				EvaluatorResult result = new EvaluatorResult(PROCCampaignRunner.this);
				result.setScenarioAddedInQueue(scenariosAddInqueue);
				result.setNumberOfScenario(campaign.getNumberOfScenario());
				return result;
			}
		};

		// A fresh single-thread executor per call; shutdown right after submit still lets the
		// queued task run, and afterwards the thread ends without being pooled.
		ExecutorService service = Executors.newSingleThreadExecutor();
		Future<EvaluatorResult> futur = service.submit(scenarioFutur);
		service.shutdown();
		return futur;
	}

	/**
	 * Builds the run request from the plan's impedance selection, the execution type, a display
	 * name and the scenario's activation lists; the "name", "granularity" and activation
	 * parameters added here are read back later by runScenario and
	 * extractImpedanceFromOutputResponse.
	 */
	@Override
	public GJaxbRunSync createRequest(GJaxbProcessToDeploy processToDeploy, JSONObject scenarioParams, List<GJaxbParam> params, String specificTag, GJaxbExperimentalPlan experimentalPlan) throws Exception {
		GJaxbRunSync request = new GJaxbRunSync();
		JSONArray selectedImpedances = new JSONArray();
		// Each plan impedance, selected or not, becomes a JSON object such as
		// {"name":"cost","selected":true} in the "selectedImpedances" array.
		for (GJaxbExperimentalPlan.SelectedImpedances imp : experimentalPlan.getSelectedImpedances()) {
			JSONObject impJSON = new JSONObject();
			impJSON.put("name", imp.getName());
			impJSON.put("selected", imp.isSelected());
			selectedImpedances.put(impJSON);
		}
		// Only the first input request is used; the assert is checked only when assertions are
		// enabled.
		assert processToDeploy.getInputRequest().size() == 1;
		GJaxbInputRequest inputRequest = processToDeploy.getInputRequest().get(0);

		request.getParameter().add(ParametersUtil.createParameter("selectedImpedances", selectedImpedances));
		// The execution type is matched through the plan type's string value, so both enums must
		// share the same literal values.
		request.setExecutionType(GJaxbExecType.fromValue(experimentalPlan.getType().value()));
		assert request.getExecutionType() != null;

		String processName = processToDeploy.getProcessName();
		String granularity = processToDeploy.getGranularity();
		String strategyName = processToDeploy.getStrategyName();
		// The name joins the non-blank parts with " - "; for process "P", scenario "S1", blank
		// granularity, strategy "St" and no input name it becomes "P - S1 - St". The scenario name
		// is always appended, even when it is blank.
		String name = "";
		if (processName != null && !processName.trim().isEmpty()) {
			name += processName;
		}
		name += (name.isEmpty() ? "" : " - ") + scenarioParams.get("name").toString();
		if (granularity != null && !granularity.trim().isEmpty()) {
			name += (name.isEmpty() ? "" : " - ") + granularity;
		}
		if (strategyName != null && !strategyName.trim().isEmpty()) {
			name += (name.isEmpty() ? "" : " - ") + strategyName;
		}
		if (inputRequest.getName() != null && !inputRequest.getName().trim().isEmpty()) {
			name += (name.isEmpty() ? "" : " - ") + inputRequest.getName();
		}
		request.getParameter().add(ParametersUtil.createParameter("name", name));
		request.getParameter().add(ParametersUtil.createParameter("opportunityThreats", scenarioParams.get("opportunityThreats")));
		request.getParameter().add(ParametersUtil.createParameter("risks", scenarioParams.get("risks")));
		request.getParameter().add(ParametersUtil.createParameter("opportunities", scenarioParams.get("opportunities")));
		request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", scenarioParams.get("preventiveStrategies")));
		request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", scenarioParams.get("correctiveStrategies")));
		request.getParameter().add(ParametersUtil.createParameter("granularity", granularity));
		request.getParameter().add(ParametersUtil.createParameter("strategyName", strategyName));

		// Input data is attached only when the input request carries elements, so the request has
		// no InputData section otherwise.
		if (inputRequest != null && !inputRequest.getAny().isEmpty()) {
			request.setInputData(new GJaxbRunSync.InputData());
			request.getInputData().getAny().addAll(inputRequest.getAny());
		}

		return request;
	}

	/**
	 * Sends one run request and records the outcome as a new scenario with its own random id,
	 * start and end times, duration in milliseconds, input and output messages, and either
	 * impedances or error details.
	 */
	@Override
	public GJaxbScenario runScenario(GJaxbCampaign campaign, CampaignProcessDeployer idi, GJaxbRunSync requestRun) throws Exception {
		JSONObject result = new JSONObject();
		// Header entries pass the dashboard command endpoint taken from the manager context and
		// ask the engine to run without a separate thread and with monitoring off.
		SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
			{
				put(new QName("http://fr.belmerix.gind/", "websocketCommandSOAPEndpoint"), (String) PROCCampaignRunner.this.campaignManager.getContext().get("ioda-command-service"));
				put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
				put(new QName("http://fr.belmerix.gind/", "activateMonitoring"), "false");
			}
		});
		// "name" is expected to be present because createRequest always adds it; granularity and
		// impedanceStrategySelected are copied only when found.
		GJaxbParameter nameParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "name");
		GJaxbParameter grParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "granularity");
		GJaxbParameter impedanceStrategySelectedParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "impedanceStrategySelected");
		GJaxbScenario scenario = new GJaxbScenario();
		scenario.setId(UUID.randomUUID().toString());
		scenario.setCampaignId(campaign.getId());
		scenario.setName(nameParam.getValue());
		if (grParam != null) {
			scenario.setGranularity(grParam.getValue());
		}
		if (impedanceStrategySelectedParam != null) {
			scenario.setImpedanceStrategySelected(impedanceStrategySelectedParam.getValue());

		}
		scenario.setProcessToDeploy(idi.getProcessToDeploy());
		Document request = XMLJAXBContext.getInstance().marshallAnyElement(requestRun);
		// Input and output messages are stored wrapped in CDATA, the same form
		// generateSpecificAnalysisFromStrategy and loadScenario strip when reading content back.
		scenario.setInputMessage("<![CDATA[" + XMLPrettyPrinter.print(request) + "]]>");
		GregorianCalendar cal = null;

		// The start time is taken after the request has been marshalled and printed, so the
		// measured duration covers only the call and its fault handling.
		cal = (GregorianCalendar) GregorianCalendar.getInstance();
		long start = cal.getTimeInMillis();
		scenario.setStartAt(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(cal));

		Document resp = null;
		boolean isSoapFault = false;
		// The dispatcher chooses the engine endpoint from this deployment's result; its address is
		// also the key into the local engine's endpoint map.
		String workflowEngineUrl = campaignManager.getDispatcher().next(idi.getDeployResult()).getEndpointAddress();
		try {
			// Local path: the request is wrapped into a SOAP message and handed straight to the
			// endpoint's handler, which writes its reply into resp; the context sets an in-out
			// exchange and the runSync request message name.
			if (getLocalWorkflowEngine() != null) {
				final Map<String, Object> context = new HashMap<String, Object>();
				context.put("pattern", "in-out");
				context.put("messageQName", QName.valueOf("{http://www.emac.weltavo.fr/DefaultProcess/}runSyncRequest"));
				context.put("soapHeader", header);
				resp = DOMUtil.getInstance().newDocument();
				getLocalWorkflowEngine().getEndpointsWFMap().get(URI.create(workflowEngineUrl).toURL()).accept(SOAPSender.createSOAPMessageRequest(request, header), context, resp);
				// A local fault comes back as a reply document rather than an exception, so its
				// workflow error details are read from resp here.
				if (SOAPHandler.isSoapFault(resp)) {
					isSoapFault = true;
					NodeList nl = resp.getElementsByTagNameNS("http://www.emac.weltavo.fr", "workflowErrorDetails");
					Element error = (Element) nl.item(0);
					String message = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "message")).getTextContent();
					String stacktrace = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "stacktrace")).getTextContent();
					scenario.setErrorMessage(message);
					scenario.setErrorStackTrace("<![CDATA[" + stacktrace + "]]>");
				}
			} else {
				LOG.debug("Request to send:\n " + XMLPrettyPrinter.print(request));
				resp = this.sender.sendSoapRequest(request, workflowEngineUrl, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
			}
		} catch (Throwable e) {
			// Any failure, remote SOAP fault or otherwise, marks the scenario as failed; it is not
			// rethrown, so the caller still gets a scenario record.
			LOG.error("scenario failed: " + scenario.getName(), e);
			isSoapFault = true;
			e.printStackTrace();
			// Only SOAP faults with workflow error details carry a structured message and stack
			// trace. Other failures keep just the local stack trace and leave the error message unset.
			SOAPFault sf = e instanceof SOAPFaultException ? ((SOAPFaultException) e).getFault() : null;
			NodeList nl = sf != null && sf.getDetail() != null ? sf.getDetail().getElementsByTagNameNS("http://www.emac.weltavo.fr", "workflowErrorDetails") : null;
			Element error = nl != null ? (Element) nl.item(0) : null;
			if (error != null) {
				String message = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "message")).getTextContent();
				String stacktrace = DOMUtil.getInstance().findFirstElementByNs(error, new QName("http://www.emac.weltavo.fr", "stacktrace")).getTextContent();
				scenario.setErrorMessage(message);
				scenario.setErrorStackTrace("<![CDATA[" + stacktrace + "]]>");
			} else {
				scenario.setErrorStackTrace("<![CDATA[" + ExceptionUtils.getStackTrace(e) + "]]>");
			}
		}

		// End time and duration are recorded for successful and failed runs alike.
		cal = (GregorianCalendar) GregorianCalendar.getInstance();
		long end = cal.getTimeInMillis();

		scenario.setEndAt(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(cal));
		scenario.setTime(end - start);
		result.put("campaignId", campaign.getId());

		// Impedances are extracted only from a reply that is not a fault; a failed run just gets
		// success=false.
		if (!isSoapFault) {

			extractImpedanceFromOutputResponse(campaign, requestRun, result, scenario, resp);
		} else {
			result.put("success", false);
			scenario.setSuccess(false);
		}
		if (campaign.getNumberOfScenario() != null) {
			result.put("numberOfScenario", campaign.getNumberOfScenario().intValue());
		}
		return scenario;
	}

	/**
	 * Parses the workflow reply, stores it in CDATA, logs the longest path and metrics, converts
	 * the plan's selected impedances into scenario values, copies the activation parameters, then
	 * attempts a strategy-specific analysis.
	 */
	private void extractImpedanceFromOutputResponse(GJaxbCampaign campaign, GJaxbRunSync requestRun, JSONObject result, GJaxbScenario scenario, Document resp) throws Exception, SOAException {
		Document payloadResponse = SOAPHandler.extractPayload(resp);
		scenario.setOutputMessage("<![CDATA[" + XMLPrettyPrinter.print(payloadResponse) + "]]>");
		GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(payloadResponse, GJaxbRunSyncResponse.class);

		// Success is set as soon as the payload unmarshals; an exception in the steps below
		// propagates out of runScenario instead of being recorded on the scenario.
		result.put("success", true);

		scenario.setSuccess(true);
		StringBuffer msgToLog = new StringBuffer();
		msgToLog.append("scenario id: " + scenario.getId() + " scenario name: " + scenario.getName() + ", ");
		msgToLog.append("Longest Path: ");
		// A calculation answers no longest path (only a simulation does).
		if (response.getSimulationResults().getSimulationOutputByCategoryProcess().getLongestPath() != null)
		response.getSimulationResults().getSimulationOutputByCategoryProcess().getLongestPath().getTaskReference().stream().forEach(t -> msgToLog.append(t.getTaskName() + ", "));
		msgToLog.append("Metrics: ");
		response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().stream().forEach(m1 -> msgToLog.append(" " + m1.getModel().getName() + ": " + m1.getModel().getValue()));
		LOG.info(msgToLog.toString());

		// Unselected impedances are skipped, while every selected one is added even when no output
		// model has its name, and then it keeps no value.
		for (GJaxbExperimentalPlan.SelectedImpedances mt : campaign.getExperimentalPlan().getSelectedImpedances()) {
			if (mt.isSelected()) {
				// The plugin registered under the impedance name decides whether the output text
				// is read as an integer or a double; other types leave the value unset.
				AbstractImpedancePlugin imp = impedanceManager.getMetaImpedances().get(mt.getName());
				GJaxbImpedance impedance = new GJaxbImpedance();
				impedance.setName(mt.getName());
				// When several output models share the name, each match overwrites the value, so
				// the last one wins.
				for (fr.weltavo.emac.defaultprocess.data.GJaxbImpedance.Model m : response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().stream().map(fr.weltavo.emac.defaultprocess.data.GJaxbImpedance::getModel).toList()) {
					if (m.getName().equals(mt.getName())) {
						if (GJaxbImpedanceType.INTEGER.equals(imp.getMetaImpedanceModel().getType())) {
							impedance.setValue(new GJaxbNumericValue());
							// Integer values with a decimal point are truncated toward zero:
							// "12.7" gives 12 and "-3.9" gives -3, while "12" goes straight
							// through Integer.valueOf.
							if (!m.getValue().contains(".")) {
								impedance.getValue().setValueInt(Integer.valueOf(m.getValue()));
							} else {
								impedance.getValue().setValueInt((int) Double.valueOf(m.getValue()).doubleValue());
							}
						} else if (GJaxbImpedanceType.DOUBLE.equals(imp.getMetaImpedanceModel().getType())) {
							impedance.setValue(new GJaxbNumericValue());
							impedance.getValue().setValueDouble(Double.valueOf(m.getValue()).doubleValue());
						}
					}
				}
				scenario.getImpedance().add(impedance);
			}
		}
		// These parameters were added by createRequest, so they are expected to exist for any
		// request built there.
		GJaxbParameter otParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "opportunityThreats");
		scenario.setOpportunityThreatsActivated(otParams.getValue());
		GJaxbParameter risksParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "risks");
		scenario.setRisksActivated(risksParams.getValue());
		GJaxbParameter opportunitiesParams = ParametersUtil.getParameterByName(requestRun.getParameter(), "opportunities");
		scenario.setOpportunitiesActivated(opportunitiesParams.getValue());
		GJaxbParameter preventiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "preventiveStrategies");
		scenario.setPreventivesStrategiesActivated(preventiveStrategiesParam.getValue());
		GJaxbParameter correctiveStrategiesParam = ParametersUtil.getParameterByName(requestRun.getParameter(), "correctiveStrategies");
		scenario.setCorrectivesStrategiesActivated(correctiveStrategiesParam.getValue());
		generateSpecificAnalysisFromStrategy(campaign, scenario);
	}

	/**
	 * Sends a reduced copy of the campaign and one scenario to the configured dashboard services;
	 * nothing is sent unless at least one command-service endpoint is set in the manager context.
	 */
	@Override
	public void webSocketNotificationCampaign(GJaxbCampaign campaign, GJaxbScenario scenario, boolean sendToRIODA, boolean sendToRIOSIM) throws Exception {
		if (campaignManager.getContext().get("iosim-command-service") != null || campaignManager.getContext().get("ioda-command-service") != null) {
			// Clones are trimmed of process definitions, experimental plan and scenario detail so
			// the originals stay intact and the JSON stays small.
			GJaxbCampaign clonedCampaign = (GJaxbCampaign) campaign.clone();
			GJaxbScenario clonedScenario = (GJaxbScenario) scenario.clone();
			clonedCampaign.getProcessToDeploy().clear();
			clonedCampaign.setExperimentalPlan(null);
			CampaignManagerImpl.minimizeScenario(clonedScenario, false, false);

			GJaxbGlobalCampaign gcampaign = new GJaxbGlobalCampaign();
			gcampaign.setCampaign(clonedCampaign);
			gcampaign.getScenario().add(clonedScenario);

			GJaxbGetResult requestCmdResult = new GJaxbGetResult();
			requestCmdResult.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(gcampaign));

			// One notification at a time checks and sets the shared futures.
			synchronized (this) {
				// Sends are handed to CompletableFuture tasks, so this method returns without
				// waiting and send failures only appear as warnings in the log.
				if (campaignManager.getContext().get("iosim-command-service") != null && sendToRIOSIM) {
					if (futurIosim == null) {
						futurIosim = CompletableFuture.runAsync(() -> sendNotifToIosim(campaign.getId(), requestCmdResult));
					} else {
						futurIosim.thenRun(() -> sendNotifToIosim(campaign.getId(), requestCmdResult));
					}
				}
				if (campaignManager.getContext().get("ioda-command-service") != null && sendToRIODA) {
					// A separate request object carries the same JSON because each send sets its
					// own websocket id on the object it is given, and the two services are
					// notified concurrently.
					GJaxbGetResult requestCmdResultIoda = new GJaxbGetResult();
					requestCmdResultIoda.setJsonResult(requestCmdResult.getJsonResult());
					if (futurIoda == null) {
						futurIoda = CompletableFuture.runAsync(() -> sendNotifToIoda(campaign.getId(), requestCmdResultIoda));
					} else {
						futurIoda.thenRun(() -> sendNotifToIoda(campaign.getId(), requestCmdResultIoda));
					}
				}
			}
		}
	}

	/**
	 * Sends the result twice to the same service, first tagged for this campaign's dashboard and
	 * then for the general dashboard, using the local service when registered and SOAP otherwise.
	 */
	private void sendNotifToIosim(String campaignId, GJaxbGetResult requestCmdResult) {
		try {
			if (campaignManager.getContext().get("iosim-command-service") != null) {
				requestCmdResult.setWebsocketId("campaignDashboard_" + campaignId);
				if (getLocalIosim() != null) {
					getLocalIosim().getWebsocketCommand().getResult(requestCmdResult);
				} else {
					sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(requestCmdResult), (String) campaignManager.getContext().get("iosim-command-service"), "http://www.emac.weltavo.fr/websocket/command/getResult");
				}
				requestCmdResult.setWebsocketId("campaignDashboard");
				if (getLocalIosim() != null) {
					getLocalIosim().getWebsocketCommand().getResult(requestCmdResult);
				} else {
					sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(requestCmdResult), (String) campaignManager.getContext().get("iosim-command-service"), "http://www.emac.weltavo.fr/websocket/command/getResult");
				}
			}
		} catch (Exception e) {
			// Failures are logged and swallowed so a failing dashboard does not break the
			// notification chain.
			LOG.warn("Impossible to send event to browser/dw R-IOSIM on '" + campaignManager.getContext().get("iosim-command-service") + "' !!!: " + e.getMessage());
		}
	}

	/**
	 * Sends the result once, tagged with the campaign-specific websocket id; errors are logged as
	 * warnings only.
	 */
	private void sendNotifToIoda(String campaignId, GJaxbGetResult requestCmdResult) {
		try {
			if (campaignManager.getContext().get("ioda-command-service") != null) {
				requestCmdResult.setWebsocketId("campaign_" + campaignId);
				if (getLocalIoda() != null) {
					getLocalIoda().getWebsocketCommand().getResult(requestCmdResult);
				} else {
					sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(requestCmdResult), (String) campaignManager.getContext().get("ioda-command-service"), "http://www.emac.weltavo.fr/websocket/command/getResult");
				}
			}
		} catch (Exception e) {
			LOG.warn("Impossible to send event to browser/dw R-IODA on '" + campaignManager.getContext().get("ioda-command-service") + "' !!!: " + e.getMessage());
		}
	}

	/**
	 * Runs a generator's campaign analyzer when the scenario's process records, on its first start
	 * event, which deduction strategy produced it; a scenario without process content is left
	 * unchanged.
	 */
	private void generateSpecificAnalysisFromStrategy(GJaxbCampaign campaign, GJaxbScenario scenario) throws Exception {
		GJaxbGenericModel process = null;
		if (scenario.getProcessToDeploy() != null && scenario.getProcessToDeploy().getProcess() != null) {
			String buffer = scenario.getProcessToDeploy().getProcess().getContent();
			// Strips the CDATA markers the same way loadScenario does, taking the text between the
			// first opening marker and the last closing marker.
			buffer = buffer.substring(buffer.indexOf("<![CDATA[") + "<![CDATA[".length(), buffer.lastIndexOf("]]>"));

			Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes()));
			process = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbGenericModel.class);
		}
		if (process != null) {
			GJaxbNode startEvent = null;
			GenericModelManager mm = new GenericModelManager(process);
			// When several nodes have the startEvent role, only the first one returned is checked.
			List<GJaxbNode> startEvents = mm.getNodesByRoles("startEvent");
			if (startEvents.size() > 0) {
				startEvent = startEvents.get(0);
			}

			if (startEvent != null) {
				// The property value names the strategy, for example "Abc" matching a strategy
				// class named "AbcStrategy".
				GJaxbProperty stratProp = GenericModelHelper.findProperty("process deduced by", startEvent.getProperty());

				if (stratProp != null && stratProp.getValue() != null && !stratProp.getValue().trim().isEmpty()) {
					String strategyName = stratProp.getValue();
					// Matching is by substring of the strategy's simple class name; every matching
					// generator runs, and each one replaces the specificAnalysis set by the one
					// before it.
					for (AbstractProcessGenerator gen : processGenerators) {
						if (gen.getCampaignAnalyzer() != null && gen.getDeductionStrategy().getClass().getSimpleName().contains(strategyName)) {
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
