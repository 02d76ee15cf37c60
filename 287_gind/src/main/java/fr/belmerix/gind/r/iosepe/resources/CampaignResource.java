/*
 * Exposes campaign management as JSON REST endpoints under /{app}/r-iosepe/campaign. Each endpoint
 * turns the HTTP input into a request object for one shared CampaignManagerClient, built once in
 * the constructor, and returns the reply either as a typed object or as a JSON string produced by
 * the shared JSONJAXBContext. The static initializer registers both campaign object factories with
 * that context before any endpoint marshals. The delete, start, stop and pause endpoints first
 * call checkCampaignOwner outside their try blocks, so its 403 reaches the caller unchanged. Any
 * exception inside a try block is printed and rethrown as a 500 GindWebApplicationException naming
 * the current method.
 */
package fr.belmerix.gind.r.iosepe.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioById;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByIdResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenarios;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenariosResponse;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenario;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaignResponse;
import fr.belmerix.gind.campaignManager.ObjectFactory;
import fr.belmerix.gind.campaignManager.data.GJaxbAndExp;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExpression;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedanceComparison;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.r.iosepe.resources.bo.FindScenarioByImpedances;
import fr.belmerix.gind.r.iosepe.resources.bo.StartCampaignParameter;

import io.dropwizard.auth.Auth;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{app}/r-iosepe/campaign")
@Produces({ MediaType.APPLICATION_JSON })
public class CampaignResource {

	// Only findScenariosByImpedances writes to this logger, to debug-log the request it builds.
	private static Logger LOG = LoggerFactory.getLogger(CampaignResource.class.getName());

	// Single client shared by every endpoint of this instance; it is assigned once in the
	// constructor and never replaced.
	private CampaignManagerClient campaignClient = null;

	static {
		// Init jaxb class
		try {
			// Runs once, when the class loads, so every later marshall and unmarshall call can
			// handle both the request/response types and the data types. If registration throws,
			// it is rethrown as a RuntimeException, which makes class initialization fail, so no
			// instance can be created.
			JSONJAXBContext.getInstance()
					.addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.belmerix.gind.campaignManager.data.ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public CampaignResource(Configuration conf) throws Exception {
		// The manager's location comes from the "campaignManager" configuration property, cast to
		// String; a value of another type fails here with a ClassCastException.
		this.campaignClient = new CampaignManagerClient(((String) conf.getProperties().get("campaignManager")));

	}

	// Imports an uploaded JSON file holding a campaign and its scenarios. The campaign is created
	// as a new campaign owned by the caller, each scenario is attached to it, and the stored
	// campaign is read back and returned as a marshalled GJaxbGetCampaignResponse.
	@POST
	@Path("/publishCampaign")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String publishCampaign(@Auth DWUser user, @FormDataParam("file") InputStream is,
			@FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data) throws Exception {

		String json = null;
		try {

			// Reads the whole multipart "file" part into one string before unmarshalling it as a
			// GJaxbGlobalCampaign.
			String jsonFile = FileUtil.getContents(new BufferedInputStream(is));
			GJaxbGlobalCampaign campaign = JSONJAXBContext.getInstance().unmarshall(jsonFile, GJaxbGlobalCampaign.class);

			// Drops the id carried in the file and sets the owner to the calling user, so the
			// import is not tied to the source campaign's id or owner.
			campaign.getCampaign().setId(null);
			campaign.getCampaign().setUserId(user.getUser().getId());

			// Only for a RUNNING campaign are the counters recomputed from the uploaded scenarios.
			// For example, 5 scenarios of which 2 report isSuccess false give 5 achieved and 2
			// failures. Other statuses keep whatever counters the file holds.
			if (campaign.getCampaign().getStatus().equals(GJaxbStatusType.RUNNING)) {
				campaign.getCampaign().setNumberOfScenarioAchieved(campaign.getScenario().size());
				campaign.getCampaign().setNumberOfFailureScenario((int) campaign.getScenario().stream().filter(sc -> !sc.isSuccess()).count());
			}

			GJaxbCreateCampaign request = new GJaxbCreateCampaign();
			request.setCampaign(campaign.getCampaign());
			// The campaign must be created first, because each scenario below needs the campaign
			// id this response returns.
			GJaxbCreateCampaignResponse response = campaignClient.createCampaign(request);

			// One addScenario call per scenario, in file order. If a call throws, the campaign and
			// any scenarios already added stay in place, and the endpoint answers 500.
			for (GJaxbScenario scenario : campaign.getScenario()) {
				scenario.setCampaignId(response.getCampaignId());
				GJaxbAddScenario addSc = new GJaxbAddScenario();
				addSc.setScenario(scenario);
				campaignClient.addScenario(addSc);
			}

			// Reads the campaign back by its new id, so the reply shows what the manager stored
			// rather than the uploaded content.
			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(response.getCampaignId());
			GJaxbGetCampaignResponse responseGet = campaignClient.getCampaign(requestGet);
			json = JSONJAXBContext.getInstance().marshallAnyElement(responseGet);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Returns the campaign whose id is in the path. The typed result is serialized to JSON by the
	// JAX-RS provider, not by JSONJAXBContext.
	@GET
	@Path("/campaigns/{id}")
	@Consumes("application/json")
	@Produces("application/json")
	public GJaxbCampaign getCampaign(@Auth DWUser user, @PathParam("id") String id, @QueryParam("qId") String qId) throws Exception {

		GJaxbCampaign jsonCampaign = null;

		try {
			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(id);
			GJaxbGetCampaignResponse responseGet = this.campaignClient.getCampaign(requestGet);
			jsonCampaign = responseGet.getCampaign();
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// The request body is the raw campaign id string, not a JSON object. Returns that campaign's
	// failure scenarios as the manager lists them.
	@POST
	@Path("/getFailureScenarios")
	@Consumes("application/json")
	@Produces("application/json")
	public List<GJaxbScenario> getFailureScenarios(@Auth DWUser user, String campaignId) throws Exception {

		GJaxbGetFailureScenariosResponse responseGet = null;
		try {
			GJaxbGetFailureScenarios requestGet = new GJaxbGetFailureScenarios();
			requestGet.setCampaignId(campaignId);
			responseGet = this.campaignClient.getFailureScenarios(requestGet);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
		// Reached only when the call succeeded, because the catch block always rethrows, so
		// responseGet is set here.
		return responseGet.getScenario();
	}

	// Admin-only listing of every campaign, without resources, returned as a marshalled response
	// string.
	@POST
	@Path("/getAllCampaigns")
	@Consumes("application/json")
	@Produces("application/json")
	public String getAllCampaigns(@Auth DWUser user) throws Exception {

		// Assertions run only when the JVM enables them; without that, this line checks nothing.
		assert user != null && user.getPassword() != null;
		// The FORBIDDEN exception is thrown before the try block, so a non-admin gets a plain 403
		// instead of a wrapped 500.
		if (!user.isAdmin()) {
			throw new WebApplicationException(Response.Status.FORBIDDEN);
		}
		String res = null;
		try {
			GJaxbGetAllCampaignsWithoutResources request = new GJaxbGetAllCampaignsWithoutResources();
			GJaxbGetAllCampaignsWithoutResourcesResponse response = this.campaignClient.getAllCampaignsWithoutResources(request);
			res = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Admins get every campaign; any other user gets only the campaigns whose user id matches
	// their own. Both branches return the list without resources.
	@GET
	@Path("/getCampaignsByUser")
	@Consumes("application/json")
	@Produces("application/json")
	public List<GJaxbCampaign> getCampaignsByUser(@Auth DWUser user) throws Exception {

		assert user != null && user.getPassword() != null;
		List<GJaxbCampaign> res = null;
		try {
			if (user.isAdmin()) {
				GJaxbGetAllCampaignsWithoutResources request = new GJaxbGetAllCampaignsWithoutResources();
				GJaxbGetAllCampaignsWithoutResourcesResponse response = this.campaignClient.getAllCampaignsWithoutResources(request);
				res = response.getCampaign();
			} else {
				GJaxbGetCampaignsWithoutResourcesByUser request = new GJaxbGetCampaignsWithoutResourcesByUser();
				request.setUserId(user.getUser().getId());
				GJaxbGetCampaignsWithoutResourcesByUserResponse response = this.campaignClient.getCampaignsWithoutResourcesByUser(request);
				res = response.getCampaign();
			}

			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Looks up a single scenario by the campaign id and scenario id in the path and returns it as
	// a typed object.
	@GET
	@Path("/campaigns/{campaignId}/{scenarioId}")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public GJaxbScenario findScenarioById(@Auth DWUser user, @PathParam("campaignId") String campaignid, @PathParam("scenarioId") String scenarioId)
			throws Exception {

		GJaxbScenario scenario = null;

		try {
			GJaxbFindScenarioById requestGet = new GJaxbFindScenarioById();
			requestGet.setCampaignId(campaignid);
			requestGet.setScenarioId(scenarioId);
			GJaxbFindScenarioByIdResponse responseGet = this.campaignClient.findScenarioById(requestGet);
			scenario = responseGet.getScenario();
			return scenario;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Builds a boolean AND tree from the posted impedance comparisons and asks the manager for
	// matching scenarios of the campaign, optionally capped by limit.
	@POST
	@Path("/findScenariosByImpedances")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public List<GJaxbScenario> findScenariosByImpedances(@Auth DWUser user, FindScenarioByImpedances request) throws Exception {

		List<GJaxbScenario> scenarios = new ArrayList<>();
		try {
			String campaignId = request.getCampaignId();
			List<GJaxbImpedanceComparison> impedances = request.getImpedances();
			Integer limit = request.getLimit();

			GJaxbFindScenariosByImpedances requestFindScenarios = new GJaxbFindScenariosByImpedances();
			requestFindScenarios.setCampaignId(campaignId);

			GJaxbExpression exp = new GJaxbExpression();

			List<GJaxbAndExp> andExps = new ArrayList<GJaxbAndExp>();
			GJaxbAndExp andExp = null;
			// First pass: packs the comparisons two at a time into AND nodes, each comparison
			// wrapped as a leaf expression.
			for (GJaxbImpedanceComparison metric : impedances) {
				// To ensure the list landscape we must avoid to have andExp.left and andExp.right
				if (andExp != null && andExp.getExpLeft() != null && andExp.getExpRight() != null) {
					// A full node is moved to the list only when the next comparison arrives, so
					// the last node is still pending when the loop ends.
					andExps.add(andExp);
					andExp = null;
				}

				if (andExp == null) {
					andExp = new GJaxbAndExp();
				}
				if (andExp.getExpLeft() == null) {
					andExp.setExpLeft(createImpedanceComparison(metric));
				} else if (andExp.getExpRight() == null) {
					andExp.setExpRight(createImpedanceComparison(metric));
				}
			}
			// Flushes that pending node, which holds one or two comparisons. With an odd count,
			// the last node has only a left side. An empty impedance list creates no node.
			if (andExp != null && andExp.getExpLeft() != null) {
				andExps.add(andExp);
			}
			int sizeExps = andExps.size();
			// Second pass: treats the list as a queue, removing the first two nodes and appending
			// an AND of them, so each round shrinks it by one. With m1..m5 the first pass gives
			// A(m1,m2), B(m3,m4), C(m5). Then A and B become D(A,B), giving [C, D], and C and D
			// become E(C,D), the root.
			while (sizeExps > 1) {
				GJaxbAndExp left = andExps.remove(0);
				GJaxbAndExp right = andExps.remove(0);
				GJaxbExpression expLeft = new GJaxbExpression();
				expLeft.setAndExp(left);
				GJaxbExpression expRight = new GJaxbExpression();
				expRight.setAndExp(right);

				GJaxbAndExp newAndExp = new GJaxbAndExp();
				newAndExp.setExpLeft(expLeft);
				newAndExp.setExpRight(expRight);
				andExps.add(newAndExp);
				sizeExps = andExps.size();
			}

			// With no comparisons, no expression is set and the request carries only the campaign
			// id and, if given, the limit.
			if (!andExps.isEmpty()) {
				GJaxbAndExp validExp = andExps.get(0);
				requestFindScenarios.setExp(new GJaxbExpression());
				requestFindScenarios.getExp().setAndExp(validExp);
			}
			// Limit is optional; when it is null, the request goes out without one.
			if (limit != null) {
				requestFindScenarios.setLimit(limit);
			}
			LOG.debug("JSONRequest: \n" + JSONJAXBContext.getInstance().marshallAnyElement(requestFindScenarios));
			GJaxbFindScenariosByImpedancesResponse responseFindScenarios = this.campaignClient.findScenariosByImpedances(requestFindScenarios);
			scenarios.addAll(responseFindScenarios.getScenario());
			return scenarios;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Wraps one comparison as a leaf expression so it can sit on either side of an AND node.
	private GJaxbExpression createImpedanceComparison(GJaxbImpedanceComparison metric) {
		GJaxbExpression exp = new GJaxbExpression();
		exp.setImpedanceComparison(metric);
		return exp;
	}

	// Passes admins without a lookup. Any other user must own the campaign: it is fetched, and a
	// missing campaign or a differing user id gives 403. Callers invoke it before their try block,
	// so the 403 is not turned into a 500.
	private void checkCampaignOwner(DWUser user, String campaignId) throws Exception {
		if (user.isAdmin()) {
			return;
		}
		GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
		requestGet.setCampaignId(campaignId);
		GJaxbCampaign campaign = this.campaignClient.getCampaign(requestGet).getCampaign();
		if (campaign == null || !Objects.equals(campaign.getUserId(), user.getUser().getId())) {
			throw new WebApplicationException(Response.Status.FORBIDDEN);
		}
	}

	@POST
	@Path("/deleteCampaign")
	@Consumes("application/json")
	@Produces("application/json")
	public String deleteCampaign(@Auth DWUser user, String campaignId) throws Exception {

		// Ownership is checked before any delete request is built.
		checkCampaignOwner(user, campaignId);

		String jsonCampaign = null;
		try {
			GJaxbDeleteCampaign request = new GJaxbDeleteCampaign();
			request.setCampaignId(campaignId);

			// Sends the same runner parameter, name "runner" with value "PRIO", that start, stop,
			// pause and play also send.
			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);

			GJaxbDeleteCampaignResponse response = this.campaignClient.deleteCampaign(request);
			// Returns the manager's delete response marshalled to JSON.
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Starts a campaign after the ownership check, sending the runner parameter and the caller's
	// restart-on-failure choice.
	@POST
	@Path("/startCampaign")
	@Consumes("application/json")
	@Produces("application/json")
	public String startCampaign(@Auth DWUser user, StartCampaignParameter param) throws Exception {

		checkCampaignOwner(user, param.getCampaignId());

		String jsonCampaign = null;
		try {
			GJaxbStartCampaign request = new GJaxbStartCampaign();
			request.setCampaignId(param.getCampaignId());

			GJaxbParam runnerParam = new GJaxbParam();
			runnerParam.setName("runner");
			runnerParam.setValue("PRIO");
			request.getParam().add(runnerParam);

			GJaxbParam restartOnFailureParam = new GJaxbParam();
			restartOnFailureParam.setName("restartOnFailure");
			// The manager receives the flag as its string form, e.g. true is sent as "true".
			restartOnFailureParam.setValue(String.valueOf(param.isRestartOnFailure()));
			request.getParam().add(restartOnFailureParam);

			GJaxbStartCampaignResponse response = this.campaignClient.startCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Stops a campaign after the ownership check; it has the same request shape as delete.
	@POST
	@Path("/stopCampaign")
	@Consumes("application/json")
	@Produces("application/json")
	public String stopCampaign(@Auth DWUser user, String campaignId) throws Exception {

		checkCampaignOwner(user, campaignId);

		String jsonCampaign = null;
		try {
			GJaxbStopCampaign request = new GJaxbStopCampaign();
			request.setCampaignId(campaignId);

			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);

			GJaxbStopCampaignResponse response = this.campaignClient.stopCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Pauses a campaign after the ownership check; it has the same request shape as stop.
	@POST
	@Path("/pauseCampaign")
	@Consumes("application/json")
	@Produces("application/json")
	public String pauseCampaign(@Auth DWUser user, String campaignId) throws Exception {

		checkCampaignOwner(user, campaignId);

		String jsonCampaign = null;
		try {
			GJaxbPauseCampaign request = new GJaxbPauseCampaign();
			request.setCampaignId(campaignId);

			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);

			GJaxbPauseCampaignResponse response = this.campaignClient.pauseCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Sends a generic model of concepts to the manager, scoped to the caller's current
	// collaboration and knowledge space.
	@POST
	@Path("/addConceptsPostAnalyze")
	@Consumes("application/json")
	@Produces("application/json")
	public String addConceptsPostAnalyze(@Auth DWUser user, GJaxbGenericModel concepts) throws Exception {

		assert user != null && user.getPassword() != null;
		String res = null;
		try {
			String collaborationName = user.getCurrentCollaborationName();
			String knowledgeSpaceName = user.getCurrentKnowledgeSpaceName();

			GJaxbAddConceptsPostAnalyze request = new GJaxbAddConceptsPostAnalyze();
			request.setCollaborationName(collaborationName);
			request.setKnowledgeSpaceName(knowledgeSpaceName);
			request.setGenericModel(concepts);
			GJaxbAddConceptsPostAnalyzeResponse response = this.campaignClient.addConceptsPostAnalyze(request);
			// The manager already returns JSON text, so it is passed through as is, without
			// marshalling.
			res = response.getJsonResult();
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	// Two round trips: the scenario is first fetched by the path ids, then sent in full, with the
	// runner parameter, to be played. The reply is the marshalled play response.
	@GET
	@Path("/playScenario/{campaignId}/{scenarioId}")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public String playScenario(@Auth DWUser user, @PathParam("campaignId") String campaignId, @PathParam("scenarioId") String scenarioId) throws Exception {

		String jsonCampaign = null;
		try {
			GJaxbFindScenarioById params = new GJaxbFindScenarioById();
			params.setCampaignId(campaignId);
			params.setScenarioId(scenarioId);
			GJaxbFindScenarioByIdResponse respFind = this.campaignClient.findScenarioById(params);
			GJaxbScenario scenario = respFind.getScenario();

			GJaxbPlayScenario request = new GJaxbPlayScenario();
			request.setScenario(scenario);
			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);

			GJaxbPlayScenarioResponse response = this.campaignClient.playScenario(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}
}
