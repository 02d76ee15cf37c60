/*
 * Extends the RIODAService with its own name "r-iowa", redirect path "/riowa" and an
 * RIOWAApplicationContext, then, after the parent's run, hands processResource to that context as
 * its workflow engines.
 */
package fr.belmerix.gind.r.iowa;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioda.RIODAService;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOWAService extends RIODAService {

	private static Logger LOG = LoggerFactory.getLogger(RIOWAService.class.getName());

	public RIOWAService() throws Exception {
		// Starts from an empty, mutable context map.
		this(new HashMap<>());
	}

	public RIOWAService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iowa";
	}

	public String getRedirection() {
		return "/riowa";
	}

	/**
	 * The cast in doRun relies on this override returning an RIOWAApplicationContext.
	 */
	@Override
	public RIOWAApplicationContext createApplicationContext() throws Exception {
		return new RIOWAApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {

		// The parent setup runs first, and the workflow wiring reads applicationContext and
		// processResource after it.
		super.doRun(configuration, environment, resourcesManager);
		
		// WORKFLOW
		((RIOWAApplicationContext)applicationContext).setWorkflowEngines(processResource);

	}

}
