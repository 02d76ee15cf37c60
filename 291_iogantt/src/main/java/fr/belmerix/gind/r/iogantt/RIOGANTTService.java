/*
 * Specializes the parent service under its own name "r-iogantt" and redirect path "/riogantt", and
 * supplies its own application context type built around this instance; running is left entirely
 * to the parent.
 */
package fr.belmerix.gind.r.iogantt;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioga.RIOGAService;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOGANTTService extends RIOGAService {

	private static Logger LOG = LoggerFactory.getLogger(RIOGANTTService.class.getName());

	public RIOGANTTService() throws Exception {
		// An empty HashMap is passed, so the parent constructor gets a non-null, mutable context.
		this(new HashMap<>());
	}

	public RIOGANTTService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iogantt";
	}

	public String getRedirection() {
		return "/riogantt";
	}

	@Override
	public RIOGANTTApplicationContext createApplicationContext() throws Exception {
		// Each call builds a new context.
		return new RIOGANTTApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {

		// Nothing is registered beyond what the parent run sets up.
		super.doRun(configuration, environment, resourcesManager);

	}
}
