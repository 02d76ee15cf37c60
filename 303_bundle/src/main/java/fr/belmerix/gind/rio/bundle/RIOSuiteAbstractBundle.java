/*
 * Boots, runs and stops a suite of web applications (DWApplicationService) together with a set of
 * backend web services (SPIWebServicePrimitives). The constructor chooses which applications and
 * backend classes to activate. boot then checks port properties, splits one unified Configuration
 * into per-component configurations through ConfigurationUnifier, optionally starts an embedded
 * MongoDB, starts the backends in four ordered waves and boots each application. run starts the
 * applications, collects their addresses into one JSON object shared with all of them, and
 * launches a directory listener. stop shuts everything down in start order and clears the shared
 * Jetty, REST and registry singletons.
 */
package fr.belmerix.gind.rio.bundle;

import com.google.common.base.CaseFormat;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.commons.utils.io.DirectoryListener;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.rest.StaticRestServer;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.r.iocal.RIOCALService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioded.RIODEDService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.iome.RIOMEService;
import fr.belmerix.gind.r.iomega.RIOMEGAService;
import fr.belmerix.gind.r.ioplay.RIOPLAYService;
import fr.belmerix.gind.r.iored.RIOREDService;
import fr.belmerix.gind.r.iose.RIOSEService;
import fr.belmerix.gind.r.iosemit.RIOSEMITService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.r.iota.RIOTAService;
import fr.belmerix.gind.r.iote.RIOTEService;
import fr.belmerix.gind.r.iowa.RIOWAService;
import fr.belmerix.gind.rio.bundle.config.ConfigurationUnifier;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.timeseries.mongodb.server.TimeSeriesWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOSuiteAbstractBundle {
    private static final Logger LOG = LoggerFactory.getLogger(RIOSuiteAbstractBundle.class.getName());

    /**
     * Source from which every per-component configuration is derived by desunify; null until boot
     * or setUnifiedConf sets it.
     */
    protected Configuration unifiedConf = null;

    /**
     * Derived from unifiedConf in setUnifiedConf and handed to the DirectoryListener in run.
     */
    protected Configuration globalConf = null;

    /**
     * Each backend instance created by startWSByWaves, added before its start is attempted, so
     * stop also reaches one whose start threw.
     */
    protected List<SPIWebServicePrimitives> webservices = new ArrayList();

    /**
     * Per-class overrides: when a class is a key here, startWSByWaves uses this Configuration
     * instead of reading the generated properties file.
     */
    protected Map<Class<? extends SPIWebServicePrimitives>, Configuration> mapSpecificConfigSubComps = new HashMap<>();

    /**
     * Maps application name to an object holding its "address"; filled during run, then given to
     * every application.
     */
    private final JSONObject allWebApplications = new JSONObject();
    protected DirectoryListener directoryListener = null;
    private ExecutorService listenerExecutor = null;
    protected List<DWApplicationService> webappServicesToActivate = new ArrayList<>();
    protected List<Class<? extends SPIWebServicePrimitives>> soapServicesToActivate = new ArrayList<>();

    /**
     * Keys 1 to 4 are start waves, fetched in key order by startBackendWebServices; the map and
     * its lists cannot be modified.
     */
    private static final Map<Integer, List<Class<? extends SPIWebServicePrimitives>>> SOAP_SERVICES = Map.ofEntries(Map.entry(1, List.of(EventStorageWebService.class)), Map.entry(2,
            Arrays.asList(TimeSeriesWebService.class, CampaignManagerWebService.class, GovernanceWebService.class, EventBrokerWebService.class)),
            
            Map.entry(3, Arrays.asList(
                    HumantaskWebService.class, 
                    WSContainer.class,
                    MockEndpointManagerWebService.class, 
                    SensorManagerWebService.class, 
                    SensorControlerWebService.class, 
                    H2GisWebService.class, 
                    OsmGisWebService.class, 
                    DetectionWebService.class, 
                    GameMasterWebService.class)),
            
            Map.entry(4, Arrays.asList(InterpretationEngineContainer.class, MonitoringWebService.class)));

    /**
     * Set in boot when an activated application's name is "r-ioga" or "r-iowa"; stay null
     * otherwise.
     */
    protected RIOGAService rioga = null;
    protected RIOWAService riowa = null;

    /**
     * An empty webappServices selects the 14 default applications, otherwise the caller's list
     * itself is kept; a null or empty wsList selects every class of every wave.
     */
    public RIOSuiteAbstractBundle(final List<DWApplicationService> webappServices, List<Class<? extends SPIWebServicePrimitives>> wsList) throws Exception {
        if (webappServices.isEmpty()) {
            this.webappServicesToActivate.add(new RIOGAService());
            this.webappServicesToActivate.add(new RIODAService());
            this.webappServicesToActivate.add(new RIOTEService());
            this.webappServicesToActivate.add(new RIOMEService());
            this.webappServicesToActivate.add(new RIOSEPEService());
            this.webappServicesToActivate.add(new RIOPLAYService());    
            this.webappServicesToActivate.add(new RIOSEService());
            this.webappServicesToActivate.add(new RIOSEMITService());
            this.webappServicesToActivate.add(new RIOWAService());
            this.webappServicesToActivate.add(new RIOTAService());
            this.webappServicesToActivate.add(new RIOREDService());
            this.webappServicesToActivate.add(new RIODEDService());
            this.webappServicesToActivate.add(new RIOCALService());
            this.webappServicesToActivate.add(new RIOMEGAService());
        } else {
            this.webappServicesToActivate = webappServices;
        }

        if (wsList == null || wsList.isEmpty()) {
            // Order here does not matter, since startWSByWaves only checks membership and follows
            // wave order.
            for (List<Class<? extends SPIWebServicePrimitives>> wave: SOAP_SERVICES.values()) {
                this.soapServicesToActivate.addAll(wave);
            }
        } else {
            this.soapServicesToActivate = wsList;
        }
    }

    public String getName() {
        return "r-iosuite";
    }

    public Configuration getUnifiedConf() {
        return unifiedConf;
    }

    public void setUnifiedConf(Configuration unifiedConf) throws Exception {
        this.unifiedConf = unifiedConf;
        // Recomputed on every call, passing this bundle with a null component name and file.
        this.globalConf = ConfigurationUnifier.desunify(null, this, null);
    }

    public List<Class<? extends SPIWebServicePrimitives>> getSoapServicesToActivate() {
        return soapServicesToActivate;
    }

    public void boot(Configuration unified_conf) throws Exception {
        // Runs first so an occupied port aborts before any configuration is applied or any service
        // started.
        testPortsAvailabilities(unified_conf);

        setUnifiedConf(unified_conf);
        if (this.unifiedConf == null) {
            // Falls back to a configuration built from the selected applications and backend
            // classes.
            this.unifiedConf = ConfigurationUnifier.unify(webappServicesToActivate, soapServicesToActivate);
        }

        // Starting embedded MongoDB if needed
        Configuration mongoConf = ConfigurationUnifier.desunify("all", this, null);
        // The flag must exist and its text parse as true, case ignored: "TRUE" starts the
        // database, "yes" or "1" do not.
        if (unifiedConf.getProperties().get("mongodb-database-embedded") != null && Boolean.valueOf(unifiedConf.getProperties().get("mongodb-database-embedded").toString())) {
            LOG.info("Start embedded mongoDB");
            DWApplicationService.startEmbeddedMongDB(true, mongoConf); 
        }

        // Backends are all started before any application is booted.
        startBackendWebServices();       

        for (DWApplicationService service: this.webappServicesToActivate) {
          initService(service);

          // Keeps typed handles for the getters; the cast relies on the name matching the class.
          if (service.getName().equals("r-ioga")) {
            rioga = (RIOGAService)service;
          }else if(service.getName().equals("r-iowa")) {
            riowa = (RIOWAService)service;
          }
        }
    }

    /**
     * Checks every property whose key ends in "port", except "python-ml-engine-port".
     */
    private void testPortsAvailabilities(Configuration suiteConfig) throws Exception {
        for (Map.Entry<String, String> entry : ((Map<String, String>) (Map) suiteConfig.getProperties()).entrySet()) {
            if (entry.getKey().endsWith("port")) {
                // the python-ml-engine-port is not checked
                if (!entry.getKey().equals("python-ml-engine-port")) {
                Integer defaultPort = null;
                try {
                    // Trims first, so " 8080 " gives 8080; unparsable text leaves defaultPort
                    // null.
                    defaultPort = Integer.parseInt(entry.getValue().trim());
                } catch (Exception e) {
                }
                // unparsable or non-positive ports are skipped
                if (defaultPort != null && defaultPort > 0) {
                    // With "http-port" = "8080" and 8080 in use, boot fails here naming the key
                    // and port.
                    if (!IPUtil.available(defaultPort)) {
                        throw new Exception("This port is not available '" + entry.getKey() + "' :" + defaultPort);
                    }
                }}
            }
        }
    }

    /**
     * Derives the application's configuration from the unified one and the file
     * CONFIG_PATH/generated/<name>/conf/component_config.properties, then boots the application
     * with it.
     */
    private void initService(DWApplicationService service) throws Exception {
        // Starting sub components
        File configFile = new File(Configuration.CONFIG_PATH, "/generated/" + service.getName() + "/conf/component_config.properties");

        Configuration serviceConf = ConfigurationUnifier.desunify(service.getName(), this, configFile.getCanonicalFile());

        System.out.println("configFile: " + configFile.getCanonicalPath());

        service.boot(serviceConf);
    }

    /**
     * A repeated name replaces the earlier entry and its address.
     */
    public void addWebApplication(String name, String address) {
        this.allWebApplications.put(name, new JSONObject());
        this.allWebApplications.getJSONObject(name).put("address", address);
    }

    /**
     * The pauses of 600 ms and then 400 ms come after each wave has already returned, so they add
     * delay on top of the time the starts themselves take.
     */
    private void startBackendWebServices() throws Exception {
        LOG.debug("Start of wave 1");
        startWSByWaves(SOAP_SERVICES.get(1));
        Thread.sleep(600);
        LOG.debug("End of wave 1");

        LOG.debug("Start of wave 2");
        startWSByWaves(SOAP_SERVICES.get(2));
        Thread.sleep(400);
        LOG.debug("End of wave 2");

        LOG.debug("Start of wave 3");
        startWSByWaves(SOAP_SERVICES.get(3));
        Thread.sleep(400);
        LOG.debug("End of wave 3");

        LOG.debug("Start of wave 4");
        startWSByWaves(SOAP_SERVICES.get(4));
        Thread.sleep(400);
        LOG.debug("End of wave 4");
    }

    /**
     * Starts each class of the wave that is also selected, one after another; the first failure
     * throws and skips the rest of this wave and all later waves.
     */
    private void startWSByWaves(List<Class<? extends SPIWebServicePrimitives>> wss) throws Exception {
        for (final Class<? extends SPIWebServicePrimitives> wsServiceClass: wss) {
            if (this.soapServicesToActivate.contains(wsServiceClass)) {
                Configuration serviceConf = null; 
                if (this.mapSpecificConfigSubComps.containsKey(wsServiceClass)) {
                    serviceConf = this.mapSpecificConfigSubComps.get(wsServiceClass);
                } else {
                    // Derives the component name from the class name, for example
                    // "EventStorageWebService" becomes "event-storage-web-service".
                    String confName = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, wsServiceClass.getSimpleName());
                    File componentConf = new File(Configuration.CONFIG_PATH, "/generated/" + confName + "/conf/component_config.properties");
                    serviceConf = ConfigurationUnifier.desunify(confName, this, componentConf);
                }

                // Requires a public no-argument constructor; otherwise NoSuchMethodException is
                // wrapped by the catch below.
                Constructor<? extends SPIWebServicePrimitives> constructor = wsServiceClass.getConstructor();

                final SPIWebServicePrimitives ws = constructor.newInstance();
                getWebservices().add(ws);
                try {
                    // Start of the web service

                    String waiter = "*";
                    LOG.debug("Try to start ws spi: " + ws.getClass());
                    // start runs on its own thread so this thread can log progress while waiting.
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    final Map<String, Object> wsConf = serviceConf.getProperties();
                    Future<Boolean> res = service.submit(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            try {
                                ws.start(wsConf);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                throw new RuntimeException("Impossible to start web service: " + wsServiceClass.getSimpleName(), e);
                            }
                            return true;
                        }
                    });
                    // Accepts no more tasks and lets the thread end once start returns, without
                    // interrupting it.
                    service.shutdown();
                    // Polls every 2 s, adding one asterisk per poll; a start taking 3 s is noticed
                    // after 4 s.
                    while (!res.isDone()) {
                        Thread.sleep(2000);
                        LOG.debug("Try to start ws spi: " + ws.getClass() + " -> " + waiter);
                        waiter += "*";
                    }
                    // Rethrows a failure from start, wrapped in ExecutionException, which the
                    // catch wraps again.
                    res.get();
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw new RuntimeException("Impossible to start web service: " + wsServiceClass.getSimpleName(), e);
                }
            }
        }
    }

    /**
     * Applications are started in list order; one that fails throws, leaving earlier ones running,
     * and its address is never recorded.
     */
    public void run() throws Exception {
        for (DWApplicationService service : this.webappServicesToActivate) {
            try {
                LOG.debug("try to start: " + service.getName());
                // Runs in "server" mode with the canonical path of the application's YAML
                // configuration.
                service.run("server", new File(service.getYmlConfig().toURI()).getCanonicalFile().toString());
                LOG.debug(service.getName() + " started");
            } catch (Throwable e) {
                LOG.error("Impossible to run dw application: " + service.getName());
                throw new RuntimeException("Impossible to run dw application: " + service.getName(), e);
            }
            addWebApplication(service.getName(), service.getApplicationUrl());
        }

        // We need to do that once all apps are started
        for (DWApplicationService service: this.webappServicesToActivate) {
            // Runs as a second pass so each application gets the full map, including applications
            // started after it.
            service.getApplicationContext().setAllWebApplications(this.allWebApplications);
        }

        // Watches ./target/listener relative to the working directory, using globalConf; it runs
        // on its own single thread.
        this.directoryListener =  new DirectoryListener(new File("./target/listener"), this.globalConf);
        this.listenerExecutor = Executors.newSingleThreadExecutor();
        this.listenerExecutor.execute(this.directoryListener);
    }

    public List<SPIWebServicePrimitives> getWebservices() {
        return webservices;
    }

    public void setSpecificConfigurationOfSubComponents(Class<? extends SPIWebServicePrimitives> keyConf, Configuration conf) {
        this.mapSpecificConfigSubComps.put(keyConf, conf);
    }

    public RIOGAService getRioga() {
      return rioga;
    }
    public RIOWAService getRiowa() {
      return riowa;
    }

    public List<DWApplicationService> getWebappServicesToActivate() {
        return webappServicesToActivate;
    }

    /**
     * Stops in start order: listener, backends, then applications, then the shared servers and
     * registry; any exception thrown stops the remaining steps.
     */
    public void  stop() throws Exception {
        if (this.listenerExecutor != null) {
            // shutdownNow interrupts the listener thread; the field is reset so a second stop
            // skips this step.
            this.listenerExecutor.shutdownNow();
            this.listenerExecutor = null;
        }
        for (SPIWebServicePrimitives ws: this.webservices) {
            ws.getAllAddresses().forEach(address -> LOG.debug("stopping ws " + address));
            ws.stop();
        }

        for (DWApplicationService service: this.webappServicesToActivate) {
            LOG.debug("Stopping " + service.getName());
            service.stop();
        }

        StaticJettyServer.getInstance().stop(true);
        StaticRestServer.getInstance().stop();
        // Clears the registry last, after every service has stopped.
        LocalRegistry.getInstance().clear();
    }
}
