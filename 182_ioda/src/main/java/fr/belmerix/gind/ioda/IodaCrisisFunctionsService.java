/*
 * Runs a modeler web service named "crisis_organizations" that adds its own REST resources to the
 * ones the parent service registers. The static create method builds a context holding the current
 * user and an encrypted token, boots the service with a configuration read from the given URL,
 * then starts it. Boot must come before run, since run is given the YAML configuration path the
 * service reports after booting. The parent keeps the context and configuration in the inherited
 * context and conf fields, which the resources registered in doRun receive.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IodaCrisisFunctionsService extends GenericModelerService {

	private static Logger LOG = LoggerFactory.getLogger(IodaCrisisFunctionsService.class.getName());

	/**
	 * Delegates with an empty mutable context, so a service built this way has no current user or
	 * token until entries are added.
	 */
	public IodaCrisisFunctionsService() throws Exception {
		this(new HashMap<>());
	}

	public IodaCrisisFunctionsService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "crisis_organizations";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/crisis_organizations/crisis_organizations.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);

		// These five resources are added only after the parent has registered its own, and they
		// share the inherited conf and context.
		resourceManager.addResource(new CoreModelResource(conf));
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));
		resourceManager.addResource(new ServiceResource());

		// The check avoids a second ModelsResource when the parent or an earlier step already
		// registered one; otherwise one is added with an empty array, so it has no populate
		// interceptors.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}
	}

	public static IodaCrisisFunctionsService create(GJaxbUser user, URL config) throws Exception {
		new File(config.toURI()).getParentFile();

		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the AES encryption of the user's email, a colon, and the MD5 hash of the
		// password, joined in that order.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IodaCrisisFunctionsService modelerCrisisCrisisOrganizationsService = new IodaCrisisFunctionsService(context);
		modelerCrisisCrisisOrganizationsService.boot(new Configuration(config));
		// The "serverWithoutLog" command and the YAML configuration path are passed as the two
		// command-line arguments to the service's run method.
		modelerCrisisCrisisOrganizationsService.run(new String[] { "serverWithoutLog", modelerCrisisCrisisOrganizationsService.getYmlConfig().toString() });

		return modelerCrisisCrisisOrganizationsService;
	}
}
