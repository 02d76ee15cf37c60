/*
 * Sets up a healthcare-context modeler application on top of the generic modeler service. It
 * supplies the application name and web page path. When the service runs, it adds the
 * collaboration, core and healthcare-context REST resources, and adds a models resource only if
 * none is registered yet. The static create method puts the current user and an AES-encrypted
 * login token in the context. It then boots the service from the configuration URL and runs it
 * with "serverWithoutLog" and the YAML configuration path the booted service reports.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.ioda.resources.HealthcareContextResource;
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

public class IodaHealthCareContextService extends GenericModelerService {

	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaHealthCareContextService() throws Exception {
		// Delegates with an empty, mutable context, so no current user or token is set.
		this(new HashMap<String, Object>());
	}

	public IodaHealthCareContextService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "healthcare_context";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/ioda/healthcare_context/healthcare_context.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The parent's resources are registered first, so the findResource check below sees any
		// ModelsResource added before this point.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new HealthcareContextResource(conf));
		// Prevents a second ModelsResource from being registered. The fallback instance gets an
		// empty interceptor array.
		if (resourceManager.findResource(ModelsResource.class) == null)
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
	}

	public static IodaHealthCareContextService create(GJaxbUser user, URL config) throws Exception {
		File confFolder = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the user's email, a colon and the MD5 hash of the password, AES-encrypted
		// as one string.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaHealthCareContextService modelerCrisisSituationService = new IodaHealthCareContextService(context);
		// Boot must come before run, because run is passed the YAML configuration read from the
		// booted service.
		modelerCrisisSituationService.boot(new Configuration(config));
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}

}
