/*
 * Serves a ProRisk resource modeler web page at a fixed webjars path under a fixed service name.
 * Running it registers three Jersey resources, each built from the inherited conf (plus context
 * for the collaboration resource), and only then runs the parent service. So conf must already
 * hold the properties those resources read before run is called.
 */
package fr.belmerix.gind.modeler.prorisk.resource;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.prorisk.resource.resources.ResourcesResource;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class ProRiskResourceModelerService extends GenericModelerService {

	/**
	 * Delegates with an empty, mutable context map.
	 */
	public ProRiskResourceModelerService() throws Exception {
		this(new HashMap<>());
	}

	public ProRiskResourceModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "prorisk_resource_modeler";
	}

	public String getShortPath() {
		return "/webjars/gind/prorisk/prorisk_resource_modeler/prorisk_resource_modeler.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		// Registration happens before super.run, and ResourcesResource construction throws if the
		// governance property is missing.
		environment.jersey().register(new ModelsResource(conf));
		environment.jersey().register(new ResourcesResource(conf));
		environment.jersey().register(new CollaborationResource(conf, context));
		super.run(configuration, environment);
	}

}
