package fr.belmerix.gind.rio.dw.resources.gov;

import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;

import io.dropwizard.auth.Auth;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The processes of an R-IO application: the workflow engines it deploys and runs them on, the
 * addresses of the setting workflow-engine-addresses (comma-separated).
 */
@Path("/{genericApplication}/process")
@Produces(MediaType.APPLICATION_JSON)
public class ProcessResource {

	private List<String> workflowEngines = new ArrayList<String>();

	public ProcessResource(Configuration conf) {
		if (conf.getProperties().get("workflow-engine-addresses") != null) {
			for (String address : conf.getProperties().get("workflow-engine-addresses").toString().split(",")) {
				if (!address.isBlank()) {
					workflowEngines.add(address.trim());
				}
			}
		}
	}

	public List<String> getWorkflowEngines() {
		return workflowEngines;
	}

	@GET
	@Path("/workflowEngines")
	public List<String> workflowEngines(@Auth DWUser user) {
		return workflowEngines;
	}
}
