/*
 * Answers, as JSON, the user that basic authentication signed in.
 */
package fr.belmerix.gind.users.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The user signed in to an application's pages.
 */
@Path("/{genericApplication}/users")
@Produces(MediaType.APPLICATION_JSON)
public class UsersResource {

	/**
	 * The signed-in user, without its password.
	 */
	@GET
	@Path("/current")
	public String current(@Auth DWUser user) throws Exception {
		// A marshal and unmarshal round trip gives a copy, so clearing the password leaves the
		// signed-in user's object untouched.
		GJaxbUser shown = JSONJAXBContext.getInstance().unmarshall(JSONJAXBContext.getInstance().marshallAnyElement(user.getUser()), GJaxbUser.class);
		// Keeps the password hash out of the answer.
		shown.setPassword(null);
		return JSONJAXBContext.getInstance().marshallAnyElement(shown);
	}
}
