/*
 * Exposes campaign and scenario operations as REST endpoints and forwards each one to a campaign
 * manager service through a single client built from configuration. Each endpoint builds a JAXB
 * request object, calls the client, and then either returns the response object for Jersey to
 * serialize or marshals it to a JSON string itself. Every endpoint catches exceptions, prints them
 * and hands them to GindWebApplicationException.manageError. In that case the method returns its
 * initial value only if manageError returns normally. getAllCampaigns, getCampaignsByUser and
 * deleteCampaign limit non-admin users to campaigns whose userId equals their own id, and the
 * start, stop, pause, delete and play calls attach a "runner" parameter with the value "PRIO".
 */
package fr.belmerix.gind.rio.dw.resources;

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
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByMetrics;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByMetricsResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenarios;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenariosResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenario;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaignResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbAndExp;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExpression;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbMetricComparison;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.rio.dw.resources.bo.FindScenarioByMetrics;
import fr.belmerix.gind.rio.dw.resources.bo.StartCampaignParameter;
import fr.weltavo.emac.campaignmanager.CampaignManagerItf;

import io.dropwizard.auth.Auth;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.ws.rs.Consumes;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every endpoint sits under this path. The {app} segment has to be present to match, but no method
 * binds it.
 */
@Path("/{app}/r-iosepe/campaign")
@Produces(MediaType.APPLICATION_JSON)
public class CampaignResource {

	/**
	 * Used only for the debug dump of the metric search request.
	 */
	private static Logger LOG = LoggerFactory.getLogger(CampaignResource.class.getName());

	/**
	 * Set once in the constructor and shared by all endpoints, so every call goes to the same
	 * campaign manager address.
	 */
	private CampaignManagerItf campaignClient = null;

	/**
	 * The "campaignManager" property is cast to String, so a non-string value fails here with
	 * ClassCastException. Any failure from creating the client propagates out of the constructor,
	 * and the resource is then never built.
	 */
	public CampaignResource(Configuration conf) throws Exception {
		this.campaignClient = CampaignManagerClient.createClient((String) conf.getProperties().get("campaignManager"));
	}

	@POST
	@Path("/publishCampaign")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String publishCampaign(@Auth DWUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data) throws Exception {
		String json = null;
		try {
			// The whole upload is read into memory as one string before it is unmarshalled.
			String jsonFile = FileUtil.getContents(new BufferedInputStream(is));
			GJaxbGlobalCampaign campaign = (GJaxbGlobalCampaign) JSONJAXBContext.getInstance().unmarshall(jsonFile, GJaxbGlobalCampaign.class);
			// The id is cleared so the manager assigns a fresh one, and the owner is replaced with
			// the caller. Whatever id or userId the file carried is discarded.
			campaign.getCampaign().setId(null);
			campaign.getCampaign().setUserId(user.getUser().getId());
			// For a campaign exported while RUNNING, the counters are recomputed from the
			// scenarios in the file. For example, 5 scenarios of which 2 have isSuccess false give
			// 5 achieved and 2 failures.
			if (campaign.getCampaign().getStatus().equals(GJaxbStatusType.RUNNING)) {
				campaign.getCampaign().setNumberOfScenarioAchieved(campaign.getScenario().size());
				campaign.getCampaign().setNumberOfFailureScenario((int) campaign.getScenario().stream().filter(sc -> !sc.isSuccess()).count());
			}

			// The campaign must be created before its scenarios, because each scenario needs the
			// campaignId returned by this call.
			GJaxbCreateCampaign request = new GJaxbCreateCampaign();
			request.setCampaign(campaign.getCampaign());
			GJaxbCreateCampaignResponse response = this.campaignClient.createCampaign(request);
			// Create new scenarii
			for (GJaxbScenario scenario : campaign.getScenario()) {
				scenario.setCampaignId(response.getCampaignId());
				GJaxbAddScenario addSc = new GJaxbAddScenario();
				addSc.setScenario(scenario);
				this.campaignClient.addScenario(addSc);
			}

			// The campaign is read back after the scenarios are added, so the returned JSON
			// reflects the manager's stored state rather than the uploaded file.
			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(response.getCampaignId());
			GJaxbGetCampaignResponse responseGet = this.campaignClient.getCampaign(requestGet);
			json = JSONJAXBContext.getInstance().marshallAnyElement(responseGet);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return json;
	}

	@GET
	@Path("/campaigns/{id}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public GJaxbCampaign getCampaign(@Auth DWUser user, @PathParam("id") String id, @QueryParam("qId") String qId) throws Exception {
		GJaxbCampaign jsonCampaign = null;
		try {
			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(id);
			GJaxbGetCampaignResponse responseGet = this.campaignClient.getCampaign(requestGet);
			jsonCampaign = responseGet.getCampaign();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

	@GET
	@Path("/scenariosFromCampaign/{id}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbScenario> getScenariosFromCampaign(@Auth DWUser user, @PathParam("id") String id, @QueryParam("qId") String qId) throws Exception {
		List<GJaxbScenario> scenarios = null;
		try {
			GJaxbGetScenariosFromCampaign parameters = new GJaxbGetScenariosFromCampaign();
			parameters.setCampaignId(id);
			GJaxbGetScenariosFromCampaignResponse responseGet = this.campaignClient.getScenariosFromCampaign(parameters);
			scenarios = responseGet.getScenario();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return scenarios;
	}

	/**
	 * get failure scenarios in the campaign
	 **/
	@POST
	@Path("/getFailureScenarios")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbScenario> getFailureScenarios(@Auth DWUser user, String campaignId) throws Exception {
		GJaxbGetFailureScenariosResponse responseGet = null;
		try {
			GJaxbGetFailureScenarios requestGet = new GJaxbGetFailureScenarios();
			requestGet.setCampaignId(campaignId);
			responseGet = this.campaignClient.getFailureScenarios(requestGet);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return responseGet.getScenario();
	}

	@POST
	@Path("/getAllCampaigns")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getAllCampaigns(@Auth DWUser user) throws Exception {
		// This check runs only when the JVM has assertions enabled with -ea. Otherwise a null user
		// would fail later on user.isAdmin().
		assert (user != null && user.getPassword() != null);
		String res = null;
		try {
			GJaxbGetAllCampaignsWithoutResources request = new GJaxbGetAllCampaignsWithoutResources();
			GJaxbGetAllCampaignsWithoutResourcesResponse response = this.campaignClient.getAllCampaignsWithoutResources(request);
			// Non-admins get the full list from the manager, filtered in memory to their own
			// campaigns. Objects.equals means a campaign with a null userId matches a user whose
			// id is also null.
			if (!user.isAdmin()) {
				response.getCampaign().removeIf(c -> !Objects.equals(c.getUserId(), user.getUser().getId()));
			}
			res = JSONJAXBContext.getInstance().marshallAnyElement(response);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return res;
	}

	@GET
	@Path("/getCampaignsByUser")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbCampaign> getCampaignsByUser(@Auth DWUser user) throws Exception {
		// Checked only when assertions are enabled.
		assert (user != null && user.getPassword() != null);
		List<GJaxbCampaign> res = null;
		try {
			// Admins get every campaign. Other users get the list filtered by the manager on their
			// user id, so no filtering happens here.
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
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return res;
	}

	/**
	 * Find scenario by id and its associate campaign.
	 */
	@GET
	@Path("/campaigns/{campaignId}/{scenarioId}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public GJaxbScenario findScenarioById(@Auth DWUser user, @PathParam("campaignId") String campaignid, @PathParam("scenarioId") String scenarioId) throws Exception {
		GJaxbScenario scenario = null;
		try {
			GJaxbFindScenarioById requestGet = new GJaxbFindScenarioById();
			requestGet.setCampaignId(campaignid);
			requestGet.setScenarioId(scenarioId);
			GJaxbFindScenarioByIdResponse responseGet = this.campaignClient.findScenarioById(requestGet);
			scenario = responseGet.getScenario();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return scenario;
	}

	/**
	 * Find scenario by metric
	 **/
	@POST
	@Path("/findScenariosByMetrics")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbScenario> findScenariosByMetrics(@Auth DWUser user, FindScenarioByMetrics request) throws Exception {
		// Starts as an empty list rather than null, so a failure handled by manageError without
		// throwing yields an empty result.
		List<GJaxbScenario> scenarios = new ArrayList<GJaxbScenario>();
		try {
			String campaignId = request.getCampaignId();
			List<GJaxbMetricComparison> metrics = request.getMetrics();
			Integer limit = request.getLimit();
			GJaxbFindScenariosByMetrics requestFindScenarios = new GJaxbFindScenariosByMetrics();
			requestFindScenarios.setCampaignId(campaignId);
			GJaxbExpression exp = new GJaxbExpression();
			List<GJaxbAndExp> andExps = new ArrayList<GJaxbAndExp>();
			GJaxbAndExp andExp = null;
			// Group the metric comparisons two by two into AND expressions
			for (GJaxbMetricComparison metric : metrics) {
				// A pair whose left and right sides are both filled is flushed to the list before
				// the next metric starts a new pair.
				if (andExp != null && andExp.getExpLeft() != null && andExp.getExpRight() != null) {
					andExps.add(andExp);
					andExp = null;
				}
				if (andExp == null) {
					andExp = new GJaxbAndExp();
				}
				// Each pair is filled left first, then right.
				if (andExp.getExpLeft() == null) {
					andExp.setExpLeft(createMetricComparison(metric));
				} else if (andExp.getExpRight() == null) {
					andExp.setExpRight(createMetricComparison(metric));
				}
			}

			// After the loop, a pair holding only a left side is still kept. With 5 metrics this
			// gives AND(m1,m2), AND(m3,m4) and AND(m5) with no right side. With no metrics, andExp
			// stays null and nothing is added.
			if (andExp != null && andExp.getExpLeft() != null) {
				andExps.add(andExp);
			}

			// Combine the AND expressions pairwise until a single one remains
			for (int sizeExps = andExps.size(); sizeExps > 1; sizeExps = andExps.size()) {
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
			}

			// An empty metric list leaves andExps empty, so this get(0) throws
			// IndexOutOfBoundsException. The catch block then handles it.
			GJaxbAndExp validExp = andExps.get(0);

			requestFindScenarios.setExp(new GJaxbExpression());
			requestFindScenarios.getExp().setAndExp(validExp);
			// The limit is set only when the caller supplied one. Otherwise the request keeps its
			// default value.
			if (limit != null) {
				requestFindScenarios.setLimit(limit.intValue());
			}
			// The request is marshalled to build this message whether or not debug logging is
			// enabled.
			LOG.debug("JSONRequest: \n" + JSONJAXBContext.getInstance().marshallAnyElement(requestFindScenarios));
			GJaxbFindScenariosByMetricsResponse responseFindScenarios = this.campaignClient.findScenariosByMetrics(requestFindScenarios);
			scenarios.addAll(responseFindScenarios.getScenario());
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return scenarios;
	}

	/**
	 * Wraps one comparison as a leaf expression so it can occupy either side of a GJaxbAndExp.
	 */
	private GJaxbExpression createMetricComparison(GJaxbMetricComparison metric) {
		GJaxbExpression exp = new GJaxbExpression();
		exp.setMetricComparison(metric);
		return exp;
	}

	@POST
	@Path("/deleteCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String deleteCampaign(@Auth DWUser user, String campaignId) throws Exception {
		String jsonCampaign = null;
		try {
			// A non-admin may delete only a campaign they own. A campaign that is missing or owned
			// by someone else is refused. The ForbiddenException is thrown inside the try block,
			// so it reaches manageError instead of propagating directly.
			if (!user.isAdmin()) {
				GJaxbGetCampaign check = new GJaxbGetCampaign();
				check.setCampaignId(campaignId);
				GJaxbCampaign existing = this.campaignClient.getCampaign(check).getCampaign();
				if (existing == null || !Objects.equals(existing.getUserId(), user.getUser().getId())) {
					throw new ForbiddenException("Not allowed to delete this campaign");
				}
			}
			GJaxbDeleteCampaign request = new GJaxbDeleteCampaign();
			request.setCampaignId(campaignId);
			// The same runner parameter is sent with start, stop, pause and play requests.
			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);
			GJaxbDeleteCampaignResponse response = this.campaignClient.deleteCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

	@POST
	@Path("/startCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String startCampaign(@Auth DWUser user, StartCampaignParameter param) throws Exception {
		String jsonCampaign = null;
		try {
			GJaxbStartCampaign request = new GJaxbStartCampaign();
			request.setCampaignId(param.getCampaignId());
			GJaxbParam param1 = new GJaxbParam();
			param1.setName("runner");
			param1.setValue("PRIO");
			request.getParam().add(param1);
			// The boolean is sent as the text "true" or "false", since every GJaxbParam value is a
			// string.
			GJaxbParam param2 = new GJaxbParam();
			param2.setName("restartOnFailure");
			param2.setValue(String.valueOf(param.isRestartOnFailure()));
			request.getParam().add(param2);
			// currentUser comes from the body parameter, not from the authenticated user.
			GJaxbParam param3 = new GJaxbParam();
			param3.setName("currentUser");
			param3.setValue(param.getCurrentUser());
			request.getParam().add(param3);
			GJaxbStartCampaignResponse response = this.campaignClient.startCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

	@POST
	@Path("/stopCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String stopCampaign(@Auth DWUser user, String campaignId) throws Exception {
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
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

	@POST
	@Path("/pauseCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String pauseCampaign(@Auth DWUser user, String campaignId) throws Exception {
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
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

	@POST
	@Path("/addConceptsPostAnalyze")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String addConceptsPostAnalyze(@Auth DWUser user, GJaxbGenericModel concepts) throws Exception {
		assert (user != null && user.getPassword() != null);
		String res = null;
		try {
			// Both names come from the authenticated user's current selection, not from the
			// request body.
			String collaborationName = user.getCurrentCollaborationName();
			String knowledgeSpaceName = user.getCurrentKnowledgeSpaceName();

			GJaxbAddConceptsPostAnalyze request = new GJaxbAddConceptsPostAnalyze();
			request.setCollaborationName(collaborationName);
			request.setKnowledgeSpaceName(knowledgeSpaceName);
			request.setGenericModel(concepts);

			GJaxbAddConceptsPostAnalyzeResponse response = this.campaignClient.addConceptsPostAnalyze(request);
			// The manager already returns a JSON string, which is passed through unchanged without
			// being marshalled again.
			res = response.getJsonResult();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return res;
	}

	@GET
	@Path("/playScenario/{campaignId}/{scenarioId}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String playScenario(@Auth DWUser user, @PathParam("campaignId") String campaignId, @PathParam("scenarioId") String scenarioId) throws Exception {
		String jsonCampaign = null;
		try {
			GJaxbFindScenarioById params = new GJaxbFindScenarioById();
			params.setCampaignId(campaignId);
			params.setScenarioId(scenarioId);
			GJaxbFindScenarioByIdResponse respFind = this.campaignClient.findScenarioById(params);
			// Whatever findScenarioById returns is forwarded as is, with no check before the play
			// call.
			GJaxbScenario scenario = respFind.getScenario();

			GJaxbPlayScenario request = new GJaxbPlayScenario();
			request.setScenario(scenario);
			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue("PRIO");
			request.getParam().add(param);
			GJaxbPlayScenarioResponse response = this.campaignClient.playScenario(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return jsonCampaign;
	}

}
