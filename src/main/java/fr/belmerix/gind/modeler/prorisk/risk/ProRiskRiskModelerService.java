/*
 * Runs the ProRisk risk modeler as a generic modeler service. It gives its name and page path, and
 * when run it registers the models, risks and collaboration REST resources. These resources are
 * built from the configuration and context the service holds, and are registered before the
 * generic run takes over.
 */
package fr.belmerix.gind.modeler.prorisk.risk;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.ioda.resources.RisksResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * The ProRisk risk modeler: the risks of a project and the strategies that treat them, kept in
 * governance, as its resource and task siblings keep theirs.
 */
public class ProRiskRiskModelerService extends GenericModelerService {

	public ProRiskRiskModelerService() throws Exception {
		// Starts from an empty, writable context map.
		this(new HashMap<String, Object>());
	}

	public ProRiskRiskModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		// The name the generic service uses for this modeler.
		return "prorisk_risk_modeler";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/prorisk/prorisk_risk_modeler/prorisk_risk_modeler.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		// The three resources are registered on Jersey before super.run is called.
		environment.jersey().register(new ModelsResource(conf));
		environment.jersey().register(new RisksResource(conf));
		environment.jersey().register(new CollaborationResource(conf, context));
		super.run(configuration, environment);
	}
}
