/*
 * Boots and stops a suite made of backend web services and web applications. boot first checks
 * that every configured port is free and optionally starts an embedded MongoDB. It then starts
 * backends in four ordered waves and boots each web application. Finally it waits until every
 * backend port is in use. run must follow boot: it shares a JSON map of all web applications with
 * each of them, runs them, and starts a directory listener. stop reverses the process and waits
 * until every recorded port is free again.
 */
package fr.belmerix.gind.rio.container;

import com.google.common.base.CaseFormat;

import fr.belmerix.gind.application.model.GJaxbApplication;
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
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.rio.container.config.ConfigurationUnifier;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.timeseries.mongodb.server.TimeSeriesMongoDBImpl;
import fr.belmerix.gind.timeseries.mongodb.server.TimeSeriesWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.awt.Desktop;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The same instance carries state from boot through run to stop, so the methods expect that order
 * on a single object.
 */
public class RIOSuiteAbstractContainer {
    private static final Logger LOG = LoggerFactory.getLogger(RIOSuiteAbstractContainer.class.getName());

    /**
     * Holds the merged configuration of the whole suite; setUnifiedConf derives globalConf from
     * it.
     */
    protected Configuration unifiedConf = null;
    protected Configuration globalConf = null;
    /**
     * Backend instances in the order they were created; stop walks this list in that same order.
     */
    protected List<SPIWebServicePrimitives> webservices = new ArrayList<SPIWebServicePrimitives>();
    /**
     * Per-class overrides that replace the generated component_config.properties file, which is
     * otherwise read when a backend starts.
     */
    protected Map<Class<? extends SPIWebServicePrimitives>, Configuration> mapSpecificConfigSubComps = new HashMap<Class<? extends SPIWebServicePrimitives>, Configuration>();
    /**
     * Keyed by web application name, each entry holds an "address" and a "model"; run hands the
     * same object to every application context.
     */
    private final JSONObject allWebApplications = new JSONObject();
    protected DirectoryListener directoryListener = null;
    private ExecutorService directoryListenerExecutor = null;
    
    protected List<DWApplicationService> webappServicesToActivate = new ArrayList<DWApplicationService>();
    protected List<Class<? extends SPIWebServicePrimitives>> webServicesToActivate = new ArrayList<>();
    
    /**
     * Startup waves: each wave is started and checked before the next begins, so a service may
     * rely on services from earlier waves. For example, the sensor manager in wave 3 reads the
     * address of the time series service started in wave 2. A class missing from this table is
     * never started, even when activated.
     */
    private static final Map<Integer, List<Class<? extends SPIWebServicePrimitives>>> SOAP_SERVICES = Map.ofEntries(
            Map.entry(1, List.of(EventStorageWebService.class)),
            Map.entry(2, Arrays.asList(TimeSeriesWebService.class,CampaignManagerWebService.class,GovernanceWebService.class,
                    EventBrokerWebService.class)),
            Map.entry(3, Arrays.asList(HumantaskWebService.class,WSContainer.class,
                    MockEndpointManagerWebService.class, SensorManagerWebService.class, SensorControlerWebService.class,
                    H2GisWebService.class, OsmGisWebService.class, DetectionWebService.class, GameMasterWebService.class)),
            Map.entry(4, Arrays.asList(InterpretationEngineContainer.class,MonitoringWebService.class))
            );

    protected DWApplicationService genericApplication = null;
    protected RIOGAService rioga = null;
    protected RIOSEPEService riosepe = null;

    /**
     * Stores both lists as given; nothing is started until boot.
     */
    public RIOSuiteAbstractContainer(List<DWApplicationService> webappServices, List<Class<? extends SPIWebServicePrimitives>> wsList) throws Exception {
        this.webappServicesToActivate = webappServices;
        this.webServicesToActivate = wsList;
    }

    public String getName() {
        return "r-iosuite";
    }

    public Configuration getUnifiedConf() {
        return unifiedConf;
    }

    /**
     * globalConf is assigned only here, so run's directory listener receives null if boot was
     * never called.
     */
    public void setUnifiedConf(Configuration unifiedConf) throws Exception {
        this.unifiedConf = unifiedConf;
        this.globalConf = ConfigurationUnifier.desunify(null, this, null);
    }

    public List<Class<? extends SPIWebServicePrimitives>> getWebServicesToActivate(){
        return webServicesToActivate;
    }

    /**
     * The order is port check, configuration, embedded MongoDB, backend waves, web applications,
     * and finally the wait for backend ports. A null argument makes boot build the configuration
     * from the activated web apps and backends.
     */
    public void boot(Configuration unified_conf) throws Exception {
        if (unified_conf == null) {
            unified_conf = ConfigurationUnifier.unify(webappServicesToActivate,webServicesToActivate);
        }
        // Runs before anything is started, so a port already taken by another process aborts the
        // boot early instead of failing inside one service.
        testPortsAvailabilities(unified_conf);
        setUnifiedConf(unified_conf);
        if (unifiedConf == null) {
            unifiedConf = ConfigurationUnifier.unify(webappServicesToActivate,webServicesToActivate);
        }
        // The "all" view of the configuration carries the MongoDB settings passed to the embedded
        // database.
        Configuration mongoConf = ConfigurationUnifier.desunify("all", this, null);

        //Start embedded Mongo database if required
        if (unifiedConf.getProperties().get("mongodb-database-embedded") != null && Boolean.valueOf(unifiedConf.getProperties().get("mongodb-database-embedded").toString())) {
            LOG.info("Start embedded mongoDB");
            DWApplicationService.startEmbeddedMongDB(true, mongoConf);
        }

        //Start the Web Services (backends) in proper order
        List<Integer> portsToStart = new ArrayList<>();
        StringBuffer infoOnStartWS = new StringBuffer();
        startBackendWebServices(infoOnStartWS, portsToStart);
        
        infoOnStartWS.append("Starting Web applications: \n");
        // Each application is booted in list order; the three names matched below fill the
        // getters, and the casts expect "r-ioga" and "r-iosepe" to be those service types.
        for (DWApplicationService service : webappServicesToActivate) {
            initService(service);
            if(service.getName().equals("generic-application")){
                this.genericApplication = service;
            }
            else if(service.getName().equals("r-ioga")){
                this.rioga = (RIOGAService) service;
            }
            else if(service.getName().equals("r-iosepe")){
                this.riosepe = (RIOSEPEService) service;
            }
            infoOnStartWS.append("\t- "+service.getName()+" started on port: "+service.getConfiguration().getPort()+"\n");
        }

        // In strict standalone mode backends do not listen on ports, so the wait is skipped.
        // Otherwise each recorded port is polled every 2 seconds with no upper limit until
        // something is bound to it.
        if (!SPIWebServicePrimitives.strictStandAloneMode) {
            infoOnStartWS.append("Ports used by web services : \n");
            for (Integer port : portsToStart) {
                LOG.debug("Wait for port " + port + " to be used...");
                while (IPUtil.isPortAvailableTcpUdp(port)) {
                    LOG.debug("Port " + port + " already available, waiting for it to be used...");
                    Thread.sleep(2000);
                }
                infoOnStartWS.append("\t- Port " + port + " is now used\n");
            }
        }
        
        LOG.info(infoOnStartWS.toString());
    }

    /**
     * Checks every property whose key ends in "port", except python-ml-engine-port. For example, "
     * 8080 " is trimmed and parsed to 8080, and if that port is bound, an exception naming the key
     * is thrown. Values that are not numbers, and numbers zero or below, are ignored.
     */
    private void testPortsAvailabilities(Configuration suiteConfig) throws Exception {
        for (Map.Entry<String, String> entry : ((Map<String, String>) (Map) suiteConfig.getProperties()).entrySet()) {
            if (entry.getKey().endsWith("port") && !entry.getKey().equals("python-ml-engine-port")) {
                Integer defaultPort = null;
                try {
                    defaultPort = Integer.parseInt(entry.getValue().trim());
                }
                catch (Exception e) {
                    // not a number
                }
                if (defaultPort != null && defaultPort > 0 && IPUtil.isPortAvailableTcpUdp(defaultPort) == false) {
                    throw new Exception("This port is not available '" + entry.getKey() + "' :" + defaultPort);
                }
            }
        }
    }

    //Boots a web application service with its generated component configuration
    private void initService(DWApplicationService service) throws Exception {
        // The application's own settings come from
        // CONFIG_PATH/generated/<name>/conf/component_config.properties, desunified against the
        // suite configuration.
        File configFile = new File(Configuration.CONFIG_PATH, "/generated/" + service.getName() + "/conf/component_config.properties");
        final Configuration serviceConf = ConfigurationUnifier.desunify(service.getName(), this, configFile.getCanonicalFile());
        System.out.println("configFile: " + configFile.getCanonicalPath());
        service.boot(serviceConf);
    }

    /**
     * Adding the same name again replaces the earlier entry. The model is the application
     * marshalled to JSON text and parsed back into a JSONObject.
     */
    public void addWebApplication(String name, String address, GJaxbApplication application) throws Exception {
        allWebApplications.put(name, new JSONObject());
        allWebApplications.getJSONObject(name).put("address", address);
        allWebApplications.getJSONObject(name).put("model", new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(application)));
    }

    /**
     * The same three steps run for each wave: look up its classes, start the activated ones, then
     * verify them and record their ports. Any failure throws and stops the remaining waves.
     */
    private void startBackendWebServices(StringBuffer infoOnStartWS, List<Integer> portsToStart) throws Exception {
        infoOnStartWS.append("Starting web services: \n");
        // Start Wave 1
        LOG.debug("Start of wave 1");
        infoOnStartWS.append("\t- Waves 1: \n");
        List<Class<? extends SPIWebServicePrimitives>> waveWS1 = SOAP_SERVICES.get(1);
        startWSByWaves(waveWS1);
        waitAllServicesStarted(waveWS1, infoOnStartWS, portsToStart);
        LOG.debug("End of wave 1");
        
        // Start Wave 2
        LOG.debug("Start of wave 2");
        infoOnStartWS.append("\t- Waves 2: \n");
        List<Class<? extends SPIWebServicePrimitives>> waveWS2 = SOAP_SERVICES.get(2);
        startWSByWaves(waveWS2);
        waitAllServicesStarted(waveWS2, infoOnStartWS, portsToStart);
        LOG.debug("End of wave 2");

        // Start Wave 3
        LOG.debug("Start of wave 3");
        infoOnStartWS.append("\t- Waves 3: \n");
        List<Class<? extends SPIWebServicePrimitives>> waveWS3 = SOAP_SERVICES.get(3);
        startWSByWaves(waveWS3);
        waitAllServicesStarted(waveWS3, infoOnStartWS, portsToStart);
        LOG.debug("End of wave 3");
        
        // Start Wave 4
        LOG.debug("Start of wave 4");
        infoOnStartWS.append("\t- Waves 4: \n");
        List<Class<? extends SPIWebServicePrimitives>> waveWS4 = SOAP_SERVICES.get(4);
        startWSByWaves(waveWS4);
        waitAllServicesStarted(waveWS4, infoOnStartWS, portsToStart);
        LOG.debug("End of wave 4");
    }

    /**
     * Verifies without waiting, because startWSByWaves returns only after each start has
     * completed. An activated class must match an instance by full class name, and that instance
     * must report isStarted, otherwise a RuntimeException aborts boot. Its port is added to the
     * list that boot later waits on.
     */
    private void waitAllServicesStarted(List<Class<? extends SPIWebServicePrimitives>> waveWS, StringBuffer infoOnStartWS, List<Integer> portsToStart) {
        for (Class<? extends SPIWebServicePrimitives> wsServiceClass : waveWS) {
             // If the web service is not present in the list of web services to activate
            // then we skipped it
            if (!webServicesToActivate.contains(wsServiceClass)) {
                continue;
            }
            
            // Now check the SPIWebServicePrimities has been added to the list of services and is started
            // Otherwise throw an Exception
            SPIWebServicePrimitives wsFound = null;
            for (SPIWebServicePrimitives ws : getWebservices()) {
                if (ws.getClass().getName().equals(wsServiceClass.getName())) {
                    wsFound = ws;
                    break;
                }
            }
            if (wsFound == null || !wsFound.isStarted()) {
                throw new RuntimeException("Service " + wsServiceClass.getSimpleName() + " is not started in wave: " + waveWS);
            }
            LOG.debug("Service " + wsFound.getClass().getName() + " is now started");
            if (SPIWebServicePrimitives.strictStandAloneMode) {
                infoOnStartWS.append("\t\t- "+wsFound.getClass().getSimpleName()+" started (StandAlone mode)\n");
            } 
            else {
                infoOnStartWS.append("\t\t- "+wsFound.getClass().getSimpleName()+" started on port: "+wsFound.getPort()+"\n");
            }
            // The port is recorded even in standalone mode, but boot only uses the list outside
            // that mode.
            portsToStart.add(wsFound.getPort());
        }
    }

    /**
     * Classes not in the activated list are skipped. Each activated class is configured, created
     * with its public no-argument constructor and appended to webservices before its start runs.
     * An instance whose start fails therefore remains in the list that stop walks.
     */
    private void startWSByWaves(List<Class<? extends SPIWebServicePrimitives>> wss) throws Exception {
        for (Class<? extends SPIWebServicePrimitives> wsServiceClass : wss) {
            // If a specific configuration for the current component to instantiate is provided then we use it
            // Otherwise get the configuration from unifiedConf
            if (webServicesToActivate.contains(wsServiceClass)) {
                Configuration serviceConf = null;
                if (this.mapSpecificConfigSubComps.containsKey(wsServiceClass)) {
                    serviceConf = this.mapSpecificConfigSubComps.get(wsServiceClass);
                }
                else {
                    // Turns the simple class name into the folder name; for example,
                    // SensorManagerWebService becomes sensor-manager-web-service.
                    String confName = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, wsServiceClass.getSimpleName());
                    File componentConf = new File(Configuration.CONFIG_PATH, "/generated/" + confName + "/conf/component_config.properties");
                    serviceConf = ConfigurationUnifier.desunify(confName, this, componentConf);
                }
                Constructor<? extends SPIWebServicePrimitives> constructor = wsServiceClass.getConstructor();
                final SPIWebServicePrimitives ws = constructor.newInstance();
                getWebservices().add(ws);
                 
                // The start runs on its own thread, so the loop below can log progress while it
                // blocks.
                ExecutorService service = Executors.newSingleThreadExecutor();
                try {
                    String waiter = "*";
                    LOG.debug("Try to start ws spi: " + ws.getClass());

                    final Map<String, Object> wsConf = serviceConf.getProperties();
                    // The sensor manager stores its time series in the time series service the container started before it
                    for (SPIWebServicePrimitives started : getWebservices()) {
                        if (wsServiceClass.equals(SensorManagerWebService.class) && started instanceof TimeSeriesWebService) {
                            // putIfAbsent keeps a timeseries address that is already configured;
                            // only a missing value is filled from the started service.
                            wsConf.putIfAbsent("timeseries", started.getAddress(TimeSeriesMongoDBImpl.class));
                        }
                    }

                    // Any Throwable, including an Error, is rethrown as a RuntimeException so it
                    // reaches the Future and then the outer catch.
                    Future<Boolean> res = service.submit(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            try {
                                ws.start(wsConf, SPIWebServicePrimitives.strictStandAloneMode);
                                return true;
                            }
                            catch ( Throwable e) {
                                e.printStackTrace();
                                throw new RuntimeException("Impossible to start web service: " + wsServiceClass.getSimpleName(), e);
                            }
                        }
                    });

                    // Wait for the component to be run
                    while (true) {
                        try {
                            // get returns once start has finished. A failure surfaces as an
                            // ExecutionException that leaves the loop, while a timeout logs one
                            // more asterisk and waits another 2 seconds, with no overall limit.
                            res.get(2, TimeUnit.SECONDS);
                        }
                        catch (TimeoutException e) {
                            LOG.debug("Try to start ws spi: " + ws.getClass() +" -> "+waiter);
                            waiter += "*";
                            continue;
                        }
                        break;
                    }
                }
                catch (Throwable e) {
                    e.printStackTrace();
                    throw new RuntimeException("Impossible to start web service: " + wsServiceClass.getSimpleName(), e);
                }
                finally {
                    // The task has already finished or failed here, so shutdown only releases the
                    // thread.
                    service.shutdown();
                }
            }
        }
    }

    /**
     * Every application is registered in the JSON map before any context receives it, so each one
     * sees all the others. They are then run one by one, and a failure stops the loop. Finally a
     * listener on ./target/listener starts on its own thread.
     */
    public void run() throws Exception {
        for (DWApplicationService service : this.webappServicesToActivate) {
            addWebApplication(service.getName(), service.getApplicationUrl(), service.getApplication());
        }
        for (DWApplicationService service : this.webappServicesToActivate) {
            if (service.getApplicationContext() != null) {
                service.getApplicationContext().setAllWebApplications(allWebApplications);
            }
        }
        for (DWApplicationService service : this.webappServicesToActivate) {
            try {
                LOG.debug("try to start: " + service.getName());
                // Each application is run with the arguments "server" and the canonical path of
                // its YAML configuration.
                service.run(new String[] { "server", new File(service.getYmlConfig().toURI()).getCanonicalFile().toString() });
                LOG.debug(service.getName() + " started");
            }
            catch (Throwable e) {
                LOG.error("Impossible to run dw application: " + service.getName());
                throw new RuntimeException("Impossible to run dw application: " + service.getName(), e);
            }
        }
        directoryListener = new DirectoryListener(new File("./target/listener"), this.globalConf);
        directoryListenerExecutor = Executors.newSingleThreadExecutor();
        directoryListenerExecutor.execute(directoryListener);
    }

    public String banner() {
        return "\r\n" + 
               "  _____      _____ ____     _____       _ _       \r\n" + 
               " |  __ \\    |_   _/ __ \\   / ____|     (_) |      \r\n" + 
               " | |__) |_____| || |  | | | (___  _   _ _| |_ ___ \r\n" + 
               " |  _  /______| || |  | |  \\___ \\| | | | | __/ _ \\\r\n" + 
               " | | \\ \\     _| || |__| |  ____) | |_| | | ||  __/\r\n" + 
               " |_|  \\_\\   |_____\\____/  |_____/ \\__,_|_|\\__\\___|\r\n" + 
               "                                                  \r\n ";
    }

    /**
     * Requires an application named "r-ioga" to have been booted, since its URL is opened in the
     * browser and logged. The browser is only opened when a desktop that supports browsing is
     * present.
     */
    public void run(boolean openBrowser) throws Exception {
        this.run();
        if (Desktop.isDesktopSupported() && openBrowser && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(this.getRioga().getApplicationUrl()));
        }
        LOG.info(banner() + this.getRioga().getApplicationUrl());
    }

    public List<SPIWebServicePrimitives> getWebservices() {
        return webservices;
    }

    /**
     * Only classes started after this call are affected, so it must precede boot; a second call
     * for the same class replaces the first.
     */
    public void setSpecificConfigurationOfSubComponents(Class<? extends SPIWebServicePrimitives> keyConf, Configuration conf) {
        this.mapSpecificConfigSubComps.put(keyConf, conf);
    }

    public DWApplicationService getGenericApplication() {
        return genericApplication;
    }

    public RIOGAService getRioga() {
        return rioga;
    }

    public RIOSEPEService getRiosepe() {
        return riosepe;
    }

    public List<DWApplicationService> getWebappServicesToActivate() {
        return webappServicesToActivate;
    }

    /**
     * Stop backend service and DW application services
     * @throws Exception
     */
    public void stop() throws Exception {
        // Ports are collected before each stop, so the final loop can wait for every one of them
        // to be released.
        List<Integer> portsToStop = new ArrayList<>();
        StringBuffer stopInfoList = new StringBuffer("Web services stopped: \n");
        if (directoryListenerExecutor != null) {
            // shutdownNow interrupts the listener thread before the services it depends on go
            // down.
            directoryListenerExecutor.shutdownNow();
            directoryListenerExecutor = null;
        }
        
        //Stop the backend services of the Suite 
        for (SPIWebServicePrimitives ws : webservices) {
            portsToStop.add(ws.getPort());
            ws.stop();
            // The first backend still started after stop throws, and any backends and applications
            // after it are left running.
            if (!ws.isStarted()) {
                stopInfoList.append("- "+ws.getClass().getSimpleName()+"\n");
                ws.getAllAddresses().forEach(address -> stopInfoList.append("\t\t- stopping: "+address+"\n"));
            } 
            else {
                throw new Exception("Impossible to stop: " + ws.getClass().getSimpleName());
            }
        }
        stopInfoList.append("Web applications stopped: \n");
        for (DWApplicationService service : webappServicesToActivate) {
            // A null configuration means the application was never booted, so there is nothing to
            // stop and no port to free.
            if (service.getConfiguration() == null) {
                continue;
            }
            portsToStop.add(service.getConfiguration().getPort());
            //Stop each DW application services 
            service.stop();
            stopInfoList.append("- "+service.getName()+"\n");
        }
        // These shared singletons are stopped and cleared once, after every service, so a later
        // boot in the same JVM starts from empty state.
        StaticJettyServer.getInstance().stop(true);
        StaticRestServer.getInstance().stop();
        LocalRegistry.getInstance().clear();
        stopInfoList.append("Ports available now: \n");
        for (Integer port : portsToStop) {
            LOG.debug("Wait for port " + port + " to be available...");
            // Polls every 2 seconds with no upper limit until the port can be bound again.
            while (IPUtil.isPortAvailableTcpUdp(port) == false) {
                Thread.sleep(2000);
            }
            stopInfoList.append("\t\t- Port "+port+" is now available\n");
        }
        stopInfoList.append("All ports are now available");
        LOG.info(stopInfoList.toString());
    }
    
}
