/*
 * Serves a REST resource under /{genericApplication}/process that deploys and runs process models,
 * estimates the size and duration of test campaigns, loads experimental plans, starts campaigns,
 * and looks up the strategies that treat a risk. For a run, deployProcess parses the model with
 * extractSingleProcess, may reshape it with an impedance range strategy, zips it with project and
 * risk models pulled from models governance, and deploys it. run then sends a runSync SOAP call to
 * the endpoint that the deployment returns. The estimate and testcampaign endpoints read several
 * processes through extractSeveralProcesses and fetch the risk model through
 * generateScenarioAnalyzer or createResourcesInCampaign. The constructor builds the service
 * clients and the two effective metamodels once, and every request on the instance shares them.
 */
package fr.belmerix.gind.commons.generic.process.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaign.manager.server.ScenarioAnalyzer;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.cxf.CXFClientHelper;
import fr.belmerix.gind.commons.utils.date.DateHelper;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.impedances.plugin.AbstractImpedanceRangeStrategyPlugin;
import fr.belmerix.gind.impedances.plugin.ImpedancesRangeStrategyPluginManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbProperty;
import fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil;
import fr.weltavo.emac.defaultprocess.DefaultProcess;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;
import fr.weltavo.emac.gov.models_gov.ExtractModelFault;

import io.dropwizard.auth.Auth;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.apache.commons.io.IOUtils;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance keeps its own governance, campaign and SOAP clients, so all endpoints depend on
 * the constructor having finished.
 */
@Path("/{genericApplication}/process")
public class ProcessRunnerResource {

	static {
		// Registers the generic model, default process and campaign object factories with the
		// shared JSON JAXB context, so that later unmarshall and marshallAnyElement calls on those
		// types work. A failure here aborts loading of the class through the RuntimeException.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.weltavo.emac.defaultprocess.ObjectFactory.class,
			        fr.belmerix.gind.campaignManager.data.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}
	private static Logger LOG = LoggerFactory.getLogger(ProcessRunnerResource.class.getName());

	private Configuration conf = null;
	/**
	 * A single SOAP sender is created per instance and reused by every run call.
	 */
	private SOAPSender sender = new SOAPSender();
	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;
	private CampaignManagerClient campaignClient = null;
	/**
	 * Stays null when projectMetaModel/MetaModel.xml is not on the class path; deployProcess then
	 * leaves project.xml out of the zip.
	 */
	private GJaxbEffectiveMetaModel projectEffectiveModeler = null;
	/**
	 * Stays null when the generic-risks MetaModel.xml is not on the class path; deployProcess then
	 * leaves risksAndStrategies.xml out of the zip.
	 */
	private GJaxbEffectiveMetaModel risksEffectiveModeler = null;
	/**
	 * deployProcess uses this to look up impedance range strategies by name.
	 */
	private ImpedancesRangeStrategyPluginManager uncertainlyStrategyManager = null;

	/**
	 * Reads the "governance" and "campaignManager" properties as strings, so both must be set
	 * before the resource is built.
	 */
	public ProcessRunnerResource(Configuration configuration) throws Exception {
		this.conf = configuration;
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		this.modelsClient = new ModelsGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
		this.campaignClient = new CampaignManagerClient((String) conf.getProperties().get("campaignManager"));

		// The metamodel is looked up through the context class loader and turned into an effective
		// metamodel once, so extraction requests can reuse it without parsing it again.
		if (Thread.currentThread().getContextClassLoader().getResource("projectMetaModel/MetaModel.xml") != null) {
			GJaxbMetaModel projectMetaModel = XMLJAXBContext.getInstance()
			        .unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("projectMetaModel/MetaModel.xml"), GJaxbMetaModel.class);
			this.projectEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(projectMetaModel);
		}
		if (Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml") != null) {
			GJaxbMetaModel riskMetaModel = XMLJAXBContext.getInstance().unmarshallDocument(
			        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml"),
			        GJaxbMetaModel.class);
			this.risksEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(riskMetaModel);
		}
		
		this.uncertainlyStrategyManager = new ImpedancesRangeStrategyPluginManager();
	}

	/**
	 * Deploys the posted model, then calls it synchronously and returns the runSync response as
	 * JSON. The body needs "modelInstance", "executionType" and "inputParameters". A SIMULATION
	 * run also reads "selectedImpedances", "risks", "preventiveStrategies", "correctiveStrategies"
	 * and "breakpoints".
	 */
	@POST
	@Path("/run")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String run(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String json = null;

		try {
			// Deployment comes first because the endpoint address to call exists only in the
			// deploy result, so each run deploys again.
			String endpointAddress = deployProcess(user.getUser(), jsonObject);

			String executionType = (String) jsonObject.get("executionType");
			GJaxbRunSync request = new GJaxbRunSync();
			// executionType must be a value that GJaxbExecType accepts. A null value already fails
			// inside deployProcess, because that method calls equals on it.
			request.setExecutionType(GJaxbExecType.fromValue(executionType));
			// Each item must be a map holding "name" and "value"; a missing "value" fails on
			// toString below.
			List<Object> inputParameters = (List<Object>) jsonObject.get("inputParameters");

			request.setInputData(new GJaxbRunSync.InputData());
			// Each input becomes the single root element of a fresh DOM document in the
			// DefaultProcess namespace. For example, {"name":"budget","value":12} yields a budget
			// element whose text is "12". The name must be a valid XML name, or createElementNS
			// throws.
			for (Object input : inputParameters) {
				Map<String, Object> inputMap = (Map<String, Object>) input;
				String inputDataName = (String) inputMap.get("name");
				String inputDataValue = inputMap.get("value").toString();
				Document doc = DOMUtil.getInstance().newDocument();
				Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
				elmt.setTextContent(inputDataValue);
				doc.appendChild(elmt);
				request.getInputData().getAny().add(doc.getDocumentElement());
			}

			// Only simulations receive the five JSON values as engine parameters; other execution
			// types send inputs alone.
			if (executionType.equals("SIMULATION")) {
				request.getParameter().add(ParametersUtil.createParameter("selectedImpedances", jsonObject.get("selectedImpedances")));
				request.getParameter().add(ParametersUtil.createParameter("risks", jsonObject.get("risks")));
				request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", jsonObject.get("preventiveStrategies")));
				request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", jsonObject.get("correctiveStrategies")));
				request.getParameter().add(ParametersUtil.createParameter("breakpoints", jsonObject.get("breakpoints")));
				// the .proc simulation computes a selected impedance under its older name (duration: calculateDuration)
				JSONArray selectedImpedances = new JSONArray((List<Object>) jsonObject.get("selectedImpedances"));
				// Each selected impedance also gets a boolean flag named "calculate" plus the
				// impedance name with its first letter upper-cased, e.g. "duration" becomes
				// calculateDuration=true. An empty name makes substring throw.
				for (int i = 0; i < selectedImpedances.length(); i++) {
					String impedance = selectedImpedances.getJSONObject(i).getString("name");
					request.getParameter().add(ParametersUtil.createParameter("calculate" + impedance.substring(0, 1).toUpperCase() + impedance.substring(1), true));
				}
			}

			DefaultProcess client = CXFClientHelper.getClient(endpointAddress, DefaultProcess.class);
			// The SOAP header carries three entries: the websocket command endpoint built from the
			// configured host and "websocketCommandServicePort", the current user marshalled to
			// JSON and AES-encrypted, and withoutThread=true.
			SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
				{
					put(new QName("http://fr.belmerix.gind/", "websocketCommandSOAPEndpoint"),
					        "http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + (String) conf.getProperties().get("websocketCommandServicePort")
					                + "/websocketCommandService");
					put(new QName("http://fr.belmerix.gind/", "currentUser"), new AES().encrypt(JSONJAXBContext.getInstance().marshallAnyElement(user.getUser())));
					put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
				}
			});
			// The request is marshalled to DOM and sent with the runSync SOAP action. The payload
			// is then taken out of the envelope, unmarshalled to the typed response and marshalled
			// again as JSON for the caller.
			Document req = XMLJAXBContext.getInstance().marshallAnyElement(request);
			Document soapResp = sender.sendSoapRequest(req, endpointAddress, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
			Document resp = SOAPHandler.extractPayload(soapResp);
			GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(resp, GJaxbRunSyncResponse.class);
			json = JSONJAXBContext.getInstance().marshallAnyElement(response);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return json;
	}
	
	/**
	 * Builds a deployable zip around the posted model and returns the endpoint address reported by
	 * the workflow engine's deployer. The user-id suffix is applied before a strategy prefix, so
	 * model "Order", user "42" and strategy "Min" give the name "Min_Order_42". That name is used
	 * for both the zip file and its root folder.
	 */
	private String deployProcess(GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

        GJaxbGenericModel model = extractSingleProcess(jsonObject);
        // Appending the user id gives each user's deployment of the same model its own name.
        model.setName(model.getName() + "_" + user.getId());
        
        if (jsonObject.containsKey("uncertainlyStrategies")) {
            // Only the first listed strategy is used. An unknown name, or an empty list, leaves
            // the model unchanged, and only the first model that the strategy generates is
            // deployed.
            JSONArray uncertainlyStrategies = new JSONArray(jsonObject.get("uncertainlyStrategies").toString());
            if (uncertainlyStrategies.length() > 0){
            	String uncertainlyStrategy = uncertainlyStrategies.optString(0);
            	AbstractImpedanceRangeStrategyPlugin strategy = this.uncertainlyStrategyManager.getRangeStrategies().get(uncertainlyStrategy);
            	if (strategy != null) {
    				model = strategy.generateModels(model).get(0);
    				model.setName(strategy.getName() + "_" + model.getName());
            	}
            }
        }

		List<InputZip> zips = new ArrayList<InputZip>();
		// The process entry is named after the local part of the model's fromMetaModel QName plus
		// ".proc". It holds the pretty-printed XML, encoded with the platform default charset.
		zips.add(new InputZip(model.getFromMetaModel().getLocalPart().trim() + ".proc",
		        new ByteArrayInputStream(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(model)).getBytes())));

		// Credentials go to models governance as the AES-encrypted string "email:password". The
		// project model is extracted from the collaboration and knowledge space named in the
		// request.
		if (this.projectEffectiveModeler != null) {
			GJaxbExtractModel extractProjectReq = new GJaxbExtractModel();
			extractProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			extractProjectReq.setEffectiveMetaModel(this.projectEffectiveModeler);
			extractProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			extractProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			extractProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbExtractModelResponse extractProjectsResp = modelsClient.extractModel(extractProjectReq);
			org.w3c.dom.Document docProjects = XMLJAXBContext.getInstance().marshallAnyElement(extractProjectsResp.getGenericModel());
			zips.add(new InputZip("project.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(docProjects).getBytes())));
		}
		
		// Same extraction as above with the risks metamodel. The result is stored as
		// risksAndStrategies.xml.
		if (this.risksEffectiveModeler != null) {
			GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
			extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			extractRiskReq.setEffectiveMetaModel(this.risksEffectiveModeler);
			extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);
			org.w3c.dom.Document riskProjects = XMLJAXBContext.getInstance().marshallAnyElement(extractRisksResp.getGenericModel());
			zips.add(new InputZip("risksAndStrategies.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(riskProjects).getBytes())));
		}

		// The deployer URL is derived by replacing every "WFEngine" in the configured engine URL
		// with "WFEngine_deployerService".
		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
		// The zip is written under ./target, relative to the working directory. The canonical-path
		// check rejects model names that would resolve outside that folder, such as one containing
		// "../".
		File parentDir = new File("./target/");
		parentDir.mkdirs();
		File zip = new File(parentDir, model.getName() + ".zip");
		if (!zip.getCanonicalPath().startsWith(parentDir.getCanonicalPath() + File.separator)) {
			throw new IllegalArgumentException("Invalid process name: " + model.getName());
		}
		ZipUtil.zip(zip, model.getName(), zips.toArray(new InputZip[zips.size()]));
		
		String executionType = (String) jsonObject.get("executionType");
		GJaxbDeployResult responseDeploy = null;
		
		// Simulations are deployed with the activeMonitoring=false property. Every other execution
		// type uses the deployer's defaults.
		if (executionType.equals("SIMULATION")) {
			GJaxbProperty propMonit = new GJaxbProperty();
			propMonit.setName("activeMonitoring");
			propMonit.setValue("false");
			responseDeploy = client.deploy(zip, Arrays.asList(propMonit));
		} else {
			responseDeploy = client.deploy(zip);
		}
		String endpointAddress = responseDeploy.getEndpointAddress();
		return endpointAddress;
	}
	
	/**
	 * Reads "selectedProcesses", a list whose items hold "process" (the JSON text of a generic
	 * model) and an optional "inputParameters" list. Each process is wrapped in a {"genericModel":
	 * ...} root so the unmarshaller can recognise the type. The result is a HashMap, so iteration
	 * does not follow the request's list order, and a missing list fails with a
	 * NullPointerException.
	 */
	private Map<GJaxbGenericModel, List<Object>> extractSeveralProcesses(Map<String, Object> jsonObject) throws SOAException {
        Map<GJaxbGenericModel, List<Object>> processes = new HashMap<GJaxbGenericModel, List<Object>>();
		List<Map<String,Object>> modelsString = (List<Map<String,Object>>) jsonObject.get("selectedProcesses");
		for(Map<String,Object> modelString : modelsString) {
			GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + modelString.get("process").toString() + "}", GJaxbGenericModel.class);
			processes.put(model, (List<Object>) modelString.get("inputParameters"));
		}
		return processes;
	}
	
    /**
     * "modelInstance" must be the JSON text of one generic model; it is wrapped in the same
     * genericModel root as above. A missing value fails on toString.
     */
    private GJaxbGenericModel extractSingleProcess(Map<String, Object> jsonObject) throws SOAException {
        String modelString = (String) jsonObject.get("modelInstance");
        GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + modelString.toString() + "}", GJaxbGenericModel.class);
        return model;
    }
	
	/**
	 * Estimates how many scenarios a campaign would run and how long they would take. For each
	 * risk-management category that is switched on, the number of scenarios from the risk model is
	 * multiplied by the number of selected processes. The totals are then scaled by granularity
	 * and by the number of selected impedance strategies.
	 */
	@POST
	@Path("/estimate")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String estimate(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
		String experimentalPlanBuffer = (String) jsonObject.get("experimentalPlan");
		// The plan arrives as JSON text and is wrapped in an "experimentalPlan" root before
		// unmarshalling.
		GJaxbExperimentalPlan experimentalPlan = JSONJAXBContext.getInstance().unmarshall("{ \"experimentalPlan\": " + experimentalPlanBuffer + " }", GJaxbExperimentalPlan.class);

		// The flags are nullable Booleans, and each category below counts only when its flag is
		// non-null and true. A plan without risksManagement fails here.
		Boolean riskScenariosOnly = experimentalPlan.getRisksManagement().isRiskScenariosOnly();
		Boolean preventivesWithOrWithoutRiskScenarios = experimentalPlan.getRisksManagement().isPreventivesWithOrWithoutRiskScenarios();
		Boolean correctivesWithRiskScenarios = experimentalPlan.getRisksManagement().isCorrectivesWithRiskScenarios();
		Boolean preventivesAndCorrectivesWithRiskScenarios = experimentalPlan.getRisksManagement().isPreventivesAndCorrectivesWithRiskScenarios();

		// The risk model is extracted before anything is counted, so this endpoint needs the risks
		// metamodel and a reachable models governance even when no category is enabled.
		ScenarioAnalyzer scenarioAnalyzer = generateScenarioAnalyzer(user.getUser(), collaborationName, knowledgeSpaceName);

		JSONObject resultScenario = new JSONObject();
		JSONObject resultTime = new JSONObject();
		Map<GJaxbGenericModel, List<Object>> processesModel = extractSeveralProcesses(jsonObject);
		
		int totalNbScenario = 0;
		int totalTime = 0;
		// Granularity is the number of data granularity entries, or 1 when none are set, so it
		// never zeroes the products below.
		int granularity = 1;
		if (experimentalPlan.isSetGranularity() && experimentalPlan.getGranularity().getInputData().getDataGranularity().size() > 0)
			granularity = experimentalPlan.getGranularity().getInputData().getDataGranularity().size();

		String msgNbScenario = "Number of Granularity: " + granularity + "\n\n";
		msgNbScenario += "Number of process: " + processesModel.size() + "\n\n";
        // Only strategies marked selected are counted.
        long numberOfStrategies = 0L;
		if (!experimentalPlan.getSelectedImpedanceRangeStrategies().isEmpty()) {
		    numberOfStrategies = experimentalPlan.getSelectedImpedanceRangeStrategies()
		            .stream()
		            .filter(i -> i.isSelected())
		            .count(); 
		}
		msgNbScenario += "Number of impedances strategy selected: " + numberOfStrategies + "\n\n";
		// The message reports the real count, including 0. A count of 0 is then raised to 1 so
		// that it does not zero the strategy-scaled totals.
		if (numberOfStrategies == 0) numberOfStrategies = 1;
		msgNbScenario += "Number of Scenario:\n";
		String msgTimeScenario = "Time Estimation (hh:mm:ss):\n";

		// Each scenario is charged 600 units of the value passed to convertMsToHHMMSS. For
		// example, 3 risk scenarios with 2 processes give 6 scenarios and 3600 units.
		int time = 600;
		if (riskScenariosOnly != null && riskScenariosOnly) {
			// The false argument is passed through to the analyzer's generate call, and only the
			// size of the returned list is used. The three blocks below follow the same pattern
			// for their categories.
			int nbScenarioRisksScenariosOnly = scenarioAnalyzer.generateRisksScenariosOnly(false).size() * processesModel.size();
			int timeScenarioRisksScenariosOnly = nbScenarioRisksScenariosOnly * time;
			resultScenario.put("Risks (Only)", nbScenarioRisksScenariosOnly);
			resultTime.put("Risks (Only)", DateHelper.convertMsToHHMMSS(timeScenarioRisksScenariosOnly));
			totalNbScenario = totalNbScenario + nbScenarioRisksScenariosOnly;
			totalTime = totalTime + timeScenarioRisksScenariosOnly;
			msgNbScenario += "\tRisks (Only):\t" + nbScenarioRisksScenariosOnly + "\n";
			msgTimeScenario += "\tRisks (Only):\t" + DateHelper.convertMsToHHMMSS(timeScenarioRisksScenariosOnly) + "\n";
		}

		if (preventivesWithOrWithoutRiskScenarios != null && preventivesWithOrWithoutRiskScenarios) {
			int nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios = scenarioAnalyzer.generatePreventiveStrategiesWithOrWithoutRiskScenarios(false).size() * processesModel.size();
			int timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios = nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios * time;
			resultScenario.put("Preventives strategies with or without risks", nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios);
			resultTime.put("Preventives strategies with or without risks", DateHelper.convertMsToHHMMSS(timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios));
			totalNbScenario = totalNbScenario + nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios;
			totalTime = totalTime + timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios;
			msgNbScenario += "\tPreventives strategies with or without risks:\t" + nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios + "\n";
			msgTimeScenario += "\tPreventives strategies with or without risks:\t"
					+ DateHelper.convertMsToHHMMSS(timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios) + "\n";
		}
		
		if (correctivesWithRiskScenarios != null && correctivesWithRiskScenarios) {
			int nbScenarioCorrectiveStrategiesWithRiskScenarios = scenarioAnalyzer.generateCorrectiveStrategiesWithRiskScenarios(false).size() * processesModel.size();
			int timeScenarioCorrectiveStrategiesWithRiskScenarios = nbScenarioCorrectiveStrategiesWithRiskScenarios * time;
			resultScenario.put("Correctives strategies with risks", nbScenarioCorrectiveStrategiesWithRiskScenarios);
			resultTime.put("Correctives strategies with risks", DateHelper.convertMsToHHMMSS(timeScenarioCorrectiveStrategiesWithRiskScenarios));
			totalNbScenario = totalNbScenario + nbScenarioCorrectiveStrategiesWithRiskScenarios;
			totalTime = totalTime + timeScenarioCorrectiveStrategiesWithRiskScenarios;
			msgNbScenario += "\tCorrectives strategies with risks:\t" + nbScenarioCorrectiveStrategiesWithRiskScenarios + "\n";
			msgTimeScenario += "\tCorrectives strategies with risks:\t" + DateHelper.convertMsToHHMMSS(timeScenarioCorrectiveStrategiesWithRiskScenarios) + "\n";
		}

		if (preventivesAndCorrectivesWithRiskScenarios != null && preventivesAndCorrectivesWithRiskScenarios) {
			int nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios = scenarioAnalyzer.generatePreventiveAndCorrectiveStrategiesWithRiskScenarios(false).size() * processesModel.size();
			int timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios = nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios * time;
			resultScenario.put("Preventives and Correctives strategies with risks", nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios);
			resultTime.put("Preventives and Correctives strategies with risks", DateHelper.convertMsToHHMMSS(timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios));
			totalNbScenario = totalNbScenario + nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios;
			totalTime = totalTime + timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios;
			msgNbScenario += "\tPreventives and Correctives strategies with risks:\t" + nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios + "\n";
			msgTimeScenario += "\tPreventives and Correctives strategies with risks:\t" + DateHelper.convertMsToHHMMSS(timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios)
					+ "\n";
		}

		// Worked example: a total of 6 scenarios, granularity 2 and 3 strategies gives 6, 12 and
		// 36 for the three totals. The times are scaled the same way.
		resultScenario.put("Total", totalNbScenario);
		resultScenario.put("Total with granularity", totalNbScenario * granularity);
		resultScenario.put("Total with granularity and impedances strategies", totalNbScenario * granularity * numberOfStrategies);
		resultTime.put("Total", DateHelper.convertMsToHHMMSS(totalTime));
		resultTime.put("Total with granularity", DateHelper.convertMsToHHMMSS(totalTime * granularity));
		resultTime.put("Total with granularity and impedances strategies", DateHelper.convertMsToHHMMSS(totalTime * granularity * (int)numberOfStrategies));
		msgNbScenario += "\tTotal:\t" + totalNbScenario + "\n";
		msgNbScenario += "\tTotal with granularity:\t" + totalNbScenario * granularity + "\n";
		msgNbScenario += "\tTotal with granularity and impedances strategies:\t" + totalNbScenario * granularity * (int)numberOfStrategies + "\n";
		msgTimeScenario += "\tTotal:\t" + DateHelper.convertMsToHHMMSS(totalTime) + "\n";
		msgTimeScenario += "\tTotal with granularity:\t" + DateHelper.convertMsToHHMMSS(totalTime * granularity) + "\n";
		msgTimeScenario += "\tTotal with granularity and impedances strategies:\t" + DateHelper.convertMsToHHMMSS(totalTime * granularity * (int)numberOfStrategies) + "\n";

		// The response holds the granularity as text with a trailing newline, the per-category
		// counts and times as nested objects, and a tab-separated summary message.
		JSONObject result = new JSONObject();
		result.put("Number of Granularity", granularity + "\n");
		result.put("Number of Scenario", resultScenario);
		result.put("Time Estimation (hh:mm:ss)", resultTime);
		result.put("Message", msgNbScenario + "\n\n" + msgTimeScenario);

		return result.toString();
	}

	/**
	 * Reads the uploaded file as UTF-8 and parses it as a global campaign, then marshals it back
	 * to JSON. The client therefore receives the plan in the context's own JSON form, and text
	 * that does not parse becomes HTTP 500.
	 */
	@POST
	@Path("/uploadExperimentalPlan")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String uploadExperimentalPlan(@Auth DWUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail)
	        throws Exception {
		String json = null;

		try {
			StringWriter writer = new StringWriter();
			IOUtils.copy(is, writer, "utf-8");
			String buffer = writer.toString();
			GJaxbGlobalCampaign campaign = JSONJAXBContext.getInstance().unmarshall(buffer, GJaxbGlobalCampaign.class);
			json = JSONJAXBContext.getInstance().marshallAnyElement(campaign);
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return json;
	}

	/**
	 * Loads a plan bundled with the application by URL. The URL must point inside the use-case
	 * folder of the class path before anything is opened.
	 */
	@POST
	@Path("/loadPredefinedExperimentalPlan")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String loadPredefinedExperimentalPlan(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String json = null;

		try {
			String url = (String) jsonObject.get("url");
			// A URL with invalid syntax makes URI.create throw, and the catch below turns that
			// into HTTP 500.
			URI experimentalPlan = URI.create(url);
			// a predefined plan is a use case's resource: the URL must lie in the use cases' folder of the class path
			if (!isUsecaseResource(experimentalPlan)) {
				throw new Exception("Not a predefined experimental plan: " + url);
			}
			// The stream is opened only after the location check. The contents are then normalised
			// the same way as an uploaded plan.
			String buffer = FileUtil.getContents(experimentalPlan.toURL().openStream());
			GJaxbGlobalCampaign campaign = JSONJAXBContext.getInstance().unmarshall(buffer, GJaxbGlobalCampaign.class);
			json = JSONJAXBContext.getInstance().marshallAnyElement(campaign);
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return json;
	}

	/**
	 * Creates a campaign from the experimental plan and the selected processes, then starts it at
	 * once with monitoring off and the PROC runner. The response holds the new campaign id and a
	 * fixed numberOfScenario of 1.
	 */
	@POST
	@Path("/testcampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String testcampaign(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		JSONObject res = new JSONObject();

		try {
			String campaignName = (String) jsonObject.get("campaignName");
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			String experimentalPlanBuffer = (String) jsonObject.get("experimentalPlan");
			GJaxbExperimentalPlan experimentalPlan = JSONJAXBContext.getInstance().unmarshall("{ \"experimentalPlan\": " + experimentalPlanBuffer + " }",
			        GJaxbExperimentalPlan.class);

			GJaxbCreateCampaign request = new GJaxbCreateCampaign();
			request.setCampaign(new GJaxbCampaign());
			request.getCampaign().setName(campaignName);
			request.getCampaign().setUserId(user.getUser().getId());
			request.getCampaign().setUserName(user.getUser().getLastname() + " " + user.getUser().getFirstname());
			// The creation time is the current server time, converted to an XML calendar.
			request.getCampaign().setCreatedAt(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
			request.getCampaign().setExperimentalPlan(experimentalPlan);
			
			Map<GJaxbGenericModel, List<Object>> processesModel = extractSeveralProcesses(jsonObject);
			// The user-id suffix is added before the resources are built, so each process document
			// stored in the campaign carries the suffixed name, as in deployProcess.
			for(GJaxbGenericModel processModel : processesModel.keySet()) {
				processModel.setName(processModel.getName() + "_" + user.getUser().getId());
			}
			createResourcesInCampaign(user.getUser(), processesModel, collaborationName, knowledgeSpaceName, request);
			GJaxbCreateCampaignResponse response = campaignClient.createCampaign(request);
			res.put("campaignId", response.getCampaignId());
			res.put("numberOfScenario", 1);

			GJaxbStartCampaign startRequest = new GJaxbStartCampaign();
			startRequest.setCampaignId(response.getCampaignId());
			GJaxbParam p1 = new GJaxbParam();
			p1.setName("activeMonitoring");
			p1.setValue("false");
			GJaxbParam p2 = new GJaxbParam();
			p2.setName("runner");
			p2.setValue("PROC");
			startRequest.getParam().add(p1);
			startRequest.getParam().add(p2);
			campaignClient.startCampaign(startRequest);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return res.toString();
	}

	/**
	 * Extracts the project and risk models once per call and attaches them to every process in the
	 * campaign. Each process gets project.xml, risks.xml and process.proc, each compact-printed
	 * inside a CDATA section. Unlike deployProcess, this method does not check whether the
	 * metamodels are null.
	 */
	private void createResourcesInCampaign(GJaxbUser user, Map<GJaxbGenericModel, List<Object>> processesModel, String collaborationName, String knowledgeSpaceName,
	        GJaxbCreateCampaign request) throws Exception {
		// get resources from models gov
		GJaxbExtractModel extractProjectReq = new GJaxbExtractModel();
		extractProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractProjectReq.setEffectiveMetaModel(this.projectEffectiveModeler);
		extractProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractProjectsResp = modelsClient.extractModel(extractProjectReq);
		GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
		extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractRiskReq.setEffectiveMetaModel(this.risksEffectiveModeler);
		extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);

		org.w3c.dom.Document projects = XMLJAXBContext.getInstance().marshallAnyElement(extractProjectsResp.getGenericModel());
		org.w3c.dom.Document risks = XMLJAXBContext.getInstance().marshallAnyElement(extractRisksResp.getGenericModel());
		
		for(Map.Entry<GJaxbGenericModel, List<Object>> entry : processesModel.entrySet()) {
			GJaxbGenericModel processModel = entry.getKey();
			org.w3c.dom.Document process = XMLJAXBContext.getInstance().marshallAnyElement(processModel);
			GJaxbProcessToDeploy processToDeploy = new GJaxbProcessToDeploy();
			// The entry is added to the campaign before it is filled. Its resources and inputs are
			// set on the same object afterwards, and those later changes are what the campaign
			// sends.
			request.getCampaign().getProcessToDeploy().add(processToDeploy);
			GJaxbResourceType rsc1 = new GJaxbResourceType();
			rsc1.setName("project.xml");
			rsc1.setContent("<![CDATA[" + XMLCompactPrinter.print(projects) + "]]>");
			
			processToDeploy.getOtherResources().add(rsc1);
			GJaxbResourceType rsc2 = new GJaxbResourceType();
			rsc2.setName("risks.xml");
			rsc2.setContent("<![CDATA[" + XMLCompactPrinter.print(risks) + "]]>");
			processToDeploy.getOtherResources().add(rsc2);
	
			GJaxbResourceType rsc3 = new GJaxbResourceType();
			rsc3.setName("process.proc");
			rsc3.setContent("<![CDATA[" + XMLCompactPrinter.print(process) + "]]>");
			processToDeploy.setProcess(rsc3);
			// Exactly one input request is created per process, so get(0) below always finds it.
			processToDeploy.getInputRequest().add(new GJaxbInputRequest());
			
			List<Object> inputParameters = entry.getValue();
			if (inputParameters != null) {
				// Inputs are built as in run: one element per item, named by "name" in the
				// DefaultProcess namespace and holding value.toString(). A null input list leaves
				// the input request empty.
				for (Object input : inputParameters) {
					Map<String, Object> inputMap = (Map<String, Object>) input;
					String inputDataName = (String) inputMap.get("name");
					String inputDataValue = inputMap.get("value").toString();
					org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
					Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
					elmt.setTextContent(inputDataValue);
					doc.appendChild(elmt);
					processToDeploy.getInputRequest().get(0).getAny().add(elmt);
				}
			}
		}
	}

	/**
	 * Extracts the risk model for the given collaboration and knowledge space and wraps it in a
	 * ScenarioAnalyzer. The other two constructor arguments are passed as null.
	 */
	private ScenarioAnalyzer generateScenarioAnalyzer(GJaxbUser user, String collaborationName, String knowledgeSpaceName) throws ExtractModelFault, Exception {
		GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
		extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractRiskReq.setEffectiveMetaModel(this.risksEffectiveModeler);
		extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);

		ScenarioAnalyzer scenarioAnalyzer = new ScenarioAnalyzer(extractRisksResp.getGenericModel(), null, null);
		return scenarioAnalyzer;
	}

	/**
	 * Returns the strategy nodes linked to one risk in the core graph as a generic model, or an
	 * empty model when the query returns no single result. The collaboration and knowledge space
	 * names serve both as node labels and as suffixes of the risk id. For example, risk "R1" in
	 * collaboration "C" and space "K" gives labels ":`C`:`K`" and the id "R1_c__C_k__K".
	 */
	@POST
	@Path("/findAssociatedStrategiesToRisk")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String findAssociatedStrategiesToRisk(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		GJaxbGenericModel resp = null;

		try {
			String labels = "";
			String collaborationName = (String) jsonObject.get("collaborationName");
			if (collaborationName != null) {
				labels += ":`" + escapeCypherIdentifier(collaborationName) + "`";
			}
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			if (knowledgeSpaceName != null) {
				labels += ":`" + escapeCypherIdentifier(knowledgeSpaceName) + "`";
			}

			String riskId = (String) jsonObject.get("riskId");
			if (collaborationName != null) {
				riskId += "_c__" + collaborationName;
			}
			if (knowledgeSpaceName != null) {
				riskId += "_k__" + knowledgeSpaceName;
			}

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// The query matches an Implementation Risk node with that modelNodeId, follows its
			// "treated by" relation to Strategy nodes under the same labels, and returns those
			// nodes. Names go into backtick-quoted labels and the id into a single-quoted literal,
			// each escaped for its position.
			request.setQuery("Match (n1" + labels + "{ modelNodeId:'" + escapeCypherString(riskId)
			        + "', type : '{http://fr.belmerix.gind/core-model}Implementation Risk'})-[:`{http://fr.belmerix.gind/core-model}treated by`]->(n2" + labels
			        + " { type : '{http://fr.belmerix.gind/core-model}Strategy'}) return n2;");

			GJaxbQueryResponse response = coreClient.query(request);
			if (response != null && response.getSingle() != null) {
				resp = response.getSingle().getGenericModel();
			} else {
				resp = new GJaxbGenericModel();
			}
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
		return JSONJAXBContext.getInstance().marshallAnyElement(resp);
	}

	/**
	 * Doubles each backtick so the value stays inside one backtick-quoted label, e.g. a`b becomes
	 * a``b. Callers pass only non-null values.
	 */
	private static String escapeCypherIdentifier(String value) {
		return value.replace("`", "``");
	}

	/**
	 * Backslashes are escaped before quotes so the added escape characters are not doubled, e.g.
	 * O'Brien becomes O\'Brien. Null passes through unchanged.
	 */
	private static String escapeCypherString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Accepts a URI only when it starts with one of the class path's webjars/gind/usecases folders
	 * and contains no "..". For file URIs, both sides are canonicalised first, so a path such as
	 * usecases/a/../../x resolves outside the folder and fails the prefix test. URIs from jars or
	 * other schemes are compared as plain text, and with no matching folder the result is false.
	 */
	private static boolean isUsecaseResource(URI resource) throws Exception {
		String plan = "file".equals(resource.getScheme()) ? new File(resource).getCanonicalFile().toURI().toString() : resource.toString();
		for (URL folder : Collections.list(ProcessRunnerResource.class.getClassLoader().getResources("META-INF/resources/webjars/gind/usecases/"))) {
			String root = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).getCanonicalFile().toURI().toString() : folder.toString();
			if (plan.startsWith(root) && !plan.contains("..")) {
				return true;
			}
		}
		return false;
	}

}
