package fr.belmerix.gind.commons.process.manager.resources.specific;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Deploys the model of a modeler's page with the application's own deployment action.
 */
@Path("/{genericApplication}/specificDeployer")
@Produces(MediaType.APPLICATION_JSON)
public class SpecificDeployerResource {

	private Configuration conf = null;
	private SpecificDeploymentAction action = null;

	public SpecificDeployerResource(Configuration conf, SpecificDeploymentAction action) {
		this.conf = conf;
		this.action = action;
	}

	/**
	 * The body is the generic model in JSON, with or without its "genericModel" root; answers what
	 * the action answers.
	 */
	@POST
	@Path("/deploy")
	@Consumes(MediaType.APPLICATION_JSON)
	public String deploy(@Auth DWUser user, String genericModelInstance) throws Exception {
		try {
			return action.deploy(ModelsResource.convertModel(genericModelInstance), user.getUser()).toString();
		} catch (WebApplicationException e) {
			throw e;
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}
}
