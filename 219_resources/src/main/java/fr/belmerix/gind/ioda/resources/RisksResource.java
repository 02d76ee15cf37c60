/*
 * Exposes three POST endpoints that read collaboration and knowledge-space names from a JSON body,
 * query the core governance service through one CoreGovClient, and return the matching generic
 * model marshalled to a JSON string. Two endpoints filter nodes by a substring of their role. The
 * third runs two queries keyed on a strategy id and merges their nodes into the first response
 * before marshalling. Each failure inside an endpoint is wrapped into a
 * GindWebApplicationException with status 500, and the static block registers the generic-model
 * factory with the shared JSON context once at class load.
 */
package fr.belmerix.gind.ioda.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/{genericApplication}/risks")
public class RisksResource {
	private Configuration conf = null;
	private SOAPSender sender = null;
	/**
	 * Created once per resource instance and shared by every request it serves.
	 */
	private CoreGovClient coreClient = null;

	static {
		// A registration failure is rethrown unchecked, so class initialisation fails.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	public RisksResource(Configuration configuration) throws Exception {
		this.conf = configuration;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
		// The "/gov" path segment of the governance address is replaced, so "…/gov" becomes "…/gov_core".
		this.coreClient = new CoreGovClient(
				((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	/**
	 * Mapped to /getTasks. Returns nodes whose role contains "task", or null when the service
	 * gives no response or no single result.
	 */
	@POST
	@Path(value = "/getTasks")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
    public String getStrategies(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String resp = null;
		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// The names go both into the selected knowledge space and into the backquoted labels;
			// the trailing semicolon ends the statement.
			request.setQuery(
					"Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName)
							+ "`) where n.role =~ '.*task.*' return n;");

			GJaxbQueryResponse response = coreClient.query(request);
			if (response != null && response.getSingle() != null) {
				resp = JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
			}

			return resp;
		} catch (Exception e) {
			// This also covers cast failures on the body fields, reporting the current method with
			// status 500.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR,
					ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Returns, as one JSON model, nodes carrying the adjustmentTask label and nodes whose type
	 * property is the core-model RemoveTag. Both sets are limited to nodes whose property_strategy
	 * contains strategyId.
	 */
	@POST
	@Path(value = "/findAssociatedActions")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String findAssociatedActions(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String resString = null;
		try {
			String labels = "";
			String collaborationName = (String) jsonObject.get("collaborationName");
			// Labels are added only for the names present. With only collaborationName "c", the
			// pattern becomes "n1:`c`:adjustmentTask"; with neither name, every adjustmentTask
			// node is a candidate.
			if (collaborationName != null) {
				labels = labels + ":`" + escapeLabel(collaborationName) + "`";
			}
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			if (knowledgeSpaceName != null) {
				labels = labels + ":`" + escapeLabel(knowledgeSpaceName) + "`";
			}
			String strategyId = (String) jsonObject.get("strategyId");

			GJaxbQuery requestAdj = new GJaxbQuery();
			requestAdj.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			requestAdj.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			requestAdj.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// strategyId sits between .* on both sides, so any property_strategy containing it
			// matches. A null id is written as "null".
			requestAdj.setQuery("Match (n1" + labels + ":adjustmentTask) where n1.property_strategy =~ '.*"
					+ escapeLiteral(strategyId) + ".*' return n1;");
			GJaxbQueryResponse responseAdj = coreClient.query(requestAdj);

			GJaxbQuery requestRem = new GJaxbQuery();
			requestRem.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			requestRem.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			requestRem.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// The braces hold a property map, so nodes match on an exact type value rather than on
			// a label.
			requestRem.setQuery("Match (n1" + labels
					+ "{ type : '{http://fr.belmerix.gind/core-model}RemoveTag'}) where n1.property_strategy =~ '.*"
					+ escapeLiteral(strategyId) + ".*' return n1;");
			GJaxbQueryResponse responseRem = coreClient.query(requestRem);
			// The adjustment response is the merge target, so its single result and model are
			// created when absent. This lets the removal nodes be added and an empty model be
			// marshalled.
			if (responseAdj.getSingle() == null) {
				responseAdj.setSingle(new GJaxbQueryResponse.Single());
			}
			if (responseAdj.getSingle().getGenericModel() == null) {
				responseAdj.getSingle().setGenericModel(new GJaxbGenericModel());
			}
			if (responseRem != null && responseRem.getSingle() != null
					&& responseRem.getSingle().getGenericModel() != null) {
				// Removal nodes are appended after the adjustment nodes, so a node found by both
				// queries appears twice.
				responseAdj.getSingle().getGenericModel().getNode().addAll(
						responseRem.getSingle().getGenericModel().getNode());
			}
			resString = JSONJAXBContext.getInstance().marshallAnyElement(responseAdj.getSingle().getGenericModel());
			return resString;
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR,
					ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Same flow as getTasks, matching roles that contain "human_resource"; returns null when there
	 * is no single result.
	 */
	@POST
	@Path(value = "/getHumanResources")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
    public String getHumanResources(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String resp = null;
		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			request.setQuery(
					"Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName)
							+ "`) where n.role =~ '.*human_resource.*' return n;");

			GJaxbQueryResponse response = coreClient.query(request);

			if (response != null && response.getSingle() != null) {
				resp = JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
			}

			return resp;
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR,
					ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * Same rule as in CoreModelResource: backticks are doubled and null passes through.
	 */
	private static String escapeLabel(String value) {
		return value == null ? null : value.replace("`", "``");
	}

	/**
	 * Backslashes are handled first, then quotes, so "a\b'" becomes "a\\b\'".
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
