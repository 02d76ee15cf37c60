/*
 * Exposes REST endpoints that query a graph-backed knowledge space and deploy and run a
 * risk-analysis workflow. The query endpoints build Cypher-like MATCH strings scoped by
 * collaboration and knowledge-space labels, send them through the core governance client, and
 * return JSON produced by JSONJAXBContext. The run and testcampaign endpoints first call
 * deployProcess. It extracts the project and risk models through the models governance client,
 * zips them with the model instance decoded by extractModel, and deploys the zip to the workflow
 * engine. runProcess then sends SOAP runSync requests to the endpoint address the deployer
 * returns. The governance clients and effective meta-models are built once in the constructor and
 * shared by every request.
 */
package fr.belmerix.gind.modeler.prorisk.task.resources;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPException;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;
import fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse;

import io.dropwizard.auth.Auth;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;
import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * The {genericApplication} path segment is part of every endpoint URL, but no method here reads
 * it.
 */
@Path("/{genericApplication}/tasks")
public class TasksResource {

	static {
		// The generic-model ObjectFactory is registered with the shared JSON context at class
		// load, so GJaxbGenericModel can be marshalled and unmarshalled by the endpoints. A
		// registration failure aborts class loading with a RuntimeException.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	private static Logger LOG = Logger.getLogger(TasksResource.class.getName());

	private Configuration conf = null;
	/**
	 * One SOAPSender serves every call of this instance. runProcess uses it for runSync, and
	 * testcampaign uses it for its getResult commands.
	 */
	private SOAPSender sender = new SOAPSender();

	private CoreGovClient coreClient = null;
	private ModelsGovClient modelsClient = null;
	/**
	 * Built from classpath XML in the constructor. deployProcess passes these as the effective
	 * meta-model of the project extraction and of the risk extraction respectively.
	 */
	private GJaxbEffectiveMetaModel projectEffectiveModeler = null;
	private GJaxbEffectiveMetaModel risksEffectiveModeler = null;

	public TasksResource(Configuration configuration) throws Exception {
		this.conf = configuration;

		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		// Same rewrite as above, but pointing at the models governance service.
		this.modelsClient = new ModelsGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));

		// Both meta-models are loaded through the context class loader, so the XML resources must
		// be on the classpath when the resource is constructed. Any failure propagates out of the
		// constructor.
		GJaxbMetaModel projectMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("projectMetaModel/MetaModel.xml"),
		        GJaxbMetaModel.class);
		projectEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(projectMetaModel);
		GJaxbMetaModel riskMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated-sources/risk-modeler/conf/MetaModel.xml"),
		        GJaxbMetaModel.class);
		risksEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(riskMetaModel);

	}

	@POST
	@Path("/getProjectDefinition")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getProjectDefinition(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String res = null;

		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// The collaboration and knowledge-space names become backtick-quoted labels, so
			// escapeLabel doubles each backtick. For example, collaboration "a`b" yields the label
			// `a``b`.
			request.setQuery("Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName) + "` { type : '{http://fr.belmerix.gind/prorisk/project}Project'}) return n;");

			GJaxbQueryResponse response = coreClient.query(request);

			assert response.getSingle().getGenericModel().getNode().size() <= 1 : "Only one project by workspace";
			// Each level of the response is null-checked before the node list is read. Only node 0
			// is marshalled; with no node, res stays null and null is returned.
			if (response != null && response.getSingle() != null && response.getSingle().getGenericModel() != null && response.getSingle().getGenericModel().getNode() != null
			        && response.getSingle().getGenericModel().getNode().size() > 0)
				res = JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel().getNode().get(0));

		} catch (Exception e) {
			// Any failure, including a failed query, is rethrown as an HTTP 500 tagged with the
			// current method.
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return res;
	}

	@POST
	@Path("/getStrategies")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getStrategies(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {

		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// Same label scoping as getProjectDefinition, but this matches every Strategy node
			// rather than one Project.
			request.setQuery("Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName) + "` { type : '{http://fr.belmerix.gind/prorisk/risk}Strategy'}) return n;");

			GJaxbQueryResponse response = coreClient.query(request);

			// Unlike getProjectDefinition, this marshals the whole generic model holding all
			// matched strategies, and returns null when any level is missing.
			if (response == null || response.getSingle() == null || response.getSingle().getGenericModel() == null)
				return null;
			else
				return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

	}

	@POST
	@Path("/findAssociatedStrategiesToRisk")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String findAssociatedStrategiesToRisk(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		GJaxbGenericModel resp = null;
		try {
			// A label is appended only for names that are present. With both names absent, the
			// pattern is not restricted to any knowledge space.
			String labels = ""; // :`CollaborationName`:`KnowledgeName`

			String collaborationName = (String) jsonObject.get("collaborationName");
			if (collaborationName != null)
				labels += ":" + "`" + escapeLabel(collaborationName) + "`";
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			if (knowledgeSpaceName != null)
				labels += ":" + "`" + escapeLabel(knowledgeSpaceName) + "`";

			// Node IDs carry collaboration and knowledge suffixes, so the raw riskId is extended
			// the same way. For example, riskId "r1" with collaboration "C" and knowledge "K"
			// gives "r1_c__C_k__K".
			String riskId = (String) jsonObject.get("riskId");
			if (collaborationName != null)
				riskId += "_c__" + collaborationName;
			if (knowledgeSpaceName != null)
				riskId += "_k__" + knowledgeSpaceName;

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// escapeLiteral keeps the ID inside its single-quoted literal. The query follows the
			// "treated by" relationship from that Risk to its Strategy nodes, and both ends are
			// restricted by the same labels.
			request.setQuery("Match (n1" + labels + "{ modelNodeId:'" + escapeLiteral(riskId) + "', type : '{http://fr.belmerix.gind/prorisk/risk}Risk'})-[:`{http://fr.belmerix.gind/prorisk/risk}treated by`]->(n2" + labels + " { type : '{http://fr.belmerix.gind/prorisk/risk}Strategy'}) return n2;");

			GJaxbQueryResponse response = coreClient.query(request);
			// A missing response yields a marshalled empty model rather than null.
			if (response != null && response.getSingle() != null)
				resp = response.getSingle().getGenericModel();
			else
				resp = new GJaxbGenericModel();
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return JSONJAXBContext.getInstance().marshallAnyElement(resp);
	}

	@POST
	@Path("/run")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String run(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		GJaxbRunSyncResponse response = null;

		try {
			// The process is deployed again on every call, so each run targets the endpoint
			// address returned by this deployment.
			String endpointAddress = deployProcess(user, jsonObject);

			GJaxbRunSync request = new GJaxbRunSync();
			// Parameter values are taken from the request body by key. This set also includes
			// breakpoints, which testcampaign does not send.
			request.getParameter().add(ParametersUtil.createParameter("calculateDuration", jsonObject.get("calculateDuration")));
			request.getParameter().add(ParametersUtil.createParameter("calculateCost", jsonObject.get("calculateCost")));
			request.getParameter().add(ParametersUtil.createParameter("risks", jsonObject.get("risks")));
			request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", jsonObject.get("preventiveStrategies")));
			request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", jsonObject.get("correctiveStrategies")));
			request.getParameter().add(ParametersUtil.createParameter("breakpoints", jsonObject.get("breakpoints")));

			response = runProcess(endpointAddress, request);
			System.out.println("response out: \n" + response.getJsonResponse());

		} catch (Exception e) {
			System.out.println("******************** ERROR: ");
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		// The workflow's JSON string is returned as-is, without being parsed.
		return response.getJsonResponse();
	}

	private GJaxbRunSyncResponse runProcess(String endpointAddress, GJaxbRunSync request) throws Exception {
		// The header carries this host's ModelerCommandService URL, built from the configured host
		// and modelerCommandServicePort, together with a withoutThread value of "true".
		SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
			{
				put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"), "http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
				put(new QName("http://fr.belmerix.gind/", "withoutThread"), "true");
			}
		});
		System.out.println("send request to: " + endpointAddress);

		// The request is marshalled to DOM and sent with the runSync SOAP action to the deployed
		// endpoint.
		Document resp = sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), endpointAddress, "http://www.emac.weltavo.fr/ProRiskProcess/runSync", header);

		System.out.println("RESPONSE: \n" + XMLPrettyPrinter.print(resp));

		// extractPayload strips the SOAP envelope so that only the body payload is unmarshalled
		// into GJaxbRunSyncResponse.
		GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(resp), GJaxbRunSyncResponse.class);

		return response;
	}

	/**
	 * Test all cases of the campaign. Each test produces either the JSON
	 * response of the workflow, or an error message if the workflow engine
	 * provides no response.
	 * 
	 * The endpoint builds a JSON result for each case as follows:
	 * Object { name: "[name of the test case]", response: "[JSON response from
	 * WF]", status: "OK" | "ERROR" }
	 * 
	 * Each result is then sent as a modeler command (getResult) for the model
	 * instance given in param:
	 * 
	 * modelInstance: "[model instance that produces the choices]"
	 * choices: list of test cases
	 * 
	 * @param user
	 * @param jsonObject
	 *            modelInstance, List<Map<String, Object>> choices
	 * @throws Exception
	 */
	@POST
	@Path("/testcampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)

	public void testcampaign(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		System.out.println("****************** Test campaign process ********************");
		System.out.println("paramters: " + jsonObject);
		try {
			// A single deployment serves every choice. The model instance is decoded again only to
			// get the instance ID that each getResult command needs.
			String endpointAddress = deployProcess(user, jsonObject);
			System.out.println("endpointAddress = " + endpointAddress);
			GJaxbGenericModel model = extractModel(jsonObject);

			// choices must be present. A missing list makes the loop throw, which ends up as a
			// 500.
			List<Map<String, Object>> choices = (List<Map<String, Object>>) jsonObject.get("choices");
			System.out.println("choices: " + choices);
			for (Map<String, Object> choice : choices) {
				GJaxbRunSync request = new GJaxbRunSync();

				// The duration and cost flags come from the top-level body, while the risks and
				// strategies come from each choice, so every case shares the same calculation
				// settings.
				request.getParameter().add(ParametersUtil.createParameter("calculateDuration", jsonObject.get("calculateDuration")));
				request.getParameter().add(ParametersUtil.createParameter("calculateCost", jsonObject.get("calculateCost")));
				request.getParameter().add(ParametersUtil.createParameter("risks", choice.get("risks")));
				request.getParameter().add(ParametersUtil.createParameter("preventiveStrategies", choice.get("preventiveStrategies")));
				request.getParameter().add(ParametersUtil.createParameter("correctiveStrategies", choice.get("correctiveStrategies")));

				JSONObject result = new JSONObject();
				GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();
				response = runProcess(endpointAddress, request);
				// A null or blank response becomes an ERROR entry with a text message. Otherwise
				// the response is parsed so it is nested as a JSON object rather than a string,
				// and a response that is not valid JSON throws and stops the remaining choices.
				if (response.getJsonResponse() == null || response.getJsonResponse().trim().isEmpty()) {
					result.put("name", choice.get("name"));
					result.put("response", "No response provided by workflow engine");
					result.put("status", "ERROR");
					LOG.warning("No response provided by workflow engine for request: " + request);
				} else {
					JSONObject jsonObj = new JSONObject(response.getJsonResponse());
					System.out.println("PPPPPPPPPPPPPPPPPPP response out: \n" + jsonObj.toString());
					result.put("name", choice.get("name"));
					result.put("response", jsonObj);
					result.put("status", "OK");
				}
				// Each result is sent as soon as its case finishes, so results of earlier choices
				// are already delivered if a later case fails.
				GJaxbGetResult requestResult = new GJaxbGetResult();
				requestResult.setInstanceModelId(model.getInstanceId());

				requestResult.setJsonResult(result.toString());

				// This getResult command goes to the same ModelerCommandService URL that
				// runProcess puts in its header, but it is sent without any header.
				sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(requestResult), "http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService",
				        "http://www.emac.weltavo.fr/modeler/command/getResult");
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

	}

	private String deployProcess(DWUser user, Map<String, Object> jsonObject) throws Exception {
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

		GJaxbExtractModel extractProjectReq = new GJaxbExtractModel();
		// Each extraction is authenticated with the AES-encrypted string "email:password" of the
		// calling user.
		extractProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractProjectReq.setEffectiveMetaModel(projectEffectiveModeler);
		extractProjectReq.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace());
		extractProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);

		// The project and risk extractions use the same knowledge space and differ only in the
		// effective meta-model applied.
		GJaxbExtractModelResponse extractProjectsResp = modelsClient.extractModel(extractProjectReq);

		GJaxbExtractModel extractRiskReq = new GJaxbExtractModel();
		extractRiskReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		extractRiskReq.setEffectiveMetaModel(risksEffectiveModeler);
		extractRiskReq.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace());
		extractRiskReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		extractRiskReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);

		GJaxbExtractModelResponse extractRisksResp = modelsClient.extractModel(extractRiskReq);

		// Both extracted models are turned into DOM documents so they can be pretty-printed into
		// the zip.
		Document docProjects = SOAJAXBContext.getInstance().marshallAnyElement(extractProjectsResp.getGenericModel());
		Document riskProjects = SOAJAXBContext.getInstance().marshallAnyElement(extractRisksResp.getGenericModel());
		GJaxbGenericModel model = extractModel(jsonObject);
		// The user ID suffix names both the zip and its root entry. For example, model "plan" run
		// by user 42 becomes "plan_42".
		model.setName(model.getName() + "_" + user.getId());

		// The deployer URL is derived by replacing each "WFEngine" in the configured
		// workflowEngine address with "WFEngine_deployerService".
		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
		File parentDir = new File("./target/");
		parentDir.mkdirs();
		File zip = new File(parentDir, model.getName() + ".zip");
		// Names whose zip would not sit directly in ./target are rejected. For example, a name
		// containing "../" or a path separator changes the canonical parent, so it throws before
		// anything is written.
		if (!parentDir.getCanonicalFile().equals(zip.getCanonicalFile().getParentFile()))
			throw new IllegalArgumentException("Invalid model name: " + model.getName());
		// The zip holds three entries: the model, named after the local part of its meta-model
		// QName plus ".prk"; project.xml; and risksAndStrategies.xml. All three are pretty-printed
		// XML encoded with the platform default charset.
		ZipUtil.zip(zip, model.getName(), new InputZip(model.getFromMetaModel().getLocalPart().trim() + ".prk", new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(model)).getBytes())),
		        new InputZip("project.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(docProjects).getBytes())), new InputZip("risksAndStrategies.xml", new ByteArrayInputStream(XMLPrettyPrinter.print(riskProjects).getBytes())));

		GJaxbDeployResult responseDeploy = client.deploy(zip);

		// This address is the one runProcess later posts runSync requests to.
		String endpointAddress = responseDeploy.getEndpointAddress();
		return endpointAddress;
	}

	/**
	 * Extract the model instance from the jsonObject
	 */
	private GJaxbGenericModel extractModel(Map<String, Object> jsonObject) throws SOAException {
		// modelInstance must be a String containing the JSON of a generic model. Before
		// unmarshalling, it is wrapped as the value of a "genericModel" property.
		String modelString = (String) jsonObject.get("modelInstance");
		System.out.println("modelInstance = " + modelString);
		System.out.println("modelInstance = " + modelString.getClass());

		// The pattern matches each backslash with the character after it. An escaped quote becomes
		// a single quote, "\/" becomes "/", and any other escape is kept, with quoteReplacement
		// stopping replaceAll from reading "$" or "\" as group syntax. For example, {"n":"a\"b"}
		// becomes {"n":"a'b"}.
		GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + Pattern.compile("\\\\[\\s\\S]").matcher(modelString.toString()).replaceAll(m -> m.group().equals("\\\"") ? "'" : m.group().equals("\\/") ? "/" : Matcher.quoteReplacement(m.group())) + "}", GJaxbGenericModel.class);
		return model;
	}

	private static String escapeLabel(String value) {
		// Backticks are doubled so the value cannot close its backtick-quoted label.
		// String.valueOf turns a null into the text "null".
		return String.valueOf(value).replace("`", "``");
	}

	private static String escapeLiteral(String value) {
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled again. For example, a'b becomes a\'b.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}

	private String cleanString(String jsonResponse, String oldS, String newS) {
		String res = jsonResponse;
		while (res.contains(oldS)) {
			res = res.replace(oldS, newS);
		}
		return res;
	}
}
