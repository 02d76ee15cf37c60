/*
 * Boots a suite that brings up the VSM and healthcare modelers and two SPI web services, each
 * configured from a file named by a property in the suite configuration. boot first lets the
 * parent detect applications. It then gives each matching modeler a Configuration and boots it,
 * recording it in validApplications. Finally it reflectively creates and starts each web service
 * whose property is present. run later starts the modelers recorded during boot, so boot must come
 * before run. Relative file names are resolved against the directory holding the suite
 * configuration file.
 */
package fr.belmerix.gind.io.suite;

import com.google.common.collect.ImmutableMap;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.healthcare.modeler.service.HealthCareModelerService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.vsm.modeler.service.VSMModelerService;
import fr.belmerix.gind.witnesscommand.api.WitnessCommandApiWebService;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Suite service booting the VSM and healthcare modelers together with the
 * event storage and witness command web services.
 */
public class DynamismSuiteService extends GenericSuiteService {

    /**
     * Holds the Configuration each started web service was given, keyed by its class, and is
     * filled only by boot.
     */
    private Map<Class<?>, Configuration> wsConfigurations = new HashMap<Class<?>, Configuration>();

    public DynamismSuiteService() throws Exception {
        this(new HashMap<String, Object>());
    }

    public DynamismSuiteService(Map<String, Object> context) throws Exception {
        super(context);
    }

    @Override
    public String getName() {
        return "dynamism_suite";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);

        // Maps a modeler's class name to the suite property that names its configuration file;
        // classes are compared by name rather than with instanceof.
        ImmutableMap<String, String> map = ImmutableMap.of(VSMModelerService.class.getName(),
                "conf-vsm-modeler",
                HealthCareModelerService.class.getName(),
                "conf-healthcare-modeler");

        // First pass: reads the property from the conf argument and attaches the resulting
        // Configuration to each matching detected application. A missing property passes a null
        // child name to the File constructor, which throws NullPointerException.
        for (GenericApplicationService app : getDetectedApplications()) {
            for (Entry<String, String> entry : map.entrySet()) {
                if (app.getClass().getName().equals(entry.getKey())) {
                    String configString = (String) conf.getProperties().get(entry.getValue());
                    System.out.println("configString = " + configString);
                    // The file is resolved next to this.conf's file, e.g. a suite file at
                    // /x/conf/suite.yml with the property set to vsm.yml gives /x/conf/vsm.yml.
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),
                            configString).toURI().toURL());
                    app.setConfiguration(config);
                }
            }
        }

        // Second pass boots only the two modeler types; any other detected application is neither
        // booted nor added to validApplications.
        for (GenericApplicationService app : this.detectedApplications) {
            if (app.getClass().getName().equals(VSMModelerService.class.getName())) {
                // Falls back to building the Configuration from this.conf when none is attached
                // yet, so the same property decides the file either way.
                if (app.getConfiguration() == null) {
                    String configString = (String) this.conf.getProperties().get("conf-vsm-modeler");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),
                            configString).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                // Only applications added here are started by run.
                this.validApplications.add(app);
            } else if (app.getClass().getName().equals(HealthCareModelerService.class.getName())) {
                if (app.getConfiguration() == null) {
                    String configString = (String) this.conf.getProperties().get("conf-healthcare-modeler");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(),
                            configString).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                this.validApplications.add(app);
            }
        }

        // Maps each web service class to the property naming its configuration file; services
        // whose property is absent are skipped rather than failing.
        Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
        confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");

        for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            if (configProperties != null) {
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
                Configuration config = new Configuration(
                        new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                // The service class must have a public no-argument constructor, otherwise
                // getConstructor throws NoSuchMethodException and boot fails.
                Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
                // The service is registered before start is called, and it receives the loaded
                // properties rather than the Configuration object.
                this.getWebservices().add(ws);
                ws.start(config.getProperties());
                this.wsConfigurations.put(entry.getKey(), config);
            }
        }

        // Replaces the map so this second loop starts only the witness command service, after the
        // event storage service has been started.
        confPropertiesForWS = new HashMap<Class<? extends SPIWebServicePrimitives>, String>();
        confPropertiesForWS.put(WitnessCommandApiWebService.class, "conf-witness-command");

        for (Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            if (configProperties != null) {
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);
                Configuration config = new Configuration(
                        new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
                this.getWebservices().add(ws);
                ws.start(config.getProperties());
                this.wsConfigurations.put(entry.getKey(), config);
            }
        }
    }

    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
        // Runs each booted modeler as a server, passing the canonical path of its YAML file as the
        // second argument.
        for (GenericApplicationService app : this.validApplications) {
            if (app.getClass().getName().equals(VSMModelerService.class.getName())) {
                app.run(new String[]{"server", app.getYmlConfig().getCanonicalFile().toString()});
            } else if (app.getClass().getName().equals(HealthCareModelerService.class.getName())) {
                app.run(new String[]{"server", app.getYmlConfig().getCanonicalFile().toString()});
            }
        }
        System.out.println(
                "Application started at:\n\thttp://" + getConfiguration().getHost() + ":" + getConfiguration().getPort() + "/"
                        + getName()
                        + "/webjars/gind/suite/generic-suite.html");
    }

    /**
     * Returns the live map rather than a copy, so callers see the entries added by boot and can
     * change them.
     */
    public Map<Class<?>, Configuration> getWsConfigurations() {
        return this.wsConfigurations;
    }
}
