/*
 * Boots and runs the ProRisk suite: after the generic suite boot, it gives each detected ProRisk
 * modeler or analyzer a properties configuration found next to the suite's own configuration file,
 * boots those applications and records them as valid. It then starts an event storage web service,
 * followed by the workflow, governance, human-task and campaign-manager web services whose
 * property keys are set. boot must run before doRun, because doRun only runs the applications that
 * boot put into validApplications, launching each with its YAML configuration. Property keys in
 * the suite configuration choose the config file each component reads.
 */
package fr.belmerix.gind.orkid.suite;

import com.google.common.collect.ImmutableMap;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.generic.suite.GenericSuiteService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.prorisk.analyzer.ProRiskAnalyzerService;
import fr.belmerix.gind.modeler.prorisk.project.ProRiskProjectEditorService;
import fr.belmerix.gind.modeler.prorisk.resource.ProRiskResourceModelerService;
import fr.belmerix.gind.modeler.prorisk.risk.ProRiskRiskModelerService;
import fr.belmerix.gind.modeler.prorisk.task.ProRiskTaskModelerService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class ProriskSuiteService extends GenericSuiteService {

    /**
     * Only used for the finest-level trace of each application start in doRun.
     */
    private Logger LOG = Logger.getLogger(ProriskSuiteService.class.getName());

    public ProriskSuiteService() throws Exception {
        // Delegates with a new, empty HashMap as the context.
        this(new HashMap<String, Object>());
    }

    public ProriskSuiteService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        // This name forms the path segment of the URL printed at the end of doRun.
        return "prorisk_suite";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);

        // Maps each ProRisk application class name to the suite property key that names its
        // configuration file; the same five keys are used again in the boot loop below.
        ImmutableMap<String, String> map = ImmutableMap.of(ProRiskProjectEditorService.class.getName(),
                "conf-prorisk-project-editor",
                ProRiskResourceModelerService.class.getName(),
                "conf-prorisk-resource-modeler",
                ProRiskRiskModelerService.class.getName(),
                "conf-prorisk-risk-modeler",
                ProRiskTaskModelerService.class.getName(),
                "conf-prorisk-task-modeler",
                ProRiskAnalyzerService.class.getName(),
                "conf-prorisk-analyzer");

        for (GenericApplicationService app : getDetectedApplications()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (app.getClass().getName().equals(entry.getKey())) {
                    // The key is read from the conf argument, while the directory comes from
                    // this.conf. Each key in the map must be present for a matching app, otherwise
                    // configYml is null and replace throws NullPointerException.
                    String configYml = (String) conf.getProperties().get(entry.getValue());
                    System.out.println("configYml = " + configYml);
                    // The .yml suffix is swapped for .properties and resolved in the folder
                    // holding the suite configuration. With the suite file at
                    // /opt/suite/suite.properties and a value of prorisk-analyzer.yml, the
                    // application reads /opt/suite/prorisk-analyzer.properties.
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.setConfiguration(config);
                }
            }
        }

        // Only the five ProRisk classes are booted here and added to validApplications; any other
        // detected application is skipped and so is never run by doRun.
        for (GenericApplicationService app : detectedApplications) {

            if (app.getClass().getName().equals(ProRiskProjectEditorService.class.getName())) {
                // A configuration already set by the loop above is reused; otherwise it is derived
                // from this.conf with the same .yml-to-.properties rule.
                if (app.getConfiguration() == null) {
                    String configYml = (String) this.conf.getProperties().get("conf-prorisk-project-editor");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                // Added only after boot returns, so an application whose boot throws aborts the
                // whole suite boot and is not listed.
                validApplications.add(app);
            } else if (app.getClass().getName().equals(ProRiskResourceModelerService.class.getName())) {
                if (app.getConfiguration() == null) {
                    String configYml = (String) this.conf.getProperties().get("conf-prorisk-resource-modeler");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                validApplications.add(app);
            } else if (app.getClass().getName().equals(ProRiskRiskModelerService.class.getName())) {
                if (app.getConfiguration() == null) {
                    String configYml = (String) this.conf.getProperties().get("conf-prorisk-risk-modeler");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                validApplications.add(app);
            } else if (app.getClass().getName().equals(ProRiskTaskModelerService.class.getName())) {
                if (app.getConfiguration() == null) {
                    String configYml = (String) this.conf.getProperties().get("conf-prorisk-task-modeler");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                validApplications.add(app);
            } else if (app.getClass().getName().equals(ProRiskAnalyzerService.class.getName())) {
                if (app.getConfiguration() == null) {
                    String configYml = (String) this.conf.getProperties().get("conf-prorisk-analyzer");
                    Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile(), configYml.replace(".yml", ".properties")).toURI().toURL());
                    app.boot(config);
                } else {
                    app.boot(app.getConfiguration());
                }
                validApplications.add(app);
            }
        }

        // The event storage service sits in its own map and loop so it is started before the four
        // services below, whose HashMap iteration order is not fixed.
        Map<Class<? extends SPIWebServicePrimitives>, String> confPropertiesForWS = new HashMap<>();
        confPropertiesForWS.put(EventStorageWebService.class, "conf-event-storage-mongodb-impl");
        for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            // A service whose key is absent from the suite configuration is not created at all.
            if (configProperties != null) {
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);

                // Unlike the application configs, the property value is used unchanged as the file
                // name, resolved against the canonical directory of the suite configuration.
                Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                // getConstructor needs a public no-argument constructor; otherwise
                // NoSuchMethodException propagates out of boot.
                Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
                // Registered in the suite's web service list before start is called with the
                // loaded properties.
                getWebservices().add(ws);
                ws.start(config.getProperties());
            }
        }
        // Reassigned to a fresh map so the event storage entry is not started a second time.
        confPropertiesForWS = new HashMap<>();
        confPropertiesForWS.put(WSContainer.class, "conf-workflow-container");
        confPropertiesForWS.put(GovernanceWebService.class, "conf-governance-container");
        confPropertiesForWS.put(HumantaskWebService.class, "conf-humantask-server");
        confPropertiesForWS.put(CampaignManagerWebService.class, "conf-campaign-manager");

        // Same create, register and start steps as for event storage; the start order among these
        // four follows HashMap iteration and is not guaranteed.
        for (Map.Entry<Class<? extends SPIWebServicePrimitives>, String> entry : confPropertiesForWS.entrySet()) {
            String configProperties = (String) this.conf.getProperties().get(entry.getValue());
            if (configProperties != null) {
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + configProperties);

                Configuration config = new Configuration(new File(new File(this.conf.getUrl().toURI()).getParentFile().getCanonicalFile(), configProperties).toURI().toURL());
                Constructor<? extends SPIWebServicePrimitives> constructor = entry.getKey().getConstructor();
                SPIWebServicePrimitives ws = constructor.newInstance();
                System.out.println("FFFFFFFFFFFFFFFFFFFf config = " + config.getProperties());
                getWebservices().add(ws);
                ws.start(config.getProperties());
            }
        }
    }

    @Override
    public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
        super.doRun(configuration, environment, resourceManager);

        for (GenericApplicationService app : validApplications) {
            if (app.getClass().getName().equals(ProRiskProjectEditorService.class.getName())) {
                String s = (String) this.conf.getProperties().get("conf-prorisk-project-editor");
            } else if (app.getClass().getName().equals(ProRiskResourceModelerService.class.getName())) {
                String s = (String) this.conf.getProperties().get("conf-prorisk-resource-modeler");
            } else if (app.getClass().getName().equals(ProRiskRiskModelerService.class.getName())) {
                String s = (String) this.conf.getProperties().get("conf-prorisk-risk-modeler");
            } else if (app.getClass().getName().equals(ProRiskTaskModelerService.class.getName())) {
                String s = (String) this.conf.getProperties().get("conf-prorisk-task-modeler");
            }

            LOG.finest("Start app '" + app.getName() + "' with yml config: " + app.getYmlConfig().getCanonicalFile().toString());
            // Each application gets the arguments server and the canonical path of its YAML
            // config, in the form of a Dropwizard server command line.
            app.run(new String[]{"server", app.getYmlConfig().getCanonicalFile().toString()});
        }

        System.out.println("Application started at:\n\thttp://" + getConfiguration().getHost() + ":" + getConfiguration().getPort() + "/" + getName() + "/webjars/gind/suite/generic-suite.html");
    }
}
