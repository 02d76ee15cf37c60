/*
 * Healthcare variant of the generic modeler service. It names itself healthcare-modeler, points to
 * its HTML entry page, and adds the Excel export endpoint to Jersey before the base class sets up
 * the rest.
 */
package fr.belmerix.gind.healthcare.modeler.service;

import fr.belmerix.gind.healthcare.modeler.resources.ExcelResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class HealthCareModelerService extends GenericModelerService {

	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	public HealthCareModelerService() throws Exception {
		// Defaults to an empty, mutable context map.
		this(new HashMap<String, Object>());
	}

	public HealthCareModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "healthcare-modeler";
	}

	public String getShortPath() {
		return "/webjars/gind/healthcare-modeler/healthcare-modeler.html";
	}

	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {

		// conf is inherited from the base service. Registering here, before super.run, puts the
		// export resource on the same Jersey environment.
		environment.jersey().register(new ExcelResource(conf));

		super.run(configuration, environment);
	}
}
