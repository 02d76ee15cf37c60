/*
 * Answers GET /globalcontext with a map whose one key, "context", holds the DW application context
 * turned to JSON and then to a map.
 */
package fr.belmerix.gind.generic.application.resources;

import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.generic.application.DWApplicationContext;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * GET /globalcontext of a DWApplicationService: {"context": the application context's JSON}.
 */
@Path("/globalcontext")
@Produces(MediaType.APPLICATION_JSON)
public class DWApplicationContextResource extends ApplicationContextResource {

	private DWApplicationContext applicationContext = null;

	public DWApplicationContextResource(DWApplicationContext applicationContext, Map<String, Object> context, Configuration conf) {
		// The parent resource is given the application of the context's service, so both views
		// share the same application.
		super(applicationContext.getApplicationService().getApplication(), context, conf);
		this.applicationContext = applicationContext;
	}

	@Override
	@GET
	@Timed
	public Map<String, Object> globalcontext() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// The JSON is converted to a map so the JSON provider can serialise it like any other map.
		map.put("context", applicationContext.toJSON().toMap());
		return map;
	}
}
