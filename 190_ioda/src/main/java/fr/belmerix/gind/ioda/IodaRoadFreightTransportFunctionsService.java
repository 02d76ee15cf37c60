/*
 * Defines a modeler service for road freight transport functions on top of GenericModelerService,
 * reporting its name and an HTML page path under webjars. When run, it first registers the
 * parent's resources, then adds collaboration, core and process generator resources to the REST
 * resource manager. It also adds a models resource if none is registered yet. The static factory
 * builds a context holding an encrypted user token and the user, boots the service from a
 * configuration URL, then starts it.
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

public class IodaRoadFreightTransportFunctionsService extends GenericModelerService {

	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	/**
	 * Starts with an empty, mutable context map, so no current user or token is set.
	 */
	public IodaRoadFreightTransportFunctionsService() throws Exception {
		this(new HashMap<>());
	}

	public IodaRoadFreightTransportFunctionsService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "road_freight_transport_functions";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/ioda/road_freight_transport_resources/road_freight_transport_functions.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The parent registers its resources first, so the findResource check below also sees any
		// that the parent added.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));
		// Prevents a second ModelsResource from being registered; when one is added here, it gets
		// an empty interceptor array.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}
	}

	public static IodaRoadFreightTransportFunctionsService create(GJaxbUser user, URL config) throws Exception {
		// The config URL must have the file scheme, because the File(URI) constructor throws
		// IllegalArgumentException for any other URI.
		File workdirFolder = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<>();
		// Before encryption, the token is the email, a colon, then the MD5 hash of the password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaRoadFreightTransportFunctionsService modelerCrisisSituationService = new IodaRoadFreightTransportFunctionsService(context);
		modelerCrisisSituationService.boot(new Configuration(config));
		// The service is booted on the line above before it is started here; the second argument
		// passes its YAML configuration as a string after the serverWithoutLog command.
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}

}
