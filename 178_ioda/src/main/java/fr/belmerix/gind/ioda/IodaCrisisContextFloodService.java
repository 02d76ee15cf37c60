/*
 * Defines a modeler service named crisis_context_flood whose page lives under the webjars path
 * shown below. When run, it first performs the inherited setup, then registers collaboration,
 * deduction-rule, core and process-generator REST resources, and hooks a crisis-context populate
 * interceptor into the models resource. The static factory builds a context holding an encrypted
 * token and the user object. It then boots from the given configuration and finally starts the
 * service as a server using its yml config.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.DeductionRulesResource;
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

import org.apache.log4j.Logger;

public class IodaCrisisContextFloodService extends GenericModelerService {
	private static Logger LOG = Logger.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaCrisisContextFloodService() throws Exception {
		this(new HashMap<>());
	}

	public IodaCrisisContextFloodService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "crisis_context_flood";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/ioda/crisis_context_flood/crisis_context_flood.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);

		resourceManager.addResource(new CollaborationResource(conf, context));

		resourceManager.addResource(new DeductionRulesResource(conf));

		resourceManager.addResource(new CoreResource(conf));

		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));

		// Only one ModelsResource is kept: if an earlier registration already added one, the
		// interceptor is appended to that instance instead of registering a second resource.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new IodaCrisisContextPopulateInterceptor(conf) }));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisContextPopulateInterceptor(conf));
		}
	}

	public static IodaCrisisContextFloodService create(GJaxbUser user, URL config) throws Exception {
		new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the AES encryption of the email, a colon, then the MD5 of the password,
		// e.g. "user@host:<md5 hex>" before encryption.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaCrisisContextFloodService modelerCrisisSituationService = new IodaCrisisContextFloodService(context);
		modelerCrisisSituationService.boot(new Configuration(config));
		// Runs after boot, passing "server" and the yml config path as command-line-style
		// arguments.
		modelerCrisisSituationService.run(new String[] { "server", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}
}
