/*
 * Exposes an authenticated JSON endpoint that forwards a generic model to an external connector
 * service and relays its reply. The constructor reads the connector base address once from the
 * configuration map. Each request builds a fresh JAX-RS client and marshals the model to JSON. It
 * wraps the model with the caller's current collaboration and knowledge space names and posts it
 * to the connector's pushRIOModel path. A 200 reply is parsed and returned under a result key.
 */
package fr.belmerix.gind.rio.dw.resources;

import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import io.dropwizard.auth.Auth;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{app}/CEA")
public class CEAResource {

	private static Logger LOG = LoggerFactory.getLogger(CEAResource.class.getName());

	private Configuration conf = null;
	private String ceaConnectorAddress = null;
	
	public CEAResource(Configuration configuration) throws Exception {
		conf = configuration;

		// Construction fails when the address is missing, so every request can append its path
		// without a null check.
		if (conf.getMapObjects().get("cea-connector-address") == null) {
			throw new Exception("cea-connector-address not defined !!!");
		}
		this.ceaConnectorAddress = conf.getMapObjects().get("cea-connector-address").toString();

	}

	@POST
	@Path("/sendToCEA")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String sendToCEA(@Auth DWUser user, GJaxbGenericModel model) throws Exception {
		JSONObject resp = new JSONObject();
		Client client = null;
		try {
 			LOG.info("Send to CEA at "+this.ceaConnectorAddress+" ...");
			String url = this.ceaConnectorAddress + "/pushRIOModel";

			LOG.info("try to send toDo to: " + url);
			client = ClientBuilder.newClient();
			WebTarget webTarget = client.target(url);

			// The marshalled JSON holds the model under a genericModel key, and only that inner
			// value is sent as rio_model.
			JSONObject modelJson = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(model));
			
			JSONObject req = new JSONObject();
			req.put("rio_model", modelJson.get("genericModel"));
			req.put("collaborationName", user.getCurrentCollaborationName());
			req.put("knowledgeSpaceName", user.getCurrentKnowledgeSpaceName());
			InputStream jsonStream = new ByteArrayInputStream(req.toString().getBytes());

			Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);

			Response response = invocationBuilder.post(Entity.entity(jsonStream, MediaType.APPLICATION_JSON));

			// Only exactly 200 counts as success, so a 201 or 204 reply also takes this error
			// branch.
			if (response.getStatus() != 200) {
				String error = response.readEntity(String.class);
				LOG.error("Error from Server .... \n");
				LOG.error(error);
				throw new Exception("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : " + error, null);
			}

			String output = response.readEntity(String.class);

			// The reply body must be a JSON object; an array or plain text throws here and is
			// handled by the catch block.
			JSONObject outputResponse = new JSONObject(output);
			resp.put("result", outputResponse);
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		} finally {
			// Closing in finally releases the per-request client whether the call succeeded or
			// failed.
			if (client != null) {
				client.close();
			}
		}
		return resp.toString();
	}

}
