/*
 * Serves a POST endpoint at /report/createReport for an authenticated user: it prints the raw
 * request body to standard output and returns that body prefixed with "Report: ".
 */
package fr.belmerix.gind.vsm.modeler.resources;

import io.dropwizard.auth.Auth;
import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.users.model.GJaxbUser;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/report")
public class ReportResource {

    @POST
    @Timed
    @Path("/createReport")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String createReport(@Auth GJaxbUser user, String msg) throws Exception {
        System.out.println("msg = " + msg);

        // For example, the body {"a":1} gives back Report: {"a":1}.
        return "Report: " + msg;
    }
}
