package fr.belmerix.gind.generic.application.resources;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The resource every application has: its root answers that it runs.
 */
@Path("/")
@Produces(MediaType.TEXT_PLAIN)
public class DefaultResource {

	@GET
	public String root() {
		return "running";
	}
}
