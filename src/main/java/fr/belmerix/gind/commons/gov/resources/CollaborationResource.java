/*
 * JAX-RS resource that forwards collaboration listing and creation to the governance
 * collaborations service and returns its answers as JSON. Each request builds a fresh SystemGov
 * client from the configured governance address, so a changed address takes effect on the next
 * call.
 */
package fr.belmerix.gind.commons.gov.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborations;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.DWUser;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The collaborations of governance, through its collaborations service ("governance" address
 * with /gov_collaborations).
 */
@Path("/{genericApplication}/collaborations")
@Produces(MediaType.APPLICATION_JSON)
public class CollaborationResource {

	private Configuration conf = null;
	private Map<String, Object> context = null;

	public CollaborationResource(Configuration conf, Map<String, Object> context) {
		this.conf = conf;
		this.context = context;
	}

	/**
	 * Shared by both endpoints; no client is cached between requests.
	 */
	private SystemGov system() throws Exception {
		return SystemGovClient.createClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
	}

	@GET
	public String getAllCollaborations(@Auth DWUser user) throws Exception {
		// Sends an empty request, with no filter, and marshals whatever answer comes back.
		return JSONJAXBContext.getInstance().marshallAnyElement(system().getAllCollaborations(new GJaxbGetAllCollaborations()));
	}

	/**
	 * Adds the collaboration of the request's node ("node", a generic-model node); answers its id.
	 */
	@POST
	public String addCollaboration(@Auth DWUser user, String request) throws Exception {
		// Wraps the posted body under an "addCollaboration" key so it unmarshals as that root
		// element; the body must be a JSON object without the root, so {"node": {...}} becomes {
		// "addCollaboration" : {"node": {...}} }.
		GJaxbAddCollaboration add = JSONJAXBContext.getInstance().unmarshall("{ \"addCollaboration\" : " + request + " }", GJaxbAddCollaboration.class);
		return JSONJAXBContext.getInstance().marshallAnyElement(system().addCollaboration(add));
	}
}
