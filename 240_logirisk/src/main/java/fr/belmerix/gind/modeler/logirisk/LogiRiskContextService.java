/*
 * Defines a modeler service named "logirisk_context" with its own HTML page path, and hands
 * construction, boot and run directly to GenericModelerService.
 */
package fr.belmerix.gind.modeler.logirisk;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class LogiRiskContextService extends GenericModelerService {

    /**
     * Starts from an empty, mutable HashMap, so callers need not supply a context.
     */
    public LogiRiskContextService() throws Exception {
        this(new HashMap<>());
    }

    public LogiRiskContextService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        return "logirisk_context";
    }

    public String getShortPath() {
        return "/webjars/gind/logirisk/logirisk_context/logirisk_context.html";
    }

    /**
     * Boot and run only delegate to the superclass, adding no behaviour of their own.
     */
    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
    }
}
