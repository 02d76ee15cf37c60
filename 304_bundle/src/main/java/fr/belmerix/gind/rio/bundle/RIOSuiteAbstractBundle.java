/*
 * Assembles a suite of backend web services and web applications and runs them inside one process.
 * The constructor fixes which web applications and which backend service classes take part. boot
 * stores the main configuration and may start an embedded MongoDB. It then starts the backend
 * services in three fixed waves and boots each web application with its own configuration file.
 * run must follow boot: it starts each web application, collects their addresses into one shared
 * JSON object given to all of them, and starts a directory listener on its own thread.
 */
package fr.belmerix.gind.rio.bundle;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.commons.utils.io.DirectoryListener;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerWebService;
import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.ioplay.RIOPLAYService;
import fr.belmerix.gind.r.iosemit.RIOSEMITService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.r.iota.RIOTAService;
import fr.belmerix.gind.r.iovr.RIOVRService;
import fr.belmerix.gind.r.iowa.RIOWAService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class allows bundles to extend the RIOSuite bundle and build their own components.
 * The web applications and SOAP services to activate can be given to the constructor;
 * if no web application is given, the default ones of the RIOSuite are used.
 */
public class RIOSuiteAbstractBundle {

    private Logger LOG = LoggerFactory.getLogger(RIOSuiteAbstractBundle.class.getName());

    /**
     * Main configuration, set by boot; startWSByWaves, initService and run all read it, so boot
     * must come first.
     */
    protected Configuration conf = null;

    /**
     * Backend services in the order they were started; stop walks this list in the same order.
     */
    protected List<SPIWebServicePrimitives> webservices = new ArrayList<SPIWebServicePrimitives>();

    /**
     * Configurations that replace the file-based ones, keyed by the property name used in
     * SOAP_SERVICES (for example "conf-h2gis-server"); they only take effect if registered before
     * boot.
     */
    protected Map<String, Configuration> mapConfigSubComps = new HashMap<>();

    /**
     * Maps each web application name to an object holding its "address"; run fills it and then
     * hands it to every application.
     */
    private JSONObject allWebApplications = new JSONObject();

    protected DirectoryListener directoryListener = null;

    private ExecutorService listenerExecutor = null;

    protected List<DWApplicationService> webappServicesToActivate = new ArrayList<>();

    /**
     * An empty list means every backend service in SOAP_SERVICES is started; otherwise only the
     * listed classes are.
     */
    protected List<Class<? extends SPIWebServicePrimitives>> soapServicesToActivate = new ArrayList<>();

    /**
     * Start waves keyed 1 to 3. Each entry pairs a service class with the main-configuration
     * property whose value is the path of that service's properties file, relative to the main
     * configuration's directory.
     */
    private static final Map<Integer, List<Entry<Class<? extends SPIWebServicePrimitives>, String>>> SOAP_SERVICES = Map.ofEntries(
            Map.entry(1, Arrays.asList(Map.entry(EventStorageWebService.class, "conf-event-storage-mongodb-impl"))),
            Map.entry(2, Arrays.asList(Map.entry(WSContainer.class, "conf-workflow-container"), Map.entry(GovernanceWebService.class, "conf-governance-container"),
                    Map.entry(HumantaskWebService.class, "conf-humantask-server"),
                    Map.entry(EventProducersSimulatorManagerWebService.class, "conf-event-producer-simulator-manager-server"),
                    Map.entry(EventBrokerWebService.class, "conf-event-broker"), Map.entry(InterpretationEngineContainer.class, "conf-interpretation-engine-container"),
                    Map.entry(H2GisWebService.class, "conf-h2gis-server"), Map.entry(OsmGisWebService.class, "conf-osm-server"), Map.entry(DetectionWebService.class, "conf-detection-server"),
                    Map.entry(CampaignManagerWebService.class, "conf-campaign-manager-server"))),
            Map.entry(3, Arrays.asList(Map.entry(MonitoringWebService.class, "conf-workflow-monitoring-server"))));

    protected RIOGAService rioga = null;

    /**
     * With an empty webappServices the eight default applications are used; otherwise the given
     * list itself is kept, not copied. The backend list is kept the same way.
     */
    public RIOSuiteAbstractBundle(List<DWApplicationService> webappServices, List<Class<? extends SPIWebServicePrimitives>> list) throws Exception {
        if (webappServices.isEmpty()) {
            this.webappServicesToActivate.add(new RIOGAService());
            this.webappServicesToActivate.add(new RIODAService());
            this.webappServicesToActivate.add(new RIOSEPEService());
            this.webappServicesToActivate.add(new RIOPLAYService());
            this.webappServicesToActivate.add(new RIOSEMITService());
            this.webappServicesToActivate.add(new RIOWAService());
            this.webappServicesToActivate.add(new RIOTAService());
            this.webappServicesToActivate.add(new RIOVRService());
        } else {
            this.webappServicesToActivate = webappServices;
        }
        this.soapServicesToActivate = list;
    }

    public String getName() {
        return "r-iosuite";
    }

    public void boot(Configuration conf) throws Exception {
        this.conf = conf;
        // Boolean.valueOf yields true only for the text "true" in any letter case, so any other
        // value leaves the embedded database off.
        if (this.conf.getProperties().get("mongodb-database-embedded") != null && Boolean.valueOf(this.conf.getProperties().get("mongodb-database-embedded").toString())) {
            LOG.info("Start embedded mongoDB");
            DWApplicationService.startEmbeddedMongDB(true);
        }
        // Initialization of WebServiceServices
        startBackendWebServices();

        // Web applications boot only after every backend wave has started. The one whose name
        // contains "ioga" is kept for getRioga.
        for (DWApplicationService service : this.webappServicesToActivate) {
            initService(service);
            if (service.getName().contains("ioga")) {
                this.rioga = (RIOGAService) service;
            }
        }
    }

    private void initService(DWApplicationService service) throws MalformedURLException, Exception {
        Configuration serviceConf = null;
        // The path is relative to the working directory. When no file is there, the same path is
        // looked up as a class-path resource.
        File confFile = new File("../conf/generated/" + service.getName() + "/conf/config.properties");
        if (confFile.exists()) {
            LOG.debug(service.getName() + "../conf exists");
            serviceConf = new Configuration(confFile.toURI().toURL());
        } else {
            LOG.debug(service.getName() + "../conf doesn't exist");
            serviceConf = new Configuration(
                    Thread.currentThread().getContextClassLoader().getResource("conf/generated/" + service.getName() + "/conf/config.properties"));
        }
        // The main configuration's version and generation-date, when set, overwrite those in each
        // application's own configuration.
        if (conf.getProperties().get("version") != null) {
            serviceConf.getProperties().put("version", conf.getProperties().get("version"));
        }
        if (conf.getProperties().get("generation-date") != null) {
            serviceConf.getProperties().put("generation-date", conf.getProperties().get("generation-date"));
        }
        service.boot(serviceConf);
    }

    /**
     * A second call with the same name replaces the earlier entry.
     */
    public void addWebApplication(String name, String address) {
        this.allWebApplications.put(name, new JSONObject());
        this.allWebApplications.getJSONObject(name).put("address", address);
    }

    private void startBackendWebServices() throws Exception {
        // Wave 1 holds event storage and wave 2 holds ten services started in list order. Wave 3
        // holds monitoring.
        startWSByWaves(SOAP_SERVICES.get(1));
        startWSByWaves(SOAP_SERVICES.get(2));
        // Monitoring after the campaign manager and the other services
        startWSByWaves(SOAP_SERVICES.get(3));
    }

    private void startWSByWaves(List<Entry<Class<? extends SPIWebServicePrimitives>, String>> wss)
            throws Exception, MalformedURLException, IOException, URISyntaxException, NoSuchMethodException, InstantiationException, IllegalAccessException,
            InvocationTargetException {
        for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : wss) {
            // Skips classes that are not selected, but only when a selection was given.
            if (!this.soapServicesToActivate.isEmpty() && !this.soapServicesToActivate.contains(entry.getKey())) {
                continue;
            }
            // A service whose property is absent from the main configuration is skipped without
            // notice.
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            if (configProperties != null) {
                // The path resolves against the canonical directory of the main configuration
                // file. For example, a main file in /app/conf with the value "ws/a.properties"
                // gives /app/conf/ws/a.properties.
                Configuration config = new Configuration(
                        new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                // Each service class needs a public no-argument constructor; otherwise
                // getConstructor throws NoSuchMethodException and boot fails.
                Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                // An override registered through setSpecificConfigurationOfSubComponents is used
                // in place of the configuration just read from the file.
                if (mapConfigSubComps.containsKey(entry.getValue())) {
                    config = mapConfigSubComps.get(entry.getValue());
                }
                // The service is recorded and registered locally before start is called.
                getWebservices().add(ws);
                LocalRegistry.getInstance().addWebService(ws);
                ws.start(config.getProperties());
            }
        }
    }

    public void run() throws Exception {
        for (DWApplicationService service : this.webappServicesToActivate) {
            // Each application starts in "serverWithoutLog" mode with the canonical path of its
            // YAML configuration. Its address is recorded right after.
            service.run(new String[] { "serverWithoutLog", new File(service.getYmlConfig().toURI()).getCanonicalFile().toString() });
            addWebApplication(service.getName(), service.getApplicationUrl());
        }

        // Once all web applications are running, each one gets the addresses of all of them.
        for (DWApplicationService service : this.webappServicesToActivate) {
            service.getApplicationContext().setAllWebApplications(this.allWebApplications);
        }
        // The watched directory is relative to the working directory.
        directoryListener = new DirectoryListener(new File("./target/listener"), this.conf);
        // A single-thread executor gives the listener its own thread, so run returns without
        // waiting for it.
        listenerExecutor = Executors.newSingleThreadExecutor();
        listenerExecutor.execute(directoryListener);
    }

    public List<SPIWebServicePrimitives> getWebservices() {
        return webservices;
    }

    /**
     * Replaces any earlier configuration under the same key; keyConf must match a property name in
     * SOAP_SERVICES to be used.
     */
    public void setSpecificConfigurationOfSubComponents(String keyConf, Configuration conf) {
        this.mapConfigSubComps.put(keyConf, conf);
    }

    public RIOGAService getRioga() {
        return rioga;
    }

    public List<DWApplicationService> getWebappServicesToActivate() {
        return this.webappServicesToActivate;
    }

    /**
     * The directory listener stops first, then backend services in their start order, then web
     * applications.
     */
    public void stop() throws Exception {
        // The null check lets stop run before run or twice; shutdownNow interrupts the listener
        // thread.
        if (listenerExecutor != null) {
            listenerExecutor.shutdownNow();
            listenerExecutor = null;
        }
        for (SPIWebServicePrimitives ws : this.webservices) {
            ws.stop();
        }
        for (DWApplicationService service : this.webappServicesToActivate) {
            service.stop();
        }
    }

}
