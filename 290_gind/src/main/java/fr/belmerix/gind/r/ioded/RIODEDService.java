/*
 * Service that extends the RIOGA service with its own name, redirection path and context type,
 * then registers two more REST resources after the parent's. The added resources are built from
 * the inherited conf and context fields.
 */
package fr.belmerix.gind.r.ioded;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioded.resources.DroolsStrategiesResource;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.rio.dw.resources.DeductionResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIODEDService extends RIOGAService {

	private static Logger LOG = LoggerFactory.getLogger(RIODEDService.class.getName());

	public RIODEDService() throws Exception {
		// The no-argument form starts from an empty, mutable context map.
		this(new HashMap<String, Object>());
	}

	public RIODEDService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-ioded";
	}

	public String getRedirection() {
		return "/rioded";
	}

	@Override
	public RIODEDApplicationContext createApplicationContext() throws Exception {
		return new RIODEDApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The parent's resources, and the deduction resources.
		super.doRun(configuration, environment, resourcesManager);
		// Runs after super.doRun, so these resources are added after the parent's; the Drools
		// resource receives the shared context map, not the configuration.
		resourcesManager.addResource(new DeductionResource(conf));
		resourcesManager.addResource(new DroolsStrategiesResource(context));
	}
}
