/*
 * Exposes an authenticated JSON POST endpoint that binds the request body to a generic model and
 * passes it to the injected DeploymentAction, returning that action's JSON result as a string. The
 * static block registers the generic-model ObjectFactory with the shared JSON/JAXB context when
 * the class loads.
 */
package fr.belmerix.gind.deployer.resources;

import io.dropwizard.auth.Auth;
import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.model.GJaxbUser;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/deployer")
public class DeployerResource {

	private DeploymentAction action = null;

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			// The checked failure is rethrown unchecked, so the class fails to initialise.
			throw new RuntimeException(e);
		}
	}

	public DeployerResource(DeploymentAction action) {
		this.action = action;
	}

	/**
	 * The authenticated user is injected but not otherwise used.
	 */
	@POST
	@Path("/deploy")
	@Timed
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public String deployer(@Auth GJaxbUser user, GJaxbGenericModel genericModelInstance) throws Exception {
		System.out.println("obj = " + genericModelInstance);
		System.out.println("****************** A Deployer ********************");
		return action.deploy(genericModelInstance).toString();
	}

}
