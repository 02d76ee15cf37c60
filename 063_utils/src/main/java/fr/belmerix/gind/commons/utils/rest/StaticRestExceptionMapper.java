/*
 * Maps every Throwable thrown while serving a Jersey request to a 400 response that carries a
 * fixed prefix and the exception message, after printing the stack trace.
 */
package fr.belmerix.gind.commons.utils.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

public class StaticRestExceptionMapper implements ExceptionMapper<Throwable> {

    @Override
    public Response toResponse(Throwable exception) {
        exception.printStackTrace();
        return Response.status(Response.Status.BAD_REQUEST).entity("Une erreur est survenue : " + exception.getMessage()).build();
    }
}
