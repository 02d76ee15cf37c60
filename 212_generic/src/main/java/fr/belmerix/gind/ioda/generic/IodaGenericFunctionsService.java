/*
 * Sets up a modeler service named "generic_functions" that, when run, registers core,
 * collaboration, model and service REST resources and attaches a populate interceptor to the
 * models resource. The static factory builds a context holding an encrypted token and the user,
 * then boots the service with the given configuration and starts it in server mode.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.ioda.resource.ServiceResource;
import fr.belmerix.gind.ioda.interceptors.IodaGenericFunctionsPopulateInterceptor;
import fr.belmerix.gind.ioda.resources.CoreModelResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class IodaGenericFunctionsService extends GenericModelerService {
	private static Logger LOG = Logger.getLogger(IodaGenericFunctionsService.class.getName());

	

	public IodaGenericFunctionsService() throws Exception {
		this(new HashMap<String, Object>());
	}

	/**
	 * The context map goes to the superclass unchanged; create fills it with "currentToken" and
	 * "currentUser" before construction.
	 */
	public IodaGenericFunctionsService(Map<String, Object> context) throws Exception {
		super(context);
	}
	
	public String getName() {
		return "generic_functions";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/generic_functions/generic_functions.html";
	}


	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The superclass runs first, so any ModelsResource it registers is already present when it
		// is looked up below.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CoreModelResource(conf));
		resourceManager.addResource(new CollaborationResource(conf, context));
		resourceManager.addResource(new CoreResource(conf));
		resourceManager.addResource(new ServiceResource());

		
		// Keeps a single ModelsResource: a new one is created with the interceptor only if none
		// exists; otherwise the interceptor is appended to the existing one.
		if(resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {
					new IodaGenericFunctionsPopulateInterceptor(conf)
				}));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaGenericFunctionsPopulateInterceptor(conf));
		}
	}

	public static IodaGenericFunctionsService create(GJaxbUser user, URL config) throws Exception {
		File file = new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<>();
		// The token is the AES encryption of the user's email, a colon, then the MD5 of the
		// password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaGenericFunctionsService service = new IodaGenericFunctionsService(context);
        service.boot(new Configuration(config));
        // The arguments follow the Dropwizard command form: the "server" command followed by the
        // YAML config path taken from the booted service.
        service.run(new String[] {"server", service.getYmlConfig().toString()});
		return service;
	}

	

	
}
