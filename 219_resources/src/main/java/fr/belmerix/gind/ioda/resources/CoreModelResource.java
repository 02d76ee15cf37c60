/*
 * Serves two POST endpoints that turn a JSON body into a Cypher-style query string, send it
 * through one CoreGovClient built at construction, and return the matched generic-model nodes as a
 * list. Both endpoints scope the match with the collaboration and knowledge-space names as
 * backquoted labels and filter on each node's role property with a regex. The static block
 * registers the model factories once at class load, and the two private escapers shape each
 * request value placed in the query text.
 */
package fr.belmerix.gind.ioda.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path(value = "/{genericApplication}/ioda/coreModel")
@Produces(MediaType.APPLICATION_JSON)
public class CoreModelResource {

	private CoreGovClient coreGovClient = null;

	static {
		// Runs once at class load; a failed registration is rethrown unchecked, so the class fails
		// to initialise rather than serving without the genericmodel and metamodel factories.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
					fr.belmerix.gind.modeler.metamodel.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	public CoreModelResource(Configuration conf) throws Exception {
		// The "/gov" path segment is swapped, so a configured "…/gov" becomes "…/gov_core". A
		// missing "governance" property throws here.
		coreGovClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	@POST
	@Path(value = "/getAllObjectives")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbNode> getAllObjectives(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		// Evaluated only when the JVM runs with assertions enabled.
		assert user != null && user.getUser().getPassword() != null;
		List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();

		try {
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			// Because =~ matches the whole property, the .* on each side turns "objective" into a
			// contains test. A missing name is concatenated as the text "null".
			String query = "match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName)
					+ "`) where n.role =~ '.*objective.*' return n";

			GJaxbQuery gJaxbQuery = new GJaxbQuery();
			gJaxbQuery.setQuery(query);
			GJaxbQueryResponse queryResponse = coreGovClient.query(gJaxbQuery);
			// A response without a single result makes this dereference throw, and the catch below
			// passes that exception on.
			nodes.addAll(queryResponse.getSingle().getGenericModel().getNode());
			return nodes;
		} catch (Exception e) {
			// The trace is printed and the same exception is rethrown, so the caller still sees
			// the failure.
			e.printStackTrace();
			throw e;
		}
	}

	@POST
    @Path(value = "/findSimilarConcepts")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public List<GJaxbNode> findSimilarConcepts(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		assert user != null && user.getUser().getPassword() != null;
		List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();
		try {	
			List<String> roles = (List<String>) jsonObject.get("roles") ;
			// An empty list returns no nodes without sending a query, so the loop never leaves
			// "where " with no test after it. A missing roles entry fails here.
			if (roles.isEmpty()) {
				return nodes;
			}
			String collaborationName = (String) jsonObject.get("collaborationName");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			String query = "match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName) + "`) where ";
			// Builds one regex test per role, joined by "or", the role quoted so it matches as
			// plain text. For roles [a, b] this gives "n.role =~ '.*\\Qa\\E.*' or n.role =~
			// '.*\\Qb\\E.*' or ", and the last "or " is removed below.
			for (String role : roles) {
				query = query + "n.role =~ '.*"+escapeLiteral(Pattern.quote(role))+".*' or ";
			}
			
			// drop the trailing "or "
			query = query.substring(0, query.lastIndexOf("or "));
			query = query + " return n";

			GJaxbQuery request = new GJaxbQuery();
			request.setQuery(query);
			// Besides the labels, this request also names the knowledge space explicitly.
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbQueryResponse queryResponse = coreGovClient.query(request);
			nodes.addAll(queryResponse.getSingle().getGenericModel().getNode());
			return nodes;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Doubles each backtick, so "a`b" becomes "a``b" and stays inside one backquoted label. Null
	 * is returned as null.
	 */
	private static String escapeLabel(String value) {
		return value == null ? null : value.replace("`", "``");
	}

	/**
	 * Backslashes are doubled before quotes get theirs, so the backslash added for a quote is not
	 * doubled again: "a'b" becomes "a\'b".
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
