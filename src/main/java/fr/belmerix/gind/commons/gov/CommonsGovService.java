/*
 * Dropwizard service that adds a collaborations resource and a models resource to the users
 * service, keeping one models resource per Environment in a static map. doRun first lets the
 * parent set up, then registers the resources. Once doRun has run for an environment, the static
 * lookups let other code reach that environment's models resource and add interceptors to it.
 */
package fr.belmerix.gind.commons.gov;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.users.UsersService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An application of signed-in users on governance: its collaborations and its models (one
 * ModelsResource per application, which the applications built on it add their interceptors to).
 */
public class CommonsGovService extends UsersService {

	/**
	 * Weak keys let an Environment be garbage-collected, with its entry, once nothing else refers
	 * to it.
	 */
	private static final Map<Environment, ModelsResource> MODELS_RESOURCES = new WeakHashMap<Environment, ModelsResource>();

	public CommonsGovService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public CommonsGovService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * True only after doRun has recorded a models resource for this environment.
	 */
	public static boolean hasAlreadyModelResource(Environment environment) {
		return MODELS_RESOURCES.get(environment) != null;
	}

	public static ModelsResource getCommonModelResource(Environment environment) {
		return MODELS_RESOURCES.get(environment);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// Runs first so that conf and context, used just below, are set up by the parent.
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new CollaborationResource(conf, context));
		// Reuses a ModelsResource already registered on this manager, so the environment keeps a
		// single instance and interceptors added to it are not split over two.
		if (resourcesManager.findResource(ModelsResource.class) == null) {
			resourcesManager.addResource(new ModelsResource(conf));
		}
		// Records whichever instance is registered, new or reused; before this line runs,
		// getCommonModelResource returns null for the environment.
		MODELS_RESOURCES.put(environment, (ModelsResource) resourcesManager.findResource(ModelsResource.class));
	}
}
