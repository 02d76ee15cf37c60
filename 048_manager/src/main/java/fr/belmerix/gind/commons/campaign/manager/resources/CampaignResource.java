/*
 * Exposes campaign operations as JSON POST endpoints under /{genericApplication}/campaign and
 * forwards each one to a campaign manager client. Each handler reads fields from the request map
 * and builds a JAXB request object. It calls the client and marshals the reply to JSON through the
 * shared JSONJAXBContext singleton, whose object factories are registered once when the class
 * loads. Errors inside a handler body are wrapped as a 500 GindWebApplicationException. The
 * delete, start, stop and pause endpoints first run the ownership check outside that wrapping, so
 * its forbidden status reaches the caller unchanged.
 */
package fr.belmerix.gind.commons.campaign.manager.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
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
import fr.belmerix.gind.campaignManager.data.GJaxbImpedanceComparison.Operation;
import fr.belmerix.gind.campaignManager.data.GJaxbOperatorType;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.Status;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;

@Path("/{genericApplication}/campaign")
@Produces(MediaType.APPLICATION_JSON)
public class CampaignResource {

	/**
	 * This one client, created in the constructor, is used by every endpoint of this resource
	 * instance.
	 */
	private CampaignManagerClient campaignClient = null;
	static {
		try {
			// Both object factories must be registered before any marshalling below. If
			// registration fails, the exception is rethrown unchecked and the class fails to
			// initialize.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.belmerix.gind.campaignManager.data.ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public CampaignResource(Configuration conf) {
		// The property value is cast to String and handed to the client as it is.
		this.campaignClient = new CampaignManagerClient((String) conf.getProperties()
				.get("campaignManager"));
	}

	@POST
	@Path("/publishCampaign")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String publishCampaign(@Auth GJaxbUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data)
			throws Exception {

		String json = null;
		try {
			System.out.println("is         = " + is);
			System.out.println("fileDetail = " + fileDetail);
			System.out.println("data       = " + data);

			// The whole uploaded file part is read into one string before parsing.
			String jsonFile = FileUtil.getContents(new BufferedInputStream(is));

			// The upload is expected to be the bare global-campaign object. For example,
			// {"campaign":{…},"scenario":[…]} is wrapped as { "globalCampaign" :
			// {"campaign":{…},"scenario":[…]} } so it unmarshals as GJaxbGlobalCampaign.
			GJaxbGlobalCampaign campaign = JSONJAXBContext.getInstance().unmarshall("{ \"globalCampaign\" : " + jsonFile + " }", GJaxbGlobalCampaign.class);

			// Any id in the file is cleared before creation. Every later step uses the id returned
			// by createCampaign.
			campaign.getCampaign().setId(null);

			GJaxbCreateCampaign request = new GJaxbCreateCampaign();
			request.setCampaign(campaign.getCampaign());

			GJaxbCreateCampaignResponse response = this.campaignClient.createCampaign(request);

			// Scenarios are added one call at a time, each linked to the new campaign id. If a
			// call fails, the loop stops and the error becomes a 500, and nothing created earlier
			// is undone here.
			for (GJaxbScenario scenario : campaign.getScenario()) {
				scenario.setCampaignId(response.getCampaignId());

				GJaxbAddScenario addSc = new GJaxbAddScenario();
				addSc.setScenario(scenario);
				this.campaignClient.addScenario(addSc);
			}

			// retrieving data to verify
			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(response.getCampaignId());

			GJaxbGetCampaignResponse responseGet = this.campaignClient.getCampaign(requestGet);

			// The reply is the campaign as read back from the manager after creation, not the
			// uploaded JSON.
			json = JSONJAXBContext.getInstance().marshallAnyElement(responseGet);
			System.out.println("2 - json response = \n" + json);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/getCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		String jsonCampaign = null;
		try {
			// The body must carry "campaignId" as a string. Any other JSON type makes the cast
			// fail, which surfaces as a 500.
			String campaignId = (String) jsonObject.get("campaignId");

			GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
			requestGet.setCampaignId(campaignId);
			GJaxbGetCampaignResponse responseGet = this.campaignClient.getCampaign(requestGet);

			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(responseGet);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/exportCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String exportCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");

			GJaxbGetCampaign request = new GJaxbGetCampaign();
			request.setCampaignId(campaignId);
			GJaxbGetCampaignResponse response = this.campaignClient.getCampaign(request);

			// The campaign id is cleared and, below, each scenario's id and campaign link, so the
			// export carries no identifiers. publishCampaign assigns fresh ones when this JSON is
			// imported.
			response.getCampaign().setId(null);

			GJaxbGetScenariosFromCampaign getParam = new GJaxbGetScenariosFromCampaign();
			getParam.setCampaignId(campaignId);
			GJaxbGetScenariosFromCampaignResponse responseGet = this.campaignClient.getScenariosFromCampaign(getParam);

			for (GJaxbScenario scenario : responseGet.getScenario()) {
				scenario.setId(null);
				scenario.setCampaignId(null);
			}

			// This is the same global-campaign structure that publishCampaign unmarshals.
			GJaxbGlobalCampaign globalCampaign = new GJaxbGlobalCampaign();
			globalCampaign.setCampaign(response.getCampaign());
			globalCampaign.getScenario().addAll(responseGet.getScenario());

			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(globalCampaign);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/getAllCampaigns")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getAllCampaigns(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		// The assertion only runs when the JVM has assertions enabled.
		assert (user != null && user.getPassword() != null);
		String res = null;
		try {
			GJaxbGetAllCampaignsWithoutResources request = new GJaxbGetAllCampaignsWithoutResources();
			GJaxbGetAllCampaignsWithoutResourcesResponse response = this.campaignClient.getAllCampaignsWithoutResources(request);

			res = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/getCampaignsByUser")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getCampaignsByUser(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		String res = null;
		try {
			GJaxbGetCampaignsWithoutResourcesByUser request = new GJaxbGetCampaignsWithoutResourcesByUser();
			// The user id is taken from the request body, not from the authenticated user.
			request.setUserId((String) jsonObject.get("userId"));
			GJaxbGetCampaignsWithoutResourcesByUserResponse response = this.campaignClient.getCampaignsWithoutResourcesByUser(request);

			res = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/findScenariosByMetrics")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String findScenariosByMetrics(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");
			// Each metric is a map with "name" and an "operation" list. If "metrics" is missing,
			// the loop below throws and the request fails with a 500.
			List<Map<String, Object>> metrics = (List<Map<String, Object>>) jsonObject.get("metrics");
			Integer limit = (Integer) jsonObject.get("limit");

			GJaxbFindScenariosByImpedances requestFindScenarios = new GJaxbFindScenariosByImpedances();
			requestFindScenarios.setCampaignId(campaignId);

			List<GJaxbAndExp> andExps = new ArrayList<GJaxbAndExp>();
			GJaxbAndExp andExp = null;

			// Metrics are paired into GJaxbAndExp nodes, first left and then right. With five
			// metrics m1 to m5: m1 goes left in A and m2 goes right in A. m3 finds A full, so A is
			// flushed and m3 goes left in B. m4 goes right in B, and m5 flushes B and goes left in
			// C.
			for (Map<String, Object> metric : metrics) {

				// A full node is only flushed when the next metric arrives, so the last node is
				// handled after the loop.
				if (andExp != null && andExp.getExpLeft() != null && andExp.getExpRight() != null) {
					andExps.add(andExp);
					andExp = null;
				}

				if (andExp == null) {
					andExp = new GJaxbAndExp();
				}

				if (andExp.getExpLeft() == null) {
					andExp.setExpLeft(createMetricComparison(metric));
					continue;
				}

				if (andExp.getExpRight() == null) {
					andExp.setExpRight(createMetricComparison(metric));
				}
			}

			// With an odd count, the last node has only a left side and is still added. With no
			// metrics, andExp stays null and the list stays empty.
			if (andExp != null && andExp.getExpLeft() != null) {
				andExps.add(andExp);
			}

			int sizeExps = andExps.size();

			// The first two nodes are repeatedly combined under a new AND node, which is appended
			// to the end. For [A,B,C] this gives [C,AB] and then [C∧AB], stopping when one root is
			// left.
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

			// With no metrics, no expression is set at all, and the request carries only the
			// campaign id and the optional limit.
			if (!andExps.isEmpty()) {
				GJaxbAndExp validExp = andExps.get(0);

				requestFindScenarios.setExp(new GJaxbExpression());
				requestFindScenarios.getExp().setAndExp(validExp);
			}

			// Without a "limit" entry, the request's limit is left at its default.
			if (limit != null) {
				requestFindScenarios.setLimit(limit);
			}

			GJaxbFindScenariosByImpedancesResponse responseFindScenarios = null;
			responseFindScenarios = this.campaignClient.findScenariosByImpedances(requestFindScenarios);

			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(responseFindScenarios);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	private GJaxbExpression createMetricComparison(Map<String, Object> metric) {
		GJaxbImpedanceComparison mc = new GJaxbImpedanceComparison();
		mc.setImpedanceName((String) metric.get("name"));

		// Each operation entry gives one operator and value pair on the same impedance.
		List<Map<String, Object>> ops = (List<Map<String, Object>>) metric.get("operation");

		for (Map<String, Object> op : ops) {
			Operation newOp = new Operation();
			newOp.setOperator(GJaxbOperatorType.fromValue((String) op.get("operator")));
			// The value is turned into text through String.valueOf, so 5 becomes "5" and a missing
			// value becomes "null".
			newOp.setValue(String.valueOf(op.get("value")));

			mc.getOperation().add(newOp);
		}

		GJaxbExpression exp = new GJaxbExpression();
		exp.setImpedanceComparison(mc);
		return exp;
	}

	/**
	 * Fetches the campaign and requires its userId to equal the caller's id, using Objects.equals
	 * so that two null ids count as equal. A missing campaign or a different owner throws 403
	 * FORBIDDEN. Errors from the fetch itself propagate unwrapped.
	 */
	private void checkCampaignOwner(GJaxbUser user, String campaignId) throws Exception {
		GJaxbGetCampaign requestGet = new GJaxbGetCampaign();
		requestGet.setCampaignId(campaignId);
		GJaxbCampaign campaign = this.campaignClient.getCampaign(requestGet).getCampaign();
		if (campaign == null || !Objects.equals(campaign.getUserId(), user.getId())) {
			throw new WebApplicationException(Status.FORBIDDEN);
		}
	}

	@POST
	@Path("/deleteCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String deleteCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		// The check runs before the try block, so a 403 is not turned into a 500 by the catch
		// below.
		checkCampaignOwner(user, (String) jsonObject.get("campaignId"));

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");
			String runner = (String) jsonObject.get("runner");

			GJaxbDeleteCampaign request = new GJaxbDeleteCampaign();
			request.setCampaignId(campaignId);

			// The runner is always sent as a "runner" parameter, with a null value if the body
			// omits it.
			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue(runner);
			request.getParam().add(param);

			GJaxbDeleteCampaignResponse response = this.campaignClient.deleteCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/startCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String startCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		checkCampaignOwner(user, (String) jsonObject.get("campaignId"));

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");
			String runner = (String) jsonObject.get("runner");

			GJaxbStartCampaign request = new GJaxbStartCampaign();
			request.setCampaignId(campaignId);

			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue(runner);
			request.getParam().add(param);

			// This endpoint matches deleteCampaign except for the client call. The same pattern
			// holds for stopCampaign and pauseCampaign.
			GJaxbStartCampaignResponse response = this.campaignClient.startCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/stopCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String stopCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		checkCampaignOwner(user, (String) jsonObject.get("campaignId"));

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");
			String runner = (String) jsonObject.get("runner");

			GJaxbStopCampaign request = new GJaxbStopCampaign();
			request.setCampaignId(campaignId);

			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue(runner);
			request.getParam().add(param);

			// The ownership check and the runner parameter follow the same pattern as in
			// startCampaign.
			GJaxbStopCampaignResponse response = this.campaignClient.stopCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/pauseCampaign")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String pauseCampaign(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {

		checkCampaignOwner(user, (String) jsonObject.get("campaignId"));

		String jsonCampaign = null;
		try {
			String campaignId = (String) jsonObject.get("campaignId");
			String runner = (String) jsonObject.get("runner");

			GJaxbPauseCampaign request = new GJaxbPauseCampaign();
			request.setCampaignId(campaignId);

			GJaxbParam param = new GJaxbParam();
			param.setName("runner");
			param.setValue(runner);
			request.getParam().add(param);

			// The ownership check and the runner parameter follow the same pattern as in
			// startCampaign.
			GJaxbPauseCampaignResponse response = this.campaignClient.pauseCampaign(request);
			jsonCampaign = JSONJAXBContext.getInstance().marshallAnyElement(response);
			return jsonCampaign;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/addConceptsPostAnalyze")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String addConceptsPostAnalyze(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		String res = null;
		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			String buffer = (String) jsonObject.get("genericModel");
			// "genericModel" arrives as a JSON string nested inside the body and is unmarshalled
			// separately.
			GJaxbGenericModel concepts = JSONJAXBContext.getInstance().unmarshall(buffer, GJaxbGenericModel.class);

			GJaxbAddConceptsPostAnalyze request = new GJaxbAddConceptsPostAnalyze();
			request.setCollaborationName(collaborationName);
			request.setKnowledgeSpaceName(knowledgeSpaceName);
			request.setGenericModel(concepts);

			GJaxbAddConceptsPostAnalyzeResponse response = this.campaignClient.addConceptsPostAnalyze(request);
			// This endpoint returns the manager's jsonResult text as it is, instead of marshalling
			// the whole response object.
			res = response.getJsonResult();
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}
}
