/*
 * Defines a modeler service named crisis_context_water whose web page is served from a webjars
 * path. When run, it registers collaboration, core and process-generator REST resources, and
 * attaches a crisis-context populate interceptor to the models resource. The static create factory
 * puts the given user and a token into a fresh context, boots the service from a configuration
 * URL, then starts it, so boot must come before run.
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

public class IodaCrisisContextWaterService extends GenericModelerService {
	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaCrisisContextWaterService() throws Exception {
		// Starts with an empty, mutable context, so later puts into the inherited context map
		// still work.
		this(new HashMap<>());
	}

	public IodaCrisisContextWaterService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "crisis_context_water";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/crisis_context_water/crisis_context_water.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);

		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));

		// Reuse an already registered models resource if present, otherwise register a new one
		if (resourceManager.findResource(ModelsResource.class) == null) {
			// The interceptor array has one element, the crisis-context interceptor; the else
			// branch appends it to an existing resource so that only one ModelsResource is ever
			// registered.
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new IodaCrisisContextPopulateInterceptor(conf) }));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisContextPopulateInterceptor(conf));
		}

	}

	public static IodaCrisisContextWaterService create(GJaxbUser user, URL config) throws Exception {
		File parentFolder = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<>();
		// The token is the AES encryption of the email, a colon, and the MD5.cryptWithMD5 value of
		// the password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaCrisisContextWaterService modelerCrisisSituationService = new IodaCrisisContextWaterService(context);
		modelerCrisisSituationService.boot(new Configuration(config));
		// Runs in serverWithoutLog mode, with the YAML config path that boot prepared.
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}
}
