/*
 * Boots and runs a suite that hosts the BprimModelerService application and an event storage web
 * service. boot first delegates to the parent. It then gives the modeler a Configuration read from
 * a file named by the "conf-bprim-modeler" property, resolved against the directory of the suite's
 * own configuration file, boots the modeler and records it in validApplications. Finally it
 * creates and starts each web service whose property is set. run must follow boot, because it only
 * launches applications that boot placed in validApplications, starting each as a "server" command
 * with its YAML file.
 */
package fr.belmerix.gind.io.suite;

import com.google.common.collect.ImmutableMap;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.bprim.BprimModelerService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class BprimSuiteService extends GenericSuiteService {

    /**
     * Starts with an empty, mutable context map handed to the other constructor.
     */
    public BprimSuiteService() throws Exception {
        this(new HashMap<String, Object>());
    }

    public BprimSuiteService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        return "bprim_suite";
    }

    /**
     * @see fr.belmerix.gind.generic.suite.GenericSuiteService#boot(fr.belmerix.gind.launcher.Configuration)
     */
    @Override
    public void boot(Configuration conf) throws Exception {
        // The parent boot runs before any detected application is inspected below.
        super.boot(conf);

        // Search additional configurations for each applications
        ImmutableMap<String, String> boot_registration = ImmutableMap.of(BprimModelerService.class.getName(), "conf-bprim-modeler");
        for (GenericApplicationService app : getDetectedApplications()) {
            for (Map.Entry<String, String> entry : boot_registration.entrySet()) {
                // Matching is by fully qualified class name, so a subclass of BprimModelerService
                // does not match.
                if (app.getClass().getName().equals(entry.getKey())) {
                    String configString = (String) conf.getProperties().get(entry.getValue());
                    System.out.println("configString = " + configString);
                    // The file name from the property is resolved relative to the parent directory
                    // of the suite's configuration URL. For example, with the suite configuration
                    // at /opt/suite/conf.yml and the property set to "modeler.yml", the modeler
                    // reads /opt/suite/modeler.yml.
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configString).toURI().toURL());
                    app.setConfiguration(config);
                }
            }
        }

        // Init and start each applications
        for (GenericApplicationService app : detectedApplications) {
            if (app.getClass().getName().equals(BprimModelerService.class.getName())) {
                Configuration config = null;
                // Resolves the same property here when the earlier pass left the application
                // without a configuration.
                if (app.getConfiguration() == null) {
                    String configString = (String) this.conf.getProperties().get("conf-bprim-modeler");
                    config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configString).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                // Only modeler instances reach validApplications, which run iterates over.
                validApplications.add(app);
            }
        }

        // Start all configurated webservices
        Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<>();
        confPropertiesForWS.put((Class<? extends SPIWebServicePrimitives>) EventStorageWebService.class, "conf-event-storage-mongodb-impl");
        for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            // A web service whose property is absent is skipped rather than started.
            if (configProperties != null) {
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
                Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                @SuppressWarnings("unchecked")
                Constructor<SPIWebServicePrimitives> constructor = (Constructor<SPIWebServicePrimitives>) entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
                // The service is registered in the suite's web service list before start is called
                // with the properties loaded from its configuration file.
                getWebservices().add(ws);
                ws.start(config.getProperties());
            }
        }
    }

    /**
     * @see fr.belmerix.gind.generic.suite.GenericSuiteService#run(io.dropwizard.Configuration, io.dropwizard.setup.Environment)
     */
    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
        // Init and start each applications
        for (GenericApplicationService app : validApplications) {
            if (app.getClass().getName().equals(BprimModelerService.class.getName())) {
                String configYml = (String) conf.getProperties().get("conf-bprim-modeler");
                // Launches the application like a command-line "server <yml>" call, using the
                // canonical path of its YAML configuration.
                app.run(new String[] { "server", app.getYmlConfig().getCanonicalFile().toString() });
            }
        }
        // Prints the suite page URL, built from the configured host and port and the suite name
        // "bprim_suite".
        System.out.println("Application started at:\n\thttp://" + getConfiguration().getHost() + ":" + 
                getConfiguration().getPort() + "/" + getName() + "/webjars/gind/suite/generic-suite.html");
    }
}
