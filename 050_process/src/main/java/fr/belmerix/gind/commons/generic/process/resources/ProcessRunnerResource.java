/*
 * Exposes POST endpoints that deploy and run a process model, estimate risk-scenario counts, load
 * experimental plans and launch test campaigns. The constructor builds remote clients from the
 * configuration and, when their class-path files exist, effective metamodels for projects and
 * risks. Those two metamodel fields are shared by deployProcess (reached from run),
 * generateScenarioAnalyzer (reached from estimate) and createResourcesInCampaign (reached from
 * testcampaign). A run call first parses the model JSON through extractModel. deployProcess then
 * zips that model with the project and risk extracts and deploys the archive, and run sends a SOAP
 * runSync request to the endpoint this returns. Failures in run, uploadExperimentalPlan,
 * loadPredefinedExperimentalPlan and testcampaign are rethrown as HTTP 500, while estimate lets
 * its exceptions propagate unchanged.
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
import fr.belmerix.gind.campaignManager.data.GJaxbInputDeploymentInformation;
import fr.belmerix.gind.campaignManager.data.GJaxbInputRequest;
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
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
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
import java.util.logging.Logger;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.apache.commons.io.IOUtils;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * No method binds the {genericApplication} path segment, so every endpoint here answers the same
 * way whatever value it holds.
 */
@Path("/{genericApplication}/process")
public class ProcessRunnerResource {

	private static Logger LOG;

	static {
		try {
			// Runs once at class load, before any instance exists, so that generic models,
			// default-process messages and campaign data can all be converted to and from JSON
			// through the shared JSON context.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.weltavo.emac.defaultprocess.ObjectFactory.class, fr.belmerix.gind.campaignManager.data.ObjectFactory.class });
		} catch (SOAException e) {
			// A registration failure aborts class initialization, so the resource can then never
			// be constructed.
			throw new RuntimeException(e);
		}
		LOG = Logger.getLogger(ProcessRunnerResource.class.getName());
	}

	private Configuration conf = null;
	/**
	 * One sender per resource instance, reused by every run call.
	 */
	private SOAPSender sender = new SOAPSender();
	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;
	private CampaignManagerClient campaignClient = null;
	/**
	 * Stays null when projectMetaModel/MetaModel.xml is not on the class path; deployProcess then
	 * skips the project extract.
	 */
	private GJaxbEffectiveMetaModel projectEffectiveModeler = null;
	/**
	 * Stays null when the risk MetaModel.xml is not on the class path; deployProcess then skips
	 * the risk extract.
	 */
	private GJaxbEffectiveMetaModel risksEffectiveModeler = null;

	public ProcessRunnerResource(Configuration configuration) throws Exception {
		this.conf = configuration;
		this.coreClient = new CoreGovClient(((String) this.conf.getProperties().get("governance")).replace("/gov", "/gov_core"));
		this.modelsClient = new ModelsGovClient(((String) this.conf.getProperties().get("governance")).replace("/gov", "/gov_models"));
		this.campaignClient = new CampaignManagerClient(((String) this.conf.getProperties().get("campaignManager")));
		// Resources are looked up through the thread's context class loader, and each metamodel is
		// unmarshalled and expanded into an effective metamodel only when its file is found.
		if (Thread.currentThread().getContextClassLoader().getResource("projectMetaModel/MetaModel.xml") != null) {
			GJaxbMetaModel projectMetaModel = (GJaxbMetaModel) SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("projectMetaModel/MetaModel.xml"), GJaxbMetaModel.class);
			projectEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(projectMetaModel);
		}
		if (Thread.currentThread().getContextClassLoader().getResource("conf/generated-sources/risk-modeler/conf/MetaModel.xml") != null) {
			GJaxbMetaModel riskMetaModel = (GJaxbMetaModel) SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated-sources/risk-modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
			risksEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(riskMetaModel);
		}
	}

	/**
	 * The deployment runs first, and every call deploys a fresh archive, so the SOAP request
	 * always targets the endpoint returned by that deployment.
	 */
	@POST
	@Path("/run")
	@Consumes("application/json")
	@Produces("application/json")
	public String run(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		String json = null;
		try {
			String endpointAddress = deployProcess(user, jsonObject);
			System.out.println("endpointAddress = " + endpointAddress);

			System.out.println("****************** A Runner ********************");
			// A missing executionType makes the equals check below throw, which ends as a 500
			// response.
			String executionType = (String) jsonObject.get("executionType");

			GJaxbRunSync request = new GJaxbRunSync();
			request.setExecutionType(GJaxbExecType.fromValue(executionType));

			// Each entry is a map holding "name" and "value"; the value goes through toString, so
			// a number such as 1200 becomes the text "1200".
			List<Object> inputParameters = (List<Object>) jsonObject.get("inputParameters");
			request.setInputData(new GJaxbRunSync.InputData());
			for (Object input : inputParameters) {
				Map<String, Object> inputMap = (Map<String, Object>) input;
				System.out.println(inputMap);
				String inputDataName = (String) inputMap.get("name");
				String inputDataValue = (String) inputMap.get("value").toString();
				// Initialize new Instance of Document
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				// Each input becomes one element in the DefaultProcess namespace named after the
				// input, e.g. {name:"budget", value:1200} gives a budget element with text 1200; a
				// name that is not a valid XML name makes createElementNS throw.
				Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
				elmt.setTextContent(inputDataValue);
				// Appending the element as the root gives it a document of its own, so
				// getDocumentElement returns this same element.
				doc.appendChild(elmt);
				request.getInputData().getAny().add(doc.getDocumentElement());
			}

			// Only SIMULATION requests carry these seven options, copied as they are from the JSON
			// body; other execution types send no parameters.
			if (executionType.equals("SIMULATION")) {
				request.getParameter().add(ParametersUtil.createParameter("calculateDuration", jsonObject.get("calculateDuration")));
				request.getParameter().add(ParametersUtil.createParameter("calculateCost", jsonObject.get("calculateCost")));
				request.getParameter().add(ParametersUtil.createParameter("calculateProbability", jsonObject.get("calculateProbability")));
				request.getParameter().add(ParametersUtil.createParameter("risks", jsonObject.get("risks")));
				request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", jsonObject.get("preventiveStrategies")));
				request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", jsonObject.get("correctiveStrategies")));
				request.getParameter().add(ParametersUtil.createParameter("breakpoints", jsonObject.get("breakpoints")));
			}

			DefaultProcess client = (DefaultProcess) CXFClientHelper.getClient(endpointAddress, DefaultProcess.class, new JAXBContext[] {});
			System.out.println("**************************");
			System.out.println("**  DEBUG: soapCommandEndpoint = http://" + IPUtil.createPrettyHost(this.conf.getHost(), null, null) + ":" + this.conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
			System.out.println("**************************");
			// The header carries the modeler command endpoint built from the host and the
			// modelerCommandServicePort property, the user marshalled to JSON and AES-encrypted,
			// and withoutThread set to "true".
			SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
				{
					put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"), "http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
					put(new QName("http://fr.belmerix.gind/", "currentUser"), new AES().encrypt(JSONJAXBContext.getInstance().marshallAnyElement(user)));
					put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
				}
			});

			// The request is marshalled to a DOM and posted with the runSync SOAP action, because
			// sendSoapRequest takes the header explicitly.
			Document req = SOAJAXBContext.getInstance().marshallAnyElement(request);

			System.out.println("req: \n" + XMLPrettyPrinter.print(req));

			Document soapResp = sender.sendSoapRequest(req, endpointAddress, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);

			System.out.println("soapResp: \n" + XMLPrettyPrinter.print(soapResp));

			// The body payload is taken out of the envelope, unmarshalled as GJaxbRunSyncResponse
			// and re-marshalled to JSON for the caller.
			Document resp = SOAPHandler.extractPayload(soapResp);

			System.out.println("resp: \n" + XMLPrettyPrinter.print(resp));

			GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(resp, GJaxbRunSyncResponse.class);
			json = JSONJAXBContext.getInstance().marshallAnyElement(response);

			return json;
		} catch (Exception e) {
			System.out.println("******************** ERROR: ");
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Builds the deployment archive and returns the endpoint address reported by the workflow
	 * engine's deployer.
	 */
	private String deployProcess(GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
		GJaxbGenericModel model = extractModel(jsonObject);
		// The user id is appended, e.g. model "Order" for user 42 becomes "Order_42", and this
		// name also names the zip, so two users deploying the same model write different archives.
		model.setName(model.getName() + "_" + user.getId());

		List<InputZip> zips = new ArrayList<>();
		// The entry name is the trimmed local part of the model's metamodel plus ".proc", e.g. "
		// Process " gives "Process.proc".
		zips.add(new InputZip(model.getFromMetaModel().getLocalPart().trim() + ".proc", new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(model)).getBytes())));

		// Without the project metamodel the archive holds no project.xml.
		if (projectEffectiveModeler != null) {
			// Extract du modèle de projets
			GJaxbExtractModel extractProjectReq = new GJaxbExtractModel();
			// Auth info is the AES encryption of "email:password".
			extractProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			extractProjectReq.setEffectiveMetaModel(projectEffectiveModeler);
			extractProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			extractProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			extractProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbExtractModelResponse extractProjectsResp = modelsClient.extractModel(extractProjectReq);
			Document docProjects = SOAJAXBContext.getInstance().marshallAnyElement(extractProjectsResp.getGenericModel());
			zips.add(new InputZip("project.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(docProjects).getBytes())));
		}

		// Without the risk metamodel the archive holds no risksAndStrategies.xml.
		if (risksEffectiveModeler != null) {
			// Extract du modèle de risques
			GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
			extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			extractRiskReq.setEffectiveMetaModel(risksEffectiveModeler);
			extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);
			Document riskProjects = SOAJAXBContext.getInstance().marshallAnyElement(extractRisksResp.getGenericModel());
			zips.add(new InputZip("risksAndStrategies.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(riskProjects).getBytes())));
		}

		// The deployer URL comes from the workflowEngine property by replacing "WFEngine" with
		// "WFEngine_deployerService".
		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) this.conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));

		// Archives go to ./target relative to the working directory; mkdirs does nothing when the
		// folder already exists.
		File parentDir = new File("./target/");
		parentDir.mkdirs();
		// Only the last path segment of the model name is kept, e.g. "a/b_42" gives the file
		// "b_42.zip".
		File zip = new File(parentDir, new File(model.getName()).getName() + ".zip");

		ZipUtil.zip(zip, model.getName(), zips.toArray(new InputZip[zips.size()]));

		String executionType = (String) jsonObject.get("executionType");

		GJaxbDeployResult responseDeploy = null;

		// Simulations deploy with activeMonitoring set to "false"; every other execution type uses
		// the deployer's default deploy.
		if (executionType.equals("SIMULATION")) {
			GJaxbProperty propMonit = new GJaxbProperty();
			propMonit.setName("activeMonitoring");
			propMonit.setValue("false");
			responseDeploy = client.deploy(zip, Arrays.asList(propMonit));
		} else {
			responseDeploy = client.deploy(zip);
		}
		// run sends its SOAP request to this address.
		String endpointAddress = responseDeploy.getEndpointAddress();
		return endpointAddress;
	}

	/**
	 * The model arrives as a JSON string and is wrapped under a "genericModel" key so the JSON
	 * context can map it to its root type, e.g. {"name":"P"} becomes { "genericModel" :
	 * {"name":"P"}}; a missing modelInstance throws NullPointerException at the getClass print.
	 */
	private GJaxbGenericModel extractModel(Map<String, Object> jsonObject) throws SOAException {
		String modelString = (String) jsonObject.get("modelInstance");
		System.out.println("modelInstance = " + modelString);
		System.out.println("modelInstance = " + modelString.getClass());
		GJaxbGenericModel model = (GJaxbGenericModel) JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + modelString.toString() + "}", GJaxbGenericModel.class);
		return model;
	}

	/**
	 * Counts scenarios for each risk category enabled in the plan, weights each count by a fixed
	 * value, and returns totals with and without granularity, both as JSON fields and as a
	 * tab-separated text message.
	 */
	@POST
	@Path("/estimate")
	@Consumes("application/json")
	@Produces("application/json")
	public String estimate(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
		String experimentalPlanBuffer = (String) jsonObject.get("experimentalPlan");

		System.out.println("Exeprimantal Plan: \n" + experimentalPlanBuffer);

		// The plan string is wrapped under an "experimentalPlan" key in the same way extractModel
		// wraps the model.
		GJaxbExperimentalPlan experimentalPlan = (GJaxbExperimentalPlan) JSONJAXBContext.getInstance().unmarshall("{ \"experimentalPlan\": " + experimentalPlanBuffer + " }", GJaxbExperimentalPlan.class);

		// These Boolean flags may be null; each block below treats null the same as false, while a
		// plan without risksManagement throws here.
		Boolean riskScenariosOnly = experimentalPlan.getRisksManagement().isRiskScenariosOnly();
		Boolean preventivesWithOrWithoutRiskScenarios = experimentalPlan.getRisksManagement().isPreventivesWithOrWithoutRiskScenarios();
		Boolean correctivesWithRiskScenarios = experimentalPlan.getRisksManagement().isCorrectivesWithRiskScenarios();
		Boolean preventivesAndCorrectivesWithRiskScenarios = experimentalPlan.getRisksManagement().isPreventivesAndCorrectivesWithRiskScenarios();

		// The risk model is extracted afresh from the knowledge space on every estimate call.
		ScenarioAnalyzer scenarioAnalyzer = generateScenarioAnalyzer(user, collaborationName, knowledgeSpaceName);

		JSONObject resultScenario = new JSONObject();
		JSONObject resultTime = new JSONObject();
		int totalNbScenario = 0;
		int totalTime = 0;

		// Granularity stays 1 unless the plan lists data granularity entries, e.g. 3 entries give
		// 3, while an empty list keeps 1.
		int granularity = 1;
		if (experimentalPlan.isSetGranularity()) {
			if (experimentalPlan.getGranularity().getInputData().getDataGranularity().size() > 0) {
				granularity = experimentalPlan.getGranularity().getInputData().getDataGranularity().size();
			}
		}
		String msgNbScenario = "Number of Granularity: " + granularity + "\n\n";
		msgNbScenario += "Number of Scenario:\n";

		String msgTimeScenario = "Time Estimation (hh:mm:ss):\n";

		// Each scenario counts for this fixed value, and the products are formatted with
		// DateHelper.convertMsToHHMMSS.
		int time = 600;
		// Each enabled category follows the same pattern, e.g. 4 risk-only scenarios add 4 to the
		// count and 4 × 600 = 2400 to the time.
		if (riskScenariosOnly != null && riskScenariosOnly) {
			int nbScenarioRisksScenariosOnly = scenarioAnalyzer.generateRisksScenariosOnly().size();
			int timeScenarioRisksScenariosOnly = nbScenarioRisksScenariosOnly * time;
			resultScenario.put("Risks (Only)", nbScenarioRisksScenariosOnly);
			resultTime.put("Risks (Only)", DateHelper.convertMsToHHMMSS(timeScenarioRisksScenariosOnly));
			totalNbScenario += nbScenarioRisksScenariosOnly;
			totalTime += timeScenarioRisksScenariosOnly;
			msgNbScenario += "\tRisks (Only):\t" + nbScenarioRisksScenariosOnly + "\n";
			msgTimeScenario += "\tRisks (Only):\t" + DateHelper.convertMsToHHMMSS(timeScenarioRisksScenariosOnly) + "\n";
		}
		if (preventivesWithOrWithoutRiskScenarios != null && preventivesWithOrWithoutRiskScenarios) {
			int nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios = scenarioAnalyzer.generatePreventiveStrategiesWithOrWithoutRiskScenarios().size();
			int timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios = nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios * time;
			resultScenario.put("Preventives strategies with or without risks", nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios);
			resultTime.put("Preventives strategies with or without risks", DateHelper.convertMsToHHMMSS(timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios));
			totalNbScenario += nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios;
			totalTime += timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios;
			msgNbScenario += "\tPreventives strategies with or without risks:\t" + nbScenarioPreventiveStrategiesWithOrWithoutRiskScenarios + "\n";
			msgTimeScenario += "\tPreventives strategies with or without risks:\t" + DateHelper.convertMsToHHMMSS(timeScenarioPreventiveStrategiesWithOrWithoutRiskScenarios) + "\n";
		}
		if (correctivesWithRiskScenarios != null && correctivesWithRiskScenarios) {
			int nbScenarioCorrectiveStrategiesWithRiskScenarios = scenarioAnalyzer.generateCorrectiveStrategiesWithRiskScenarios().size();
			int timeScenarioCorrectiveStrategiesWithRiskScenarios = nbScenarioCorrectiveStrategiesWithRiskScenarios * time;
			resultScenario.put("Correctives strategies with risks", nbScenarioCorrectiveStrategiesWithRiskScenarios);
			resultTime.put("Correctives strategies with risks", DateHelper.convertMsToHHMMSS(timeScenarioCorrectiveStrategiesWithRiskScenarios));
			totalNbScenario += nbScenarioCorrectiveStrategiesWithRiskScenarios;
			totalTime += timeScenarioCorrectiveStrategiesWithRiskScenarios;
			msgNbScenario += "\tCorrectives strategies with risks:\t" + nbScenarioCorrectiveStrategiesWithRiskScenarios + "\n";
			msgTimeScenario += "\tCorrectives strategies with risks:\t" + DateHelper.convertMsToHHMMSS(timeScenarioCorrectiveStrategiesWithRiskScenarios) + "\n";
		}
		if (preventivesAndCorrectivesWithRiskScenarios != null && preventivesAndCorrectivesWithRiskScenarios) {
			int nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios = scenarioAnalyzer.generatePreventiveAndCorrectiveStrategiesWithRiskScenarios().size();
			int timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios = nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios * time;
			resultScenario.put("Preventives and Correctives strategies with risks", nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios);
			resultTime.put("Preventives and Correctives strategies with risks", DateHelper.convertMsToHHMMSS(timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios));
			totalNbScenario += nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios;
			totalTime += timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios;
			msgNbScenario += "\tPreventives and Correctives strategies with risks:\t" + nbScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios + "\n";
			msgTimeScenario += "\tPreventives and Correctives strategies with risks:\t" + DateHelper.convertMsToHHMMSS(timeScenarioPreventiveAndCorrectiveStrategiesWithRiskScenarios) + "\n";
		}

		// With 7 scenarios and granularity 3 the totals are 7 and 21, and the times are 4200 and
		// 12600; all of these are int values, so results past Integer.MAX_VALUE wrap around.
		resultScenario.put("Total", totalNbScenario);
		resultScenario.put("Total with granularity", totalNbScenario * granularity);
		resultTime.put("Total", DateHelper.convertMsToHHMMSS(totalTime));
		resultTime.put("Total with granularity", DateHelper.convertMsToHHMMSS(totalTime * granularity));

		msgNbScenario += "\tTotal:\t" + totalNbScenario + "\n";
		msgNbScenario += "\tTotal with granularity:\t" + (totalNbScenario * granularity) + "\n";

		msgTimeScenario += "\tTotal:\t" + DateHelper.convertMsToHHMMSS(totalTime) + "\n";
		msgTimeScenario += "\tTotal with granularity:\t" + DateHelper.convertMsToHHMMSS(totalTime * granularity) + "\n";

		JSONObject result = new JSONObject();
		// Granularity is stored as a string with a trailing newline, not as a number.
		result.put("Number of Granularity", granularity + "\n");
		result.put("Number of Scenario", resultScenario);
		result.put("Time Estimation (hh:mm:ss)", resultTime);
		// Joins the count text and the time text, separated by blank lines.
		result.put("Message", msgNbScenario + "\n\n" + msgTimeScenario);
		return result.toString();
	}

	/**
	 * Reads the uploaded file as UTF-8 and round-trips it through GJaxbGlobalCampaign, so any
	 * content that does not unmarshal ends as a 500 response.
	 */
	@POST
	@Path("/uploadExperimentalPlan")
	@Consumes("multipart/form-data")
	@Produces({ "application/json" })
	public String uploadExperimentalPlan(@Auth(required = true) GJaxbUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail) throws Exception {
		String json = null;
		try {
			System.out.println("is         = " + is);
			System.out.println("fileDetail = " + fileDetail);

			StringWriter writer = new StringWriter();
			IOUtils.copy(is, writer, "utf-8");
			String buffer = writer.toString();

			GJaxbGlobalCampaign campaign = (GJaxbGlobalCampaign) JSONJAXBContext.getInstance().unmarshall(buffer, GJaxbGlobalCampaign.class);

			json = JSONJAXBContext.getInstance().marshallAnyElement(campaign);
			return json;
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Loads a campaign definition from a URL, but only after isUsecaseResource accepts it, then
	 * returns it re-marshalled.
	 */
	@POST
	@Path("/loadPredefinedExperimentalPlan")
	@Consumes("application/json")
	@Produces("application/json")
	public String loadPredefinedExperimentalPlan(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		String json = null;
		try {
			String url = (String) jsonObject.get("url");

			// A null or malformed url throws here, and that also ends as a 500 response.
			URI experimentalPlan = URI.create(url);
			// a predefined plan is a use case's resource: the URL must lie in the use cases' folder of the class path
			if (!isUsecaseResource(experimentalPlan)) {
				throw new Exception("Not a predefined experimental plan: " + url);
			}
			// Only reached for accepted URLs; the whole stream is read into one string.
			String buffer = FileUtil.getContents(experimentalPlan.toURL().openStream());

			GJaxbGlobalCampaign campaign = (GJaxbGlobalCampaign) JSONJAXBContext.getInstance().unmarshall(buffer, GJaxbGlobalCampaign.class);
			json = JSONJAXBContext.getInstance().marshallAnyElement(campaign);
			return json;
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Creates a campaign from the plan, the user and the model, then starts it with
	 * activeMonitoring "false" and runner "PROC", and returns the new campaign id.
	 */
	@POST
	@Path("/testcampaign")
	@Consumes("application/json")
	@Produces("application/json")
	public String testcampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		 
		JSONObject res = new JSONObject();
		System.out.println("****************** Test campaign process ********************");
		System.out.println("parameters: "+jsonObject);
		try {
			String campaignName = (String) jsonObject.get("campaignName");
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			String experimentalPlanBuffer = (String) jsonObject.get("experimentalPlan");

			System.out.println("Exeprimantal Plan: \n" + experimentalPlanBuffer);

			GJaxbExperimentalPlan experimentalPlan = (GJaxbExperimentalPlan) JSONJAXBContext.getInstance().unmarshall("{ \"experimentalPlan\": " + experimentalPlanBuffer + " }", GJaxbExperimentalPlan.class);

			// Preparation of the input campain request
			GJaxbCreateCampaign request = new GJaxbCreateCampaign();
										request.setCampaign(new GJaxbCampaign());
										request.getCampaign().setName(campaignName);
										request.getCampaign().setUserId(user.getId());
										// The display name is built as "lastname firstname".
										request.getCampaign().setUserName(user.getLastname()+ " " + user.getFirstname());
										// Creation time is the current time from the default-zone
										// calendar.
										request.getCampaign().setCreatedAt(DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
										request.getCampaign().setExperimentalPlan(experimentalPlan);
			// Extract the modelling process instance deployed by the user
			GJaxbGenericModel processModel = extractModel(jsonObject);
			// Uses the same "_" plus user id suffix as deployProcess, so the campaign's process
			// name matches a deployed one.
			processModel.setName(processModel.getName() + "_" + user.getId());

			// Fills the deployment information: project, risk and process resources and the input
			// request.
			createResourcesInCampaign(user, jsonObject, processModel, collaborationName, knowledgeSpaceName, request);
			
			System.out.println("json campaign: \n" + JSONJAXBContext.getInstance().marshallAnyElement(request.getCampaign()));
			// Calling web service to create the campaign
			GJaxbCreateCampaignResponse response = campaignClient.createCampaign(request);
			
			//Preparation of the start campaign request
			res.put("campaignId", response.getCampaignId());
			// Always 1; this value is not derived from the plan.
			res.put("numberOfScenario", 1);
			GJaxbStartCampaign startRequest = new GJaxbStartCampaign();
						startRequest.setCampaignId(response.getCampaignId());
			GJaxbParam p1 = new GJaxbParam();
						p1.setName("activeMonitoring");
						p1.setValue("false");
			GJaxbParam p2 = new GJaxbParam();
						p2.setName("runner");
						p2.setValue("PROC");
			// Both parameters are added in this order to the start request.
			startRequest.getParam().add(p1);
			startRequest.getParam().add(p2);
			
			// Calling web service to start the campaign
			campaignClient.startCampaign(startRequest);

		} catch (Exception e) {
			e.printStackTrace();
			// If the start call fails after creation succeeded, the created campaign is not
			// removed here, and the caller gets a 500 without its id.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return res.toString();
	}

	// Create campaign resources
	private void createResourcesInCampaign(GJaxbUser user, Map<String, Object> jsonObject, GJaxbGenericModel processModel, String collaborationName, String knowledgeSpaceName, GJaxbCreateCampaign request) throws Exception {
		// Extract the project model instance from the selected knowledge space
		GJaxbExtractModel extractProjectReq = new GJaxbExtractModel();
		// Unlike deployProcess, both extracts run without checking the metamodel fields, which are
		// sent as they are.
		extractProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractProjectReq.setEffectiveMetaModel(projectEffectiveModeler);
		extractProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractProjectsResp = modelsClient.extractModel(extractProjectReq);
		// Extract the risk metamodel instance from the selected knowledge space
		GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
		extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractRiskReq.setEffectiveMetaModel(risksEffectiveModeler);
		extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);
        
		// The three models are marshalled to DOM and then printed compactly as resource content.
		Document projects = SOAJAXBContext.getInstance().marshallAnyElement(extractProjectsResp.getGenericModel());
		Document risks = SOAJAXBContext.getInstance().marshallAnyElement(extractRisksResp.getGenericModel());
		Document process = SOAJAXBContext.getInstance().marshallAnyElement(processModel);
		// add project and risk model as other resources at the campaign
		request.getCampaign().setInputDeploymentInformation(new GJaxbInputDeploymentInformation());
		
		GJaxbResourceType rsc1 = new GJaxbResourceType();
		rsc1.setName("project.xml");
		// The compact XML is stored as text wrapped in CDATA markers.
		rsc1.setContent("<![CDATA["+ XMLCompactPrinter.print(projects) +"]]>");
		request.getCampaign().getInputDeploymentInformation().getOtherResources().add(rsc1);
 	
		GJaxbResourceType rsc2 = new GJaxbResourceType();
		// This resource is named risks.xml, whereas deployProcess names the same extract
		// risksAndStrategies.xml.
		rsc2.setName("risks.xml");
		rsc2.setContent("<![CDATA["+ XMLCompactPrinter.print(risks) +"]]>");
		request.getCampaign().getInputDeploymentInformation().getOtherResources().add(rsc2);
		
		GJaxbResourceType rsc3 = new GJaxbResourceType();
		rsc3.setName("process.proc");
		rsc3.setContent("<![CDATA["+ XMLCompactPrinter.print(process) +"]]>");
		// The process model is set as the campaign's process, not added to the other resources.
		request.getCampaign().getInputDeploymentInformation().setProcess(rsc3);
		
		request.getCampaign().getInputDeploymentInformation().setInputRequest(new GJaxbInputRequest()) ;
		
		// Same conversion as in run: each {name, value} pair becomes one namespaced element, and a
		// missing list throws NullPointerException.
		List<Object> inputParameters = (List<Object>) jsonObject.get("inputParameters");
		for (Object input : inputParameters) {
			Map<String, Object> inputMap = (Map<String, Object>) input;
			System.out.println(inputMap);
			String inputDataName = (String) inputMap.get("name");
			String inputDataValue = (String) inputMap.get("value").toString();
			// Initialize new Instance of Document
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
			Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
			elmt.setTextContent(inputDataValue);
			doc.appendChild(elmt);
			// The element added is the root of its own document, as in run.
			request.getCampaign().getInputDeploymentInformation().getInputRequest().getAny().add(elmt);
		}
	}

	/**
	 * Extracts the risk model for the chosen collaboration and knowledge space and wraps it in a
	 * ScenarioAnalyzer, with the other three constructor arguments left null.
	 */
	private ScenarioAnalyzer generateScenarioAnalyzer(GJaxbUser user, String collaborationName, String knowledgeSpaceName) throws ExtractModelFault, Exception {
		GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
		extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractRiskReq.setEffectiveMetaModel(risksEffectiveModeler);
		extractRiskReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);

        ScenarioAnalyzer scenarioAnalyzer = new ScenarioAnalyzer(extractRisksResp.getGenericModel(), null, null, null);
		return scenarioAnalyzer;
	}

	/**
	 * Accepts a URI only when it starts with one of the class-path usecases folders and contains
	 * no "..".
	 */
	private static boolean isUsecaseResource(URI resource) throws Exception {
		// File URIs are made canonical first, which resolves links and dot segments; new File
		// throws for file URIs with an authority, query or fragment, and other schemes are
		// compared as they are written.
		String plan = "file".equals(resource.getScheme()) ? new File(resource).getCanonicalFile().toURI().toString() : resource.toString();
		// Every class-path root holding the folder is checked, whether it is a directory or a jar.
		for (URL folder : Collections.list(ProcessRunnerResource.class.getClassLoader().getResources("META-INF/resources/webjars/gind/usecases/"))) {
			String root = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).getCanonicalFile().toURI().toString() : folder.toString();
			// E.g. with root file:/app/classes/META-INF/resources/webjars/gind/usecases/, a file
			// under usecases/demo/ passes, while jar URLs must match the jar folder's text exactly
			// as written.
			if (plan.startsWith(root) && !plan.contains("..")) {
				return true;
			}
		}
		return false;
	}

}
