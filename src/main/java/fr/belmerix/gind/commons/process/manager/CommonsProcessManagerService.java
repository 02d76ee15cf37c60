package fr.belmerix.gind.commons.process.manager;

import fr.belmerix.gind.commons.process.manager.resources.ProcessDeployerResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.users.UsersService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * An application of signed-in users that manages processes: the process packages deployed on the
 * workflow engine of the setting workflowEngine, listed and undeployed (ProcessDeployerResource).
 */
public class CommonsProcessManagerService extends UsersService {

	public CommonsProcessManagerService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public CommonsProcessManagerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new ProcessDeployerResource(conf));
	}
}
