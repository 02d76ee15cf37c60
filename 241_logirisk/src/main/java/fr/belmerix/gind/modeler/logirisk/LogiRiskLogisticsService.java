/*
 * Starts the LogiRisk logistics modeler through the generic modeler service's boot and run steps,
 * then prints the local address of its modeler page.
 */
package fr.belmerix.gind.modeler.logirisk;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import java.net.URI;
import java.util.Map;

public class LogiRiskLogisticsService extends GenericModelerService {

    public LogiRiskLogisticsService() throws Exception {
    }

    /**
     * The context map is passed unchanged to the parent constructor.
     */
    public LogiRiskLogisticsService(Map<String,Object> context) throws Exception {
        super(context);
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    @Override
    public void run(io.dropwizard.Configuration configuration,
                    Environment env) throws Exception {
        // The parent's run is called before the address is printed; the port comes from the
        // inherited conf field, not from the configuration argument.
        super.run(configuration, env);

        // Print the address of the modeler page
        System.out.println("\n\nApplication started at : \n\t"+new URI("http://localhost:"+conf.getPort()+
                "/webjars/logirisk/logirisk_logistics/logirisk_logistics.html")+"\n\n");

    }
}
