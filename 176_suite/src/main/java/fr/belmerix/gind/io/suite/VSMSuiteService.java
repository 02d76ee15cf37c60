/*
 * Extends the generic suite's boot by giving the VSM modeler application its own configuration,
 * then booting it and registering it as valid. It also starts the event storage and witness
 * command web services by reflection, each from a properties file named in the suite
 * configuration. Every configuration built for a web service is kept in a map keyed by its class.
 * At run time, after the parent's run, the modeler is launched as a server on its YAML file, and
 * the suite's entry URL is printed.
 */
package fr.belmerix.gind.io.suite;

import com.google.common.collect.ImmutableMap;
import io.dropwizard.setup.Environment;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.vsm.modeler.service.VSMModelerService;
import fr.belmerix.gind.witnesscommand.api.WitnessCommandApiWebService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class VSMSuiteService extends GenericSuiteService {

	/**
	 * Filled during boot with one entry per web service that was started; an entry is absent when
	 * its property was not set.
	 */
	private Map<Class<?>, Configuration> wsConfigurations = new HashMap<>();

	public VSMSuiteService() throws Exception {
		super();
	}

	public VSMSuiteService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

		Map<Class<? extends GenericApplicationService>, String> confPropertiesForApps = ImmutableMap
				.of(VSMModelerService.class, "conf-vsm-modeler");

		for (GenericApplicationService app : getDetectedApplications()) {
			for (Map.Entry<Class<? extends GenericApplicationService>, String> entry : confPropertiesForApps.entrySet()) {
				// Matches by class name rather than class identity, so an instance whose class
				// came from another class loader still matches.
				if (app.getClass().getName().equals(((Class) entry.getKey()).getName())) {
					// The property must be present, since a null value would throw
					// NullPointerException on the replace call below.
					String configYml = (String) conf.getProperties().get(entry.getValue());

					System.out.println("configYml = " + configYml);

					// The properties path comes from the YAML path, e.g. "conf/vsm.yml" becomes
					// "conf/vsm.properties". The static path is set just before each new
					// Configuration() below.
					Configuration.setCONFIG(configYml.replace(".yml", ".properties"));
					Configuration config = new Configuration();

					app.setConfiguration(config);
				}
			}
		}

		// Boots the modeler with the configuration set above, or builds one the same way if none
		// was attached, then adds it to validApplications for run to use.
		for (GenericApplicationService app : detectedApplications) {
			if (app.getClass().getName().equals(VSMModelerService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-vsm-modeler");
					Configuration.setCONFIG(configYml.replace(".yml", ".properties"));
					Configuration config = new Configuration();
					app.boot(config);
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			}
		}

		Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<>();
		confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");

		// Each service needs a public no-argument constructor. It is started with the loaded
		// properties, and a missing property skips that service silently.
		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
				Configuration.setCONFIG(configProperties);
				Configuration config = new Configuration();
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
				ws.start(config.getProperties());
				wsConfigurations.put(entry.getKey(), config);
			}
		}

		// A fresh map makes the witness command service start only after event storage has
		// started.
		confPropertiesForWS = new HashMap<>();
		confPropertiesForWS.put(WitnessCommandApiWebService.class, "conf-witness-command");

		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
				Configuration.setCONFIG(configProperties);
				Configuration config = new Configuration();
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
				ws.start(config.getProperties());
				wsConfigurations.put(entry.getKey(), config);
			}
		}

	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment)
			throws Exception {
		super.run(configuration, environment);

		for (GenericApplicationService app : validApplications) {
			if (app.getClass().getName().equals(VSMModelerService.class.getName())) {
				// Passes the canonical path of the original YAML file, not the derived properties
				// file, as the server argument.
				String configYml = (String) this.conf.getProperties().get("conf-vsm-modeler");
				app.run(new String[] { "server", new File(configYml).getCanonicalFile().toString() });
			}
		}

		// entry point message
		System.out.println("Application started at:\n\thttp://" + getConfiguration().getHost() + ":"
				+ getConfiguration().getPort() + "/webjars/suite/generic-suite.html");
	}

	/**
	 * Returns the live map itself, so callers see and can change the stored entries.
	 */
	public Map<Class<?>, Configuration> getWsConfigurations() {
		return wsConfigurations;
	}
}
