/*
 * Turns a caught exception into a JAX-RS error response whose body is an HTML page. manageError
 * finds the method that called it, looks up a method of that name on the resource's class or its
 * superclasses, and throws this exception with a 500 status. printError fills the template with a
 * predefined message for business exceptions, or the stack trace otherwise.
 */
package fr.belmerix.gind.generic.application;

import java.lang.reflect.Method;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class GindWebApplicationException extends WebApplicationException {
	private static final long serialVersionUID = 1L;

	/**
	 * Placeholders written as ${name} are swapped in by plain string replacement in printError.
	 */
	private static String htmlTemplate = "" + 
			"<html> " + 
			"<head> " + 
			"  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/> " + 
			"  <title>${problem}</title> " + 
			"</head> " + 
			"<body> " + 
			"  <h2>HTTP ${status_code}</h2> " + 
			"  <p>${reason}</p> " + 
			"  <p> " + 
			"    <pre> " + 
			"    <span>${annonce} :</span> " + 
			"    <div style=\"overflow:auto; width:100%; height:300px \" > " + 
			"    <table class=\"table table-bordered table-striped table-hover\" > " + 
			"      <tbody> " + 
			"        <tr> " + 
			"           <td>${message}</td> " + 
			"        </tr> " + 
			"      </tbody> " + 
			"    </table> " + 
			"    </div> " + 
			"    </pre> " + 
			"  </p> " + 
			"  <hr> " + 
			"    <i><small>Powered by Gind Application://</small></i> " + 
			"  <hr/> " + 
			"</body></html>";

	public GindWebApplicationException(Exception e, Response.Status status, Method method) {
		// The response body is built once, here, and the type is set to text/html.
		super(Response.status(status).entity(printError(e, status, method)).type(MediaType.TEXT_HTML_TYPE).build());
	}

	/**
	 * Answers the error of a resource's method (the caller) as an internal server error.
	 */
	public static void manageError(Exception e, Object resource) {
		// skip(1) drops manageError's own frame, so the first remaining frame is the caller; an
		// empty name results if there is none.
		String caller = StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst()).map(StackWalker.StackFrame::getMethodName).orElse("");
		Method method = null;
		// Stops at the first class declaring a method of that name, matching by name only, so with
		// overloads the first declared one wins.
		for (Class<?> c = resource.getClass(); c != null && method == null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(caller)) {
					method = m;
					break;
				}
			}
		}
		throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, method != null ? method : resource.getClass().getEnclosingMethod());
	}

	/**
	 * Builds the HTML error page: the predefined message for business exceptions,
	 * otherwise the escaped stack trace.
	 */
	private static String printError(Exception e, Response.Status status, Method method) {
		String message = e instanceof GindPredefinedBusinessApplicationException ? ((GindPredefinedBusinessApplicationException) e).getPredefinedMessage() : ExceptionUtils.getStackTrace(e);
		// Angle brackets become entities, so the message shows as text in the page.
		message = message.replace("<", "&lt;");
		message = message.replace(">", "&gt;");
		String annonce = e instanceof GindPredefinedBusinessApplicationException ? "Error Message" : "Stack trace";
		// For INTERNAL_SERVER_ERROR the title reads "Error: internal_server_error" and the heading
		// "HTTP 500: INTERNAL_SERVER_ERROR".
		String error = htmlTemplate.replace("${problem}", "Error: " + status.name().toLowerCase()).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("${status}", status.name()).replace("${status_code}", "" + status.getStatusCode() + ": " + status.name()).replace("${reason}", "Error on method: " + method.getName() + " in " + method.getDeclaringClass()).replace("${annonce}", annonce).replace("${message}", message);
		return error;
	}
}
