/*
 * Adds a fixed service name and HTML page path to the generic modeler service, and hands
 * construction, booting and running to the parent unchanged.
 */
package fr.belmerix.gind.modeler.logirisk;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class LogiRiskPartnerService extends GenericModelerService {

    /**
     * Starts from an empty, untyped map and passes it to the context constructor.
     */
    public LogiRiskPartnerService() throws Exception {
        this(new HashMap());
    }

    public LogiRiskPartnerService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        return "logirisk_partner";
    }

    public String getShortPath() {
        return "/webjars/gind/logirisk/logirisk_partner/logirisk_partner.html";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    /**
     * Adds nothing to the parent's run; extra setup would go after the call.
     */
    @Override
    public void run(io.dropwizard.Configuration c, Environment environment) throws Exception {
        super.run(c, environment);
    }

}
