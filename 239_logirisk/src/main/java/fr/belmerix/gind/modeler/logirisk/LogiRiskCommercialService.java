/*
 * Runs a modeler service that hands construction, boot and startup to the generic base service,
 * then prints the local address of the commercial web page.
 */
package fr.belmerix.gind.modeler.logirisk;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import java.net.URI;
import java.util.Map;

public class LogiRiskCommercialService extends GenericModelerService {

	public LogiRiskCommercialService() throws Exception {
		super();
	}

	public LogiRiskCommercialService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);
		System.out.println("\n\nApplication started at : \n\t" + new URI("http://localhost:" + conf.getPort()
				+ "/webjars/logirisk/logirisk_commercial/logirisk_commercial.html") + "\n\n");
	}

}
