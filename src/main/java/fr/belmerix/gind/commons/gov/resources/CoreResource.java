package fr.belmerix.gind.commons.gov.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The core of governance ("governance" address with /gov_core): the graph of a collaboration's
 * knowledge space, queried by the modelers' pages.
 */
@Path("/{genericApplication}/core")
@Produces(MediaType.APPLICATION_JSON)
public class CoreResource {

	private CoreGovClient coreClient = null;

	public CoreResource(Configuration conf) throws Exception {
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	/**
	 * Answers, as a generic model, what the request's Cypher query ("query") finds in its
	 * collaboration's knowledge space ("collaborationName", "knowledgeSpaceName"); an empty model
	 * when it finds nothing.
	 */
	@POST
	@Path("/query")
	public String query(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbGenericModel model = CoreGovClient.singleQuery(coreClient, (String) request.get("query"), (String) request.get("collaborationName"), (String) request.get("knowledgeSpaceName"));
		return JSONJAXBContext.getInstance().marshallAnyElement(model != null ? model : new GJaxbGenericModel());
	}
}
