/*
 * Exposes a POST endpoint under a per-application path that returns every stored user as a JSON
 * array. Loading the class registers a JAXB object factory in the shared JSONJAXBContext
 * singleton. The constructor builds a governance client and a users client from configuration
 * properties. getUsers reads all users through the users client and copies three fields of each
 * into the array. Any failure while listing is turned into an HTTP 500 error.
 */
package fr.belmerix.gind.modeler.prorisk.resource.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The genericApplication path segment is matched but not read by any method here.
 */
@Path("/{genericApplication}/resources")
public class ResourcesResource {
	private Configuration conf = null;
	private SOAPSender sender = new SOAPSender();
	private CoreGovClient coreClient = null;
	private UsersManagerClient userClient = null;

	static {
		// We add object factory to manage the generated java class from XSD.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e) {
			// A runtime exception thrown in a static initializer surfaces as
			// ExceptionInInitializerError, so the class then fails to load.
			throw new RuntimeException(e);
		}
	}

	public ResourcesResource(Configuration configuration) throws Exception {
		this.conf = configuration;
		// The "governance" property must be set, or construction fails with a
		// NullPointerException. The "/gov" path segment becomes "/gov_core", e.g. ".../gov"
		// becomes ".../gov_core".
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		// A missing storage property is only cast, not dereferenced, so null reaches the client
		// constructor.
		this.userClient = new UsersManagerClient("users", (String) conf.getProperties().get("storage"));
	}

	@POST
	@Path("/getUsers")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getUsers(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		JSONArray usersArray = new JSONArray();
		try {
			List<GJaxbUser> users = userClient.getUsers();
			// An empty user list yields the string "[]".
			for(GJaxbUser userJaxb:users) {
				JSONObject u = new JSONObject();
				// org.json drops a key whose value is null, so a user without a first name has no
				// firstname field.
				u.put("firstname", userJaxb.getFirstname());
				u.put("lastname", userJaxb.getLastname());
				u.put("id", userJaxb.getId());
				usersArray.put(u);
			}
		} catch (Exception e) {
			// Every exception, including one thrown while building the JSON, becomes a 500 tagged
			// with the current method.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
		return usersArray.toString();
	}
}
