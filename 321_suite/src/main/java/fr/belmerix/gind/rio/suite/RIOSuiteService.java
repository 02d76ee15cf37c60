/*
 * Extends the generic suite so that boot wires up a fixed set of known applications and web
 * services, and doRun then starts those applications. boot first makes icons for every edge of
 * each plugin's metamodel. It then gives each detected application a properties file named by a
 * suite setting and boots the ones it recognizes, keeping only those that end up with a
 * configuration in validApplications. Last, it builds, registers and starts three groups of web
 * services in a fixed group order. doRun reads validApplications, so it only has work to do after
 * boot has filled it.
 */
package fr.belmerix.gind.rio.suite;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.modeler.util.SVGGenerator;
import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerWebService;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.generic.suite.resources.SuiteContextResource;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.io.iodasuite.IodaService;
import fr.belmerix.gind.iocal.IocalService;
import fr.belmerix.gind.ioga.IogaService;
import fr.belmerix.gind.ioplay.IoplayService;
import fr.belmerix.gind.iosemit.IosemitService;
import fr.belmerix.gind.iosim.IosimService;
import fr.belmerix.gind.iota.IotaService;
import fr.belmerix.gind.iowa.IowaService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.resources.ModelerContextResource;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.suite.model.GJaxbApplications;
import fr.belmerix.gind.workflow.engine.WSContainer;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOSuiteService extends GenericSuiteService {

	private Logger LOG = LoggerFactory.getLogger(RIOSuiteService.class.getName());

	/**
	 * Holds the IogaService found during boot; it stays null if none was detected or boot has not
	 * run yet.
	 */
	private IogaService ioga = null;

	/**
	 * Starts the suite with an empty, mutable context map.
	 */
	public RIOSuiteService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOSuiteService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * The same name is passed to ModelerContextResource.generateIcon for every edge icon made in
	 * boot.
	 */
	public String getName() {
		return "r-iosuite";
	}

	/**
	 * super.boot runs first because the steps below use conf, getDetectedApplications,
	 * detectedApplications, validApplications and mapConfigSubComps, which the generic suite
	 * provides.
	 */
	@Override
	public void boot(Configuration conf) throws Exception {

		super.boot(conf);

		// One SVGGenerator is shared by all plugins; the main resource of each plugin is
		// unmarshalled as a GJaxbMetaModel, and one icon is made per edge.
		SVGGenerator svgGen = new SVGGenerator();
		PluginsManager pluginsManager = new PluginsManager();
		for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
			GJaxbMetaModel mm = XMLJAXBContext.getInstance().unmarshallDocument(plugin.getMainResource(), GJaxbMetaModel.class);
			for (GJaxbEdge edge : mm.getEdge()) {
				ModelerContextResource.generateIcon(svgGen, getName(), edge);
			}
		}

		// Maps an application's fully qualified class name to the suite setting that names its
		// configuration; classes missing from this map are never configured by the loop below.
		Map<String, String> confPropertiesForApplications = new HashMap<String, String>();
		confPropertiesForApplications.put(IodaService.class.getName(), "conf-ioda");
		confPropertiesForApplications.put(IowaService.class.getName(), "conf-iowa");
		confPropertiesForApplications.put(IogaService.class.getName(), "conf-ioga");
		confPropertiesForApplications.put(IotaService.class.getName(), "conf-iota");
		confPropertiesForApplications.put(IosemitService.class.getName(), "conf-iosemit");
		confPropertiesForApplications.put(IoplayService.class.getName(), "conf-ioplay");
		confPropertiesForApplications.put(IosimService.class.getName(), "conf-iosim");
		confPropertiesForApplications.put(IocalService.class.getName(), "conf-riocal");

		// The inner loop scans every entry, so a detected application is configured only when its
		// class name exactly matches a key and the setting is present; a missing setting leaves it
		// unchanged.
		for (GenericApplicationService app : getDetectedApplications()) {
			for (Map.Entry<String, String> entry : confPropertiesForApplications.entrySet()) {
				if (app.getClass().getName().equals(entry.getKey())) {
					String configYml = (String) conf.getProperties().get(entry.getValue());
					if (configYml != null) {
						// The setting names a .yml file, but a sibling .properties file is read
						// instead: with the suite file in directory D and "iowa.yml" as the
						// setting, the file used is D/iowa.properties. Every ".yml" in the name is
						// replaced, not only a trailing one.
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.setConfiguration(config);
					}
				}
			}
		}

		// Each recognized class is booted with the configuration set above; if none was set, the
		// setting is looked up again and used to boot, and if it is also absent the application is
		// not booted.
		for (GenericApplicationService app : detectedApplications) {
			if (app.getClass().getName().equals(IodaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-ioda");
					if (configYml != null) {
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				// The application is added whether or not it was booted; the removeIf below drops
				// it again if it still has no configuration.
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IogaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-ioga");
					if (configYml != null) {
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
				// The cast is safe here because the class name was just matched against
				// IogaService.
				ioga = (IogaService) app;
			} else if (app.getClass().getName().equals(IowaService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-iowa");
					if (configYml != null) {
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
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
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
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
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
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
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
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
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			} else if (app.getClass().getName().equals(IocalService.class.getName())) {
				if (app.getConfiguration() == null) {
					String configYml = (String) this.conf.getProperties().get("conf-riocal");
					if (configYml != null) {
						Configuration config = new Configuration(
								new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
						app.boot(config);
					}
				} else {
					app.boot(app.getConfiguration());
				}
				validApplications.add(app);
			}
		}
		// an application whose settings the suite does not name is not booted, so it is not run
		validApplications.removeIf(app -> app.getConfiguration() == null);

		// Web services are started in three separate passes, so every service of an earlier pass
		// is started before any service of a later one. Unlike the applications, the setting is
		// used as the file name unchanged, resolved against the canonical parent directory of the
		// suite file.
		Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
		confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");
		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				Configuration config = new Configuration(
						new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				// Each service class needs a public no-argument constructor; otherwise
				// getConstructor throws and boot stops, so no later service is started.
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				// A configuration registered in mapConfigSubComps under the same setting name
				// takes the place of the one built from the file; the file-based object has
				// already been built by then.
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				// The service is registered before start is called, so it is already in the list
				// if start throws.
				getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

		// These ten services are started after the event storage service, but a HashMap gives no
		// set order among them, so none of them may rely on another in this group being started
		// first.
		confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
		confPropertiesForWS.put(WSContainer.class, "conf-workflow-container");
		confPropertiesForWS.put(GovernanceWebService.class, "conf-governance-container");
		confPropertiesForWS.put(HumantaskWebService.class, "conf-humantask-server");
		confPropertiesForWS.put(EventProducersSimulatorManagerWebService.class, "conf-event-producer-simulator-manager-server");
		confPropertiesForWS.put(EventBrokerWebService.class, "conf-event-broker");
		confPropertiesForWS.put(InterpretationEngineContainer.class, "conf-interpretation-engine-container");
		confPropertiesForWS.put(H2GisWebService.class, "conf-h2gis-server");
		confPropertiesForWS.put(OsmGisWebService.class, "conf-osm-server");
		confPropertiesForWS.put(DetectionWebService.class, "conf-detection-server");
		confPropertiesForWS.put(CampaignManagerWebService.class, "conf-campaign-manager-server");
		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				Configuration config = new Configuration(
						new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

		// The monitoring service is started alone in the last pass, after all services of the two
		// earlier passes.
		confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
		confPropertiesForWS.put(MonitoringWebService.class, "conf-workflow-monitoring-server");
		for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
			String configProperties = (String) this.conf.getProperties().get(entry.getValue());
			if (configProperties != null) {
				Configuration config = new Configuration(
						new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
				Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
				SPIWebServicePrimitives ws = constructor.newInstance();
				if (mapConfigSubComps.containsKey(entry.getValue())) {
					config = mapConfigSubComps.get(entry.getValue());
				}
				getWebservices().add(ws);
				ws.start(config.getProperties());
			}
		}

	}

	/**
	 * Runs each application kept by boot, after the generic suite's own run has completed.
	 */
	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);

		for (GenericApplicationService app : validApplications) {
			String s = null;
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
			} else if (app.getClass().getName().equals(IocalService.class.getName())) {
				s = (String) conf.getProperties().get("conf-riocal");
			}
			// The application's YAML configuration path is made canonical and passed with the
			// "serverWithoutLog" command, so each application starts as a server.
			LOG.debug("Start app '" + app.getName() + "' with yml config: " + new File(app.getYmlConfig().toURI()).getCanonicalFile().toString());
			app.run(new String[] { "serverWithoutLog", new File(app.getYmlConfig().toURI()).getCanonicalFile().toString() });
			// Each application's context gets a GJaxbApplications listing every valid application,
			// itself included. An existing entry is appended to rather than replaced, so running
			// twice on the same context adds the list twice. The entry is set only after run has
			// returned.
			if (app.getContext().get("pluggedApplications") != null) {
				((GJaxbApplications) app.getContext().get("pluggedApplications")).getApplication()
						.addAll(SuiteContextResource.createApplications(validApplications).getApplication());
			} else {
				app.getContext().put("pluggedApplications", SuiteContextResource.createApplications(validApplications));
			}
		}
	}

	/**
	 * Returns null unless boot found an IogaService among the detected applications.
	 */
	public IogaService getIoga() {
		return ioga;
	}

}
