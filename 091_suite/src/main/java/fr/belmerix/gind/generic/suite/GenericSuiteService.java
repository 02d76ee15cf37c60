/*
 * Finds every GenericApplicationService registered through ServiceLoader when the suite is built,
 * keeps them as detected applications and gives each its own copy of the suite context. At run
 * time it stamps each valid application with the suite's build date, registers a
 * SuiteContextResource over the valid applications and starts a DirectoryListener on its own
 * thread before the inherited run takes over. The stop method undoes this in order: listener
 * thread first, then valid applications, then web services, then the inherited stop.
 */
package fr.belmerix.gind.generic.suite;

import fr.belmerix.gind.commons.utils.io.DirectoryListener;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.resources.SuiteContextResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.UsersService;

import io.dropwizard.setup.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class GenericSuiteService extends UsersService {
    private Logger LOG = Logger.getLogger(GenericSuiteService.class.getName());
    private ServiceLoader<GenericApplicationService> genericApplicationLoader = ServiceLoader.load(GenericApplicationService.class);
    protected List<GenericApplicationService> detectedApplications = new ArrayList<>();
    protected List<GenericApplicationService> validApplications = new ArrayList<>();
    protected List<SPIWebServicePrimitives> webservices = new ArrayList<>();
    protected DirectoryListener directoryListener = null;
    private ExecutorService listenerExecutor = null;
    protected Map<String, Configuration> mapConfigSubComps = new HashMap<>();

    public GenericSuiteService() throws Exception {
        this(new HashMap<>());
    }

    /**
     * init runs only after super(context), because it copies the inherited context into each
     * discovered application.
     */
    public GenericSuiteService(Map<String, Object> context) throws Exception {
        super(context);
        init();
    }

    public String getName() {
        return "generic-suite";
    }

    public String getShortPath() {
        return "/webjars/gind/suite/generic-suite.html";
    }

    public String getMainRedirection() {
        return "Suite";
    }

    /**
     * A later call with the same key replaces the configuration stored by an earlier one.
     */
    public void setSpecificConfigurationOfSubComponents(String keyConf, Configuration conf) {
        mapConfigSubComps.put(keyConf, conf);
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        System.out.println("detected applications: " + detectedApplications);
        System.out.println("valid applications: " + validApplications);
        for (GenericApplicationService validApplication : validApplications) {
            // Every valid application reports the suite's own build date rather than its own.
            validApplication.getApplication().setBuildDate(this.application.getBuildDate());
        }

        // The resource is registered before super.run so Jersey knows it when the server starts.
        environment.jersey().register(new SuiteContextResource(application, context, validApplications, conf));

        // The path is relative, so it resolves against the process working directory.
        directoryListener = new DirectoryListener("./target/listener", conf);
        ExecutorService service = Executors.newSingleThreadExecutor();
        listenerExecutor = service;
        // The listener runs on the executor's single thread; stop ends it with shutdownNow.
        service.execute(directoryListener);

        super.run(configuration, environment);
    }

    public void init() {
        // Clearing first keeps a repeated init from listing the same application twice.
        detectedApplications.clear();
        // to reinitialize the serviceLoader
        genericApplicationLoader.reload();
        Iterator<GenericApplicationService> applicationsIterator = genericApplicationLoader.iterator();
        while (applicationsIterator.hasNext()) {
            GenericApplicationService appService = applicationsIterator.next();
            System.out.println("appService found: " + appService);
            this.detectedApplications.add(appService);
            // Each application gets a separate shallow copy, so keys one application adds to its
            // context reach neither the suite nor the other applications.
            appService.setContext(new HashMap<>(context));
        }
    }

    /**
     * Returns the live list, so callers see and make changes in place.
     */
    public List<GenericApplicationService> getValidApplications() {
        return this.validApplications;
    }

    public List<GenericApplicationService> getDetectedApplications() {
        return this.detectedApplications;
    }

    public List<SPIWebServicePrimitives> getWebservices() {
        return this.webservices;
    }

    @Override
    public void stop() throws Exception {
        // The null check lets stop run before run, or twice; resetting the field makes a second
        // call skip this step.
        if (listenerExecutor != null) {
            listenerExecutor.shutdownNow();
            listenerExecutor = null;
        }
        for (GenericApplicationService app : this.validApplications) {
            app.stop();
        }
        for (SPIWebServicePrimitives ws : this.webservices) {
            ws.stop();
        }
        super.stop();
    }
}
