/*
 * Defines the service named "iowa" as a process-manager service whose boot and run steps delegate
 * unchanged to CommonsProcessManagerService.
 */
package fr.belmerix.gind.iowa;

import fr.belmerix.gind.commons.process.manager.CommonsProcessManagerService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class IowaService extends CommonsProcessManagerService {

	/**
	 * Supplies a new empty HashMap, so the superclass always receives a non-null, mutable context.
	 */
	public IowaService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public IowaService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * Constant name.
	 */
	public String getName() {
		return "iowa";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);
	}

}
