/*
 * Defines a modeler service for a road freight transport context and serves it from a fixed web
 * page path. When it runs, it adds collaboration, core and process-generator REST resources on top
 * of its parent's, plus a models resource if one is not already there. The static factory builds a
 * per-user context holding the user and an encrypted token, then boots and runs the service before
 * returning it.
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

public class IodaRoadFreightTransportContextService extends GenericModelerService {
	
	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());
	
	public IodaRoadFreightTransportContextService() throws Exception {
		// Delegates with an empty, mutable map, so the parent always receives a non-null context.
		this(new HashMap<String, Object>());
	}

	public IodaRoadFreightTransportContextService(Map<String, Object> context) throws Exception {
		super(context);
	}
	
	public String getName() {
		return "road_freight_transport_context";
	}
	
	public String getShortPath() {
		return "/webjars/gind/ioda/road_freight_transport_context/road_freight_transport_context.html";
	}		

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);	
	}
	
	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment,RestResourceManager resourceManager) throws Exception {
		// The parent's resources are registered first, so the lookup below also sees anything the
		// parent added.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(conf, context));
		// Registers a ModelsResource only when none of that class is present, so the service never
		// ends up with two.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}
	}

	public static IodaRoadFreightTransportContextService create(GJaxbUser user, URL config) throws Exception {
		// The URL must be convertible to a URI that File accepts, which in practice means a file
		// URL; anything else throws here.
		File configFile = new File(config.toURI());
		File workingDirectory = configFile.getParentFile();

		Map<String, Object> context = new HashMap<String, Object>();
		// Token format is email, a colon, then the MD5 of the password, with the whole string
		// AES-encrypted.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaRoadFreightTransportContextService modelerCrisisSituationService = new IodaRoadFreightTransportContextService(context);
		// Booting with the same config URL comes before run, which gets the "serverWithoutLog"
		// command and the path from getYmlConfig.
		modelerCrisisSituationService.boot(new Configuration(config));
		modelerCrisisSituationService.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });
		return modelerCrisisSituationService;
	}

}
