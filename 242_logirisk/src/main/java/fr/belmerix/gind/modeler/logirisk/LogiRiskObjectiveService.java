/*
 * Defines a modeler service named logirisk_objective with a fixed HTML page path, handing its
 * context map to GenericModelerService and leaving boot and run to it.
 */
package fr.belmerix.gind.modeler.logirisk;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class LogiRiskObjectiveService extends GenericModelerService {

    /**
     * Starts from a new, empty mutable context map.
     */
    public LogiRiskObjectiveService() throws Exception {
        this(new HashMap<String,Object>());
    }

    public LogiRiskObjectiveService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        return "logirisk_objective";
    }

    public String getShortPath() {
        return "/webjars/gind/logirisk/logirisk_objective/logirisk_objective.html";
    }

    /**
     * Adds no behaviour of its own, so booting works as in the parent.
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
