/*
 * Plugs this modeler into the shared GenericModelerService lifecycle and only adds the page path
 * it serves, while boot and run pass straight through to the parent.
 */
package fr.belmerix.gind.modeler.logirisk;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class LogiRiskPerformanceService extends GenericModelerService {

    public LogiRiskPerformanceService() throws Exception {
        // The no-argument form hands the parent a fresh, empty, mutable map as its context.
        this(new HashMap<String, Object>());
    }

    public LogiRiskPerformanceService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getShortPath() {
        // A fixed path under /webjars, so every call returns the same string.
        return "/webjars/logirisk/logirisk_performance/logirisk_performance.html";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
    }
}
