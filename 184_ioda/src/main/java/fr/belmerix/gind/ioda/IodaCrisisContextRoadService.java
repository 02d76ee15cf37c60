/*
 * Provides a modeler service for the "crisis_context_road" page: during run it registers
 * collaboration, core and process-generator REST resources on top of those from the parent
 * service. It also attaches an IodaCrisisContextPopulateInterceptor to the models resource,
 * sharing one resource with other services if it is already registered. The static create method
 * builds the context from a user, then boots and runs the service from a configuration URL.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.process.generator.manager.ProcessGeneratorManagerResource;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IodaCrisisContextRoadService extends GenericModelerService {

	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaCrisisContextRoadService() throws Exception {
		// Delegates with an empty mutable map, so the context starts with no token or user.
		this(new HashMap<String, Object>());
	}

	public IodaCrisisContextRoadService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "crisis_context_road";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/crisis_context_road/crisis_context_road.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CollaborationResource(this.conf, this.context));
		resourceManager.addResource(new CoreResource(this.conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(this.conf, this.context));

		// Only one ModelsResource should exist per manager, so when another service has registered
		// one, the interceptor is appended to it instead of creating a second resource.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(this.conf, new ModelsResource.PopulateInterceptor[] { new IodaCrisisContextPopulateInterceptor(this.conf) }));
		} else {
			ModelsResource resource = (ModelsResource) resourceManager.findResource(ModelsResource.class);
			resource.addInterceptors(new IodaCrisisContextPopulateInterceptor(this.conf));
		}
	}

	public static IodaCrisisContextRoadService create(GJaxbUser user, URL config) throws Exception {
		// The config URL must convert to a file URI; otherwise toURI or the File constructor
		// throws.
		File etcDir = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<>();

		// The token is the user's email joined by a colon to the MD5 hash of the password, then
		// AES-encrypted.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IodaCrisisContextRoadService modelerCrisisSituationService = new IodaCrisisContextRoadService(context);
		modelerCrisisSituationService.boot(new Configuration(config));
		// Runs after boot, with the "serverWithoutLog" command and the YAML config path that the
		// service reports.
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}

}
