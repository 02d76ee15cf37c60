/*
 * Runs the inherited modeler service lifecycle unchanged, then prints the local address of the
 * product's web page, built from the configured port.
 */
package fr.belmerix.gind.modeler.logirisk;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import java.net.URI;
import java.util.Map;

public class LogiRiskProductService extends GenericModelerService {
	
	public LogiRiskProductService() throws Exception {
		super();
	}

	public LogiRiskProductService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment)
			throws Exception {
		super.run(configuration, environment);
		
		// Runs only after super.run returns; new URI throws URISyntaxException if the joined text
		// is not a valid URI.
		System.out.println("\n\nApplication started at : \n\t" + new URI("http://localhost:" + conf.getPort()
				+ "/webjars/logirisk/logirisk_product/logirisk_product.html") + "\n\n");
		
	}

}
