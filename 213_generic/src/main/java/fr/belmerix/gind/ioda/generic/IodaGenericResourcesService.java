/*
 * Provides a modeler service that is exposed under a fixed name and web page, and registers three
 * extra REST resources after those of the parent. The static factory puts the user and a derived
 * token into a context map, boots the service from the given configuration URL, and then starts
 * the server. In create, boot is called before run.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.ioda.resources.CoreModelResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IodaGenericResourcesService extends GenericModelerService {
	private static Logger LOG = LoggerFactory.getLogger(IodaGenericResourcesService.class.getName());

	/**
	 * Delegates with an empty mutable context, so the "currentToken" and "currentUser" entries are
	 * absent.
	 */
	public IodaGenericResourcesService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public IodaGenericResourcesService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "generic_resources";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/generic_resources/generic_resources.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);
		// Runs after the parent's doRun, so the parent's resources are added first; only
		// CollaborationResource also receives the shared context.
		resourceManager.addResource(new CoreModelResource(conf));
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
	}

	public static IodaGenericResourcesService create(GJaxbUser user, URL config) throws Exception {
		new File(config.toURI()).getParentFile();

		Map<String, Object> context = new HashMap<>();
		// The token is the AES encryption of the email, a colon, and the password's MD5 digest.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IodaGenericResourcesService service = new IodaGenericResourcesService(context);
		service.boot(new Configuration(config));

		// Passes the "serverWithoutLog" command and the service's YAML config path as arguments.
		service.run(new String[] { "serverWithoutLog", service.getYmlConfig().toString() });
		return service;
	}
}
