/*
 * Wires the LogiRisk context, objective and partner applications into the suite and starts an
 * event-storage web service. boot first attaches a configuration file to each matching detected
 * application, then boots those applications and records them in validApplications, then
 * instantiates and starts the web service when its property is set. run later starts each recorded
 * application before handing control to the parent suite, so boot must run first.
 */
package fr.belmerix.gind.io.suite;

import com.google.common.collect.ImmutableMap;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.logirisk.LogiRiskContextService;
import fr.belmerix.gind.modeler.logirisk.LogiRiskObjectiveService;
import fr.belmerix.gind.modeler.logirisk.LogiRiskPartnerService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class LogiriskSuiteService extends GenericSuiteService {

	/**
	 * Delegates with an empty mutable map as the shared context.
	 */
	public LogiriskSuiteService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public LogiriskSuiteService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

			// application class name -> property holding its configuration file
			Map<String, String> map = ImmutableMap.of(LogiRiskContextService.class.getName(), "conf-logirisk-context",
					LogiRiskObjectiveService.class.getName(), "conf-logirisk-objective",
					LogiRiskPartnerService.class.getName(), "conf-logirisk-partner");
			
			// Each detected application whose class name is one of the three keys gets the file
			// named by its property, resolved against the directory holding the suite's own
			// configuration file.
			for (GenericApplicationService app : getDetectedApplications()) {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					if (app.getClass().getName().equals(entry.getKey())) {
						String configString = (String) conf.getProperties().get(entry.getValue());
						System.out.println("config = " + configString);
						// For a suite file at dir/suite.conf and a property value of context.yml,
						// the result is dir/context.yml turned into a URL.
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),configString).toURI().toURL());
						app.setConfiguration(config);
					}
				}
			}

			// Boots only the three known types; other detected applications are never added to
			// validApplications and so are not run.
			for (GenericApplicationService app : detectedApplications) {
				if (app.getClass().getName().equals(LogiRiskContextService.class.getName())) {
					// Fallback when no configuration was attached above: the file is resolved the
					// same way, but from this.conf rather than the boot argument.
					if (app.getConfiguration() == null) {
						String configString = (String) this.conf.getProperties().get("conf-logirisk-context");
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),configString).toURI().toURL());
						app.boot(config);
					} else {
						app.boot(app.getConfiguration());
					}
					validApplications.add(app);
				} else if (app.getClass().getName().equals(LogiRiskObjectiveService.class.getName())) {
					if (app.getConfiguration() == null) {
						String configString = (String) this.conf.getProperties().get("conf-logirisk-objective");
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),configString).toURI().toURL());
						app.boot(config);
					} else {
						app.boot(app.getConfiguration());
					}
					validApplications.add(app);
					
				} else if (app.getClass().getName().equals(LogiRiskPartnerService.class.getName())) {
					if (app.getConfiguration() == null) {
						String configString = (String) this.conf.getProperties().get("conf-logirisk-partner");
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),configString).toURI().toURL());
						app.boot(config);
					} else {
						app.boot(app.getConfiguration());
					}
					validApplications.add(app);
				}
			}
		

		// Web service class mapped to the property naming its configuration file; adding an entry
		// here starts another service.
		Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
		confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");
		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			// A missing property means the service is simply not created.
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
				// Unlike the application paths, the parent directory is made canonical before the
				// file name is joined to it.
				Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(),configProperties).toURI().toURL());
				// The class must expose a public no-argument constructor, or getConstructor throws
				// and boot fails.
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
				// listed, so that the suite stops it
				getWebservices().add(ws);
				// Starts with the properties of the resolved file, not of the suite configuration.
				ws.start(config.getProperties());
			}
		}
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		for (GenericApplicationService app : validApplications) {
			// Each application gets the command-line pair "server" plus the canonical path of its
			// YAML file.
			app.run(new String[] { "server", app.getYmlConfig().getCanonicalFile().toString() });
		}

		// The parent suite runs only after every booted application has been started.
		super.run(configuration, environment);
	}

}
