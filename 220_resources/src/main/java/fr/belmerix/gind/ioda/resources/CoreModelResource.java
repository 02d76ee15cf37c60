/*
 * Exposes two POST endpoints that read nodes from a core governance graph store for a given
 * collaboration and knowledge space. Each endpoint builds a Cypher query string from the JSON
 * body, sends it through the shared client and returns the nodes of the single generic model in
 * the response. The static block registers the generic model and metamodel object factories with
 * the JSON JAXB context once, at class load.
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
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/{genericApplication}/ioda/coreModel")
@Produces({ "application/json" })
public class CoreModelResource {

	// Built once in the constructor and shared by both endpoints.
	private CoreGovClient coreGovClient = null;
	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(
						new Class[] {
							fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
							fr.belmerix.gind.modeler.metamodel.ObjectFactory.class });
		} catch (SOAException e) {
			// Wrapping the failure makes class initialisation fail, so the resource cannot be used
			// without the object factories registered.
			throw new RuntimeException(e);
		}
	}

	public CoreModelResource(Configuration conf) {
		// Derives the core endpoint from the governance URL, for example ".../gov" becomes
		// ".../gov_core". Only the last "/gov" occurrence is replaced.
		String governance = (String) conf.getProperties().get("governance");
		int at = governance.lastIndexOf("/gov");
		// A URL with no "/gov" is used unchanged, and text after it is kept, so ".../gov/api"
		// becomes ".../gov_core/api".
		coreGovClient = new CoreGovClient(at < 0 ? governance : governance.substring(0, at) + "/gov_core" + governance.substring(at + 4));

	}

	// Quotes a name as a Cypher label, escaping embedded backticks.
	private static String label(String name) {
		// A null name becomes the label `null`; "a`b" becomes "`a``b`".
		return "`" + String.valueOf(name).replace("`", "``") + "`";
	}

	// Escapes a value for use inside a single-quoted Cypher string literal.
	private static String literal(String value) {
		// Backslashes are escaped before quotes; in the other order the backslash added before
		// each quote would itself be doubled.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}

	@POST
	@Path("/getAllObjectives")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public List<GJaxbNode> getAllObjectives(
			@Auth(required = true) GJaxbUser user,
			Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		List<GJaxbNode> nodes = new ArrayList<>();
			try {
				System.out.println("4444444444 getAllObjectives");
				String collaborationName = (String) jsonObject.get("collaborationName");
				String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
				GJaxbQuery query = new GJaxbQuery();
				
				// Selects nodes carrying both labels whose role contains "objective"; this request
				// sets no selected knowledge space.
				query.setQuery("match (n:" + label(collaborationName) + ":"+label(knowledgeSpaceName)+") "
						+ "where n.role =~ '.*objective.*' "
								+ "return n");
				GJaxbQueryResponse queryResponse = coreGovClient.query(query);
				
				// If the response has no single model or no generic model, the null step throws,
				// and the error is printed and rethrown below.
				nodes.addAll(queryResponse.getSingle().getGenericModel().getNode());
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		return nodes;
	}
	
	
	@POST
	@Path("/findSimilarConcepts")
	@Consumes({ "application/json" })
	@Produces({ "application/json" })
	public List<GJaxbNode> findSimilarConcepts(
			@Auth(required = true) GJaxbUser user,
			Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		List<GJaxbNode> nodes = new ArrayList<>();
			try {
				System.out.println("4444444444 findSimilarConcepts");
				System.out.println(jsonObject);
				// The body must hold a non-null, non-empty "roles" list, since the loop and the
				// trim below depend on at least one clause.
				List<String> roles = (List<String>)jsonObject.get("roles");
				String collaborationName = (String) jsonObject.get("collaborationName");
				String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
				String query = "match (n:" + label(collaborationName) + ":" + label(knowledgeSpaceName) + ") where ";
				
				for (String role : roles) {
					// The role is quoted for the regex and escaped as a string literal, so it is
					// matched as plain text.
					query += "n.role =~ '.*" + literal(Pattern.quote(role)) + ".*' or ";
				}
				// Cuts the last "or " and its trailing text, so roles [a, b] give two role clauses
				// joined by one "or", then " return n" is appended.
				query = query.substring(0, query.lastIndexOf("or "));
				query += " return n";
				System.out.println("query : " + query);

				GJaxbQuery request = new GJaxbQuery();
				request.setQuery(query);
				// Unlike getAllObjectives, the request also names the knowledge space the query
				// runs in.
				request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
				request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
				request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
				
				GJaxbQueryResponse queryResponse = coreGovClient.query(request);
				
				nodes.addAll(queryResponse.getSingle().getGenericModel().getNode());
			} catch (Exception e) {
				// Errors are printed and rethrown unchanged, so the caller sees the original
				// exception.
				e.printStackTrace();
				throw e;
			}
		return nodes;
	}
	
	
}
