/*
 * Sets up a modeler service with a fixed name and HTML page path. When the Dropwizard app runs, it
 * turns on a pub/sub servlet and registers five Jersey resources: risks, tasks, models,
 * collaboration and Excel export. It then hands control to the parent's run. The no-argument
 * constructor passes an empty mutable map as the shared context, which later reaches the
 * collaboration resource.
 */
package fr.belmerix.gind.modeler.prorisk.task;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.ioda.resources.RisksResource;
import fr.belmerix.gind.modeler.prorisk.task.resources.ExcelResource;
import fr.belmerix.gind.modeler.prorisk.task.resources.TasksResource;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class ProRiskTaskModelerService extends GenericModelerService {

	/**
	 * Delegates with a fresh empty HashMap, so callers that give no context still get one that can
	 * be written to.
	 */
	public ProRiskTaskModelerService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public ProRiskTaskModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "prorisk_task_modeler";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/prorisk/prorisk_task_modeler/prorisk_task_modeler.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		// The pub/sub servlet is activated before any resource is registered.
		activatePubSubServerServlet(environment);
		environment.jersey().register(new RisksResource(conf));
		environment.jersey().register(new TasksResource(conf));
		// An empty interceptor array registers the models resource with no populate hooks.
		environment.jersey().register(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[0]));
		// Receives the context handed to the constructor, so callers can share state with this
		// resource through that map.
		environment.jersey().register(new CollaborationResource(conf, this.context));
		environment.jersey().register(new ExcelResource(conf));

		// The parent's run comes last, after this service's own servlet and resources are in
		// place.
		super.run(configuration, environment);
	}
}
