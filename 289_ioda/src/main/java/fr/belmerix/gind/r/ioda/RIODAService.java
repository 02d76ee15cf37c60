/*
 * Runs the parent service under the name "r-ioda" at "/rioda", with its own application context
 * and one extra REST resource. Java runs the parent constructor before this class's constructor,
 * and doRun registers the parent's resources first.
 */
package fr.belmerix.gind.r.ioda;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.rio.dw.resources.CEAResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIODAService extends RIOGAService {
	private static Logger LOG = LoggerFactory.getLogger(RIODAService.class.getName());

	
	
	public RIODAService() throws Exception {
		// The no-argument form passes an empty, mutable context map to the main constructor.
		this(new HashMap<String, Object>());
	}

	public RIODAService(Map<String, Object> context) throws Exception {
		super(context);
		
		
	}

	public String getName() {
		return "r-ioda";
	}

	public String getRedirection() {
		return "/rioda";
	}

	@Override
	public RIODAApplicationContext createApplicationContext() throws Exception {
		return new RIODAApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The CEA resource is added after the parent's setup, built from conf, which this class
		// does not declare.
		super.doRun(configuration, environment, resourcesManager);
		// a model sent to the CEA through its connector (cea-connector-address)
		resourcesManager.addResource(new CEAResource(conf));
	}

	
}
