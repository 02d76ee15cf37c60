/*
 * Boots a suite of thematic applications and supporting web services, then runs the applications.
 * boot runs in three steps. It first gives detected applications their properties files, then
 * boots each recognised application and records it in validApplications, and finally creates and
 * starts web services in three groups. doRun depends on that list: it runs each recorded
 * application as a server with its yml file and shares the list of plugged applications through
 * each application's context. Every file name comes from the suite's own properties and is
 * resolved against the directory holding the suite configuration file.
 */
package fr.belmerix.gind.io.suite;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.core.gis.CoreGisWebService;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerWebService;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.generic.suite.resources.SuiteContextResource;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.io.iodasuite.IodaService;
import fr.belmerix.gind.ioga.IogaService;
import fr.belmerix.gind.ioplay.IoplayService;
import fr.belmerix.gind.iosemit.IosemitService;
import fr.belmerix.gind.iosim.IosimService;
import fr.belmerix.gind.iota.IotaService;
import fr.belmerix.gind.iowa.IowaService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.suite.model.GJaxbApplications;
import fr.belmerix.gind.workflow.engine.WSContainer;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Logger;

public class IOSuiteService extends GenericSuiteService {

	/**
	 * Used only for the FINEST-level trace written when doRun starts each application.
	 */
	private Logger LOG = Logger.getLogger(IOSuiteService.class.getName());

	/**
	 * Filled in boot when an IogaService is among the detected applications. It stays null
	 * otherwise and is exposed through getIoga.
	 */
	private IogaService ioga = null;

	public IOSuiteService() throws Exception {
		// Delegates with a new, empty, mutable context map.
		this(new HashMap<>());
	}

	public IOSuiteService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "io_suite";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		// The inherited boot runs before any application or web service here is configured or
		// started.
		super.boot(conf);

		// On recupere chaque fichier de configuration pour chaque applications
		// thematique
		Map<String, String> confPropertiesForApplications = new HashMap<>();
		// Keys are fully qualified class names, compared with each application's exact runtime
		// class name, so a subclass does not match. Values are keys in the suite properties whose
		// values name a yml file.
		confPropertiesForApplications.put(IodaService.class.getName(), "conf-ioda");
		confPropertiesForApplications.put(IowaService.class.getName(), "conf-iowa");
		confPropertiesForApplications.put(IogaService.class.getName(), "conf-ioga");
		confPropertiesForApplications.put(IotaService.class.getName(), "conf-iota");
		confPropertiesForApplications.put(IosemitService.class.getName(), "conf-iosemit");
		confPropertiesForApplications.put(IoplayService.class.getName(), "conf-ioplay");
		confPropertiesForApplications.put(IosimService.class.getName(), "conf-iosim");

		// Dans tout les cas, on ecrase les fichier yml par defaut avec
		// ceux passe en parametre.
		for (GenericApplicationService app : getDetectedApplications()) {
			// Keys are distinct class names, so at most one entry matches a given application.
			for (Entry<String, String> entry : confPropertiesForApplications.entrySet()) {
				if (app.getClass().getName().equals(entry.getKey())) {
					// The value names a yml file, but only its .properties sibling is loaded from
					// it.
					String configYml = (String) conf.getProperties().get(entry.getValue());
					System.out.println("configYml = " + configYml);
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						// Stored so the boot loop below reuses it. When the key is absent, any
						// configuration the application already had is kept.
						app.setConfiguration(config);
					}
				}
			}
		}

		// Puis on les configure (boot())
		for (GenericApplicationService app : detectedApplications) {
			// Every branch has the same shape. A configuration already set on the application
			// wins, and the suite key is read only when it is still null. If both are missing, the
			// application is not booted but is still added to validApplications.
			if (app.getClass().getName().equals(IodaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-ioda");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IogaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-ioga");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
				// The cast holds because the runtime class name equals IogaService's. The
				// reference is kept for getIoga.
				this.ioga = (IogaService) app;
			} else if (app.getClass().getName().equals(IowaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-iowa");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IotaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-iota");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IosemitService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-iosemit");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IoplayService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-ioplay");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IosimService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-iosim");
					if (configYml != null) {
						// On charge les proprietes de l'application (le fihier
						// properties)
						Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				// Applications matching none of the branches are neither booted nor added to
				// validApplications, so doRun never runs them.
				validApplications.add(app);
			}
		}

		// Puis on demarre (start()) les WebServices Primitive
		Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<>();
		// The event storage service forms its own group, so it starts before every service in the
		// later groups.
		confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");
		for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			// This value is the properties file name itself and is used as is, with no
			// yml-to-properties renaming.
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
				// On charge le fihier properties)
				Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				// Needs a public no-argument constructor. Otherwise getConstructor throws
				// NoSuchMethodException, which leaves boot and stops every service not yet
				// started.
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
				// A configuration registered in mapConfigSubComps under the same key replaces the
				// one just loaded from the file. The file is still read first.
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				// Registered before start, so the service stays in the list even if start throws.
				this.getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

		// Second group. Because this is a HashMap, the start order among these nine services is
		// unspecified; ordering is guaranteed only between groups.
		confPropertiesForWS = new HashMap<>();
		confPropertiesForWS.put(WSContainer.class, "conf-workflow-container");
		confPropertiesForWS.put(GovernanceWebService.class, "conf-governance-container");
		confPropertiesForWS.put(HumantaskWebService.class, "conf-humantask-server");
		confPropertiesForWS.put(EventProducersSimulatorManagerWebService.class, "conf-event-producer-simulator-manager-server");
		confPropertiesForWS.put(EventBrokerWebService.class, "conf-event-broker");
		confPropertiesForWS.put(InterpretationEngineContainer.class, "conf-interpretation-engine-container");
		confPropertiesForWS.put(CoreGisWebService.class, "conf-gis-storage-server");
		confPropertiesForWS.put(DetectionWebService.class, "conf-detection-server");
		confPropertiesForWS.put(CampaignManagerWebService.class, "conf-campaign-manager-server");
		// Same procedure as the first group: load the file, construct by reflection, apply any
		// override, register, then start.
		for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFF config = " + configProperties);
				// On charge le fihier properties)
				Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFF config = " + config.getProperties());
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				this.getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

		// The monitoring service is started last, after both earlier groups.
		confPropertiesForWS = new HashMap<>();
		confPropertiesForWS.put(MonitoringWebService.class, "conf-workflow-monitoring-server");
		for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
				// On charge le fihier properties)
				Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				this.getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// Parent processing runs before any suite application is started.
		super.doRun(configuration, environment, resourceManager);

		// Only applications recognised and recorded during boot are run, in the order boot added
		// them.
		for (GenericApplicationService app : validApplications) {
			String s = "";
			if (app.getClass().getName().equals(IodaService.class.getName())) {
				s = (String) conf.getProperties().get("conf-ioda");
			} else if (app.getClass().getName().equals(IogaService.class.getName())) {
				s = (String) conf.getProperties().get("conf-ioga");
			} else if (app.getClass().getName().equals(IowaService.class.getName())) {
				s = (String) conf.getProperties().get("conf-iowa");
			} else if (app.getClass().getName().equals(IotaService.class.getName())) {
				s = (String) conf.getProperties().get("conf-iota");
			} else if (app.getClass().getName().equals(IosimService.class.getName())) {
				s = (String) conf.getProperties().get("conf-iosim");
			}
			// The yml path comes from the application itself and is canonicalised before it is
			// logged and passed on.
			LOG.finest("Start app '" + app.getName() + "' with yml config: " + app.getYmlConfig().getCanonicalFile().toString());
			// Passes "server" and the yml path as command-line style arguments.
			app.run(new String[] { "server", app.getYmlConfig().getCanonicalFile().toString() });
			// Each application receives the entries built from all valid applications, itself
			// included. An existing GJaxbApplications in its context gets these entries appended;
			// otherwise a new one is stored under "pluggedApplications".
			if (app.getContext().get("pluggedApplications") != null) {
				((GJaxbApplications) app.getContext().get("pluggedApplications")).getApplication().addAll(SuiteContextResource.createApplications(validApplications).getApplication());
			} else {
				app.getContext().put("pluggedApplications", SuiteContextResource.createApplications(validApplications));
			}
		}

	}

	/**
	 * Returns null before boot, or when no IogaService was detected.
	 */
	public IogaService getIoga() {
		return ioga;
	}

}
