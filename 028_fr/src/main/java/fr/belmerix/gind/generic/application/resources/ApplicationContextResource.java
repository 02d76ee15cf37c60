/*
 * Serves a shared context map as JSON through a GET endpoint, after converting each value to a
 * string or nested map. The constructor stamps the application with the configured generation date
 * and puts it into the caller's map under "application", so the map is shared with whoever created
 * it. The static block registers the application model's object factory with the JSON/JAXB context
 * before any marshalling, and a failure there aborts class loading. globalcontext nests the
 * converted map under a "context" key.
 */
package fr.belmerix.gind.generic.application.resources;

import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.application.model.ObjectFactory;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.launcher.Configuration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

@Path("/globalcontext")
@Produces(MediaType.APPLICATION_JSON)
public class ApplicationContextResource {

	protected Map<String, Object> context = null;
	protected GJaxbApplication application = null;

	static {
		// Register application elements generated classes to SOA libs
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public ApplicationContextResource(GJaxbApplication application, Map<String, Object> context, Configuration conf) {
		this.context = context;
		this.application = application;
		// The cast expects the property to be a String or absent.
		this.application.setBuildDate((String) conf.getProperties().get("generation-date"));
		context.put("application", this.application);
	}

	public Map<String, Object> getContext() {
		return context;
	}

	@GET
	@Timed
	public Map<String, Object> globalcontext() throws Exception {
		System.out.println("CONTEXT = " + context);
		Map<String, Object> map = new HashMap<String, Object>();

		Map<String, Object> jsonContext = convertContextToJsonContext(context);
		map.put("context", jsonContext);

		return map;
	}

	private Map<String, Object> convertContextToJsonContext(Map<String, Object> context) throws Exception {
		Map<String, Object> json = new HashMap<String, Object>();
		for (Entry<String, Object> entry : context.entrySet()) {
			System.out.println("entry.getValue().getClass() = " + entry.getValue().getClass());
			// isPrimitive is false for boxed values, so numbers and booleans go to the marshalling
			// branch; in practice only Strings reach the toString branch.
			if (!entry.getValue().getClass().isPrimitive() && !(entry.getValue() instanceof String)) {
				if (entry.getValue() instanceof Map) {
					// Nested maps are converted recursively, so the result keeps the map's
					// structure.
					json.put(entry.getKey(), convertContextToJsonContext((Map<String, Object>) entry.getValue()));
				} else if (entry.getValue() instanceof JSONObject || entry.getValue() instanceof JSONArray || entry.getValue() instanceof Collection) {
					// JSON values and lists the applications put (buttons, projects' meta-models) as their JSON text
					json.put(entry.getKey(), JSONObject.wrap(entry.getValue()).toString());
				} else {
					// Other objects, such as the GJaxbApplication the constructor stores, are
					// marshalled by the JSON/JAXB context.
					json.put(entry.getKey(), JSONJAXBContext.getInstance().marshallAnyElement(entry.getValue()));
				}
			} else {
				json.put(entry.getKey(), entry.getValue().toString());
			}
		}
		return json;
	}
}
