/*
 * Modeler service for crisis objectives, served at the crisis_objectives page. On run it registers
 * collaboration, core and process-generator resources and attaches the crisis-objectives populate
 * interceptor to the model resource. create builds a user-scoped instance from a configuration
 * file, boots it and starts it as a server.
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

public class IodaCrisisObjectivesService extends GenericModelerService {

	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaCrisisObjectivesService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public IodaCrisisObjectivesService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "crisis_objectives";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/crisis_objectives/crisis_objectives.html";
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

		// Only one ModelsResource is kept: when another service has already registered it, the
		// interceptor is appended to that instance rather than adding a second resource.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new IodaCrisisObjectivesPopulateInterceptor(conf) }));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisObjectivesPopulateInterceptor(conf));
		}
	}

	public static IodaCrisisObjectivesService create(GJaxbUser user, URL config) throws Exception {
		File file = new File(config.toURI());
		File workingDir = file.getParentFile();

		Map<String, Object> context = new HashMap<String, Object>();
		AES aes = new AES();
		// The session token is the AES encryption of "email:" followed by the MD5 of the user's
		// password; it and the user go into the context handed to the constructor.
		context.put("currentToken", aes.encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaCrisisObjectivesService modelerCrisisSituationService = new IodaCrisisObjectivesService(context);

		// boot must run before run, which starts the server in "serverWithoutLog" mode with the
		// YAML configuration the booted service reports.
		modelerCrisisSituationService.boot(new Configuration(config));
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}
}
