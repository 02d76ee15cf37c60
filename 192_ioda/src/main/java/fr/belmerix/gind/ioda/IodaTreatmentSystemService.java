/*
 * Sets up a modeler service named treatment_system that, when run, registers a fixed set of REST
 * resources and makes sure a models resource carries the IODA crisis treatment populate
 * interceptor. The static factory builds a context holding an encrypted token and the user, boots
 * the service from a configuration URL and starts it with the "server" command. The context map
 * given to the constructor is passed to the parent and later handed to the collaboration and
 * process generator resources.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.gov.resources.RulesResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.ioda.resource.ServiceResource;
import fr.belmerix.gind.ioda.resources.CoreModelResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.process.generator.manager.ProcessGeneratorManagerResource;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class IodaTreatmentSystemService extends GenericModelerService {
	private static Logger LOG = Logger.getLogger(IodaTreatmentSystemService.class.getName());

	public IodaTreatmentSystemService() throws Exception {
		// Starts from an empty context, so no currentToken or currentUser entries exist unless the
		// caller adds them, as create does.
		this(new HashMap<String, Object>());
	}

	public IodaTreatmentSystemService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "treatment_system";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/treatment_system/treatment_system.html";
	}

	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	// Run/Jersey -------------------------------------------

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The parent registers its resources first, so the lookup below also sees a models
		// resource added by the parent.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CoreModelResource(conf));
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new RulesResource(conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));
		resourceManager.addResource(new ServiceResource());

		// Models (always after the others.. because it is possible to add
		// interceptor to populate the model with specific items)
		boolean hasModelResource = resourceManager.findResource(ModelsResource.class) != null;
		// In both branches the IODA interceptor is attached once: either inside a new default
		// models resource, or appended to the one already registered.
		if (!hasModelResource) {
			LOG.info("No models ressource found. Set the default models resources: " + ModelsResource.class.getName());
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new IodaCrisisTreatmentSystemPopulateInterceptor() }));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisTreatmentSystemPopulateInterceptor());
		}
	}

	public static IodaTreatmentSystemService create(GJaxbUser user, URL config) throws Exception {
		File directory = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<>();

		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IodaTreatmentSystemService modelerCrisisTreatmentSystemService = new IodaTreatmentSystemService(context);
		// Boot must come before run, because run takes its YAML configuration from getYmlConfig on
		// this same instance.
		modelerCrisisTreatmentSystemService.boot(new Configuration(config));
		modelerCrisisTreatmentSystemService.run("server", modelerCrisisTreatmentSystemService.getYmlConfig().toString());

		return modelerCrisisTreatmentSystemService;
	}

	
}
