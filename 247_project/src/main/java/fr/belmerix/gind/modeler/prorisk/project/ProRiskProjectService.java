/*
 * Starts the ProRisk project modeler on top of the generic modeler service. Construction and boot
 * are passed unchanged to the parent. run lets the parent set up first, then registers the process
 * and collaboration REST resources with Jersey and prints the local page address.
 */
package fr.belmerix.gind.modeler.prorisk.project;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.prorisk.project.resources.ProcessResource;

import java.net.URI;
import java.util.Map;

public class ProRiskProjectService extends GenericModelerService {

	public ProRiskProjectService() throws Exception {

	}

	public ProRiskProjectService(Map<String, Object> context) throws Exception {
		super(context);

	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

	}

	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);

		// Ajout d'une ressource
		environment.jersey().register(new ProcessResource(conf));
          environment.jersey().register(new CollaborationResource(conf, context));
		System.out.println("\n\nApplication started at : \n\t" + new URI("http://localhost:" + conf.getPort() + "/webjars/prorisk/prorisk_project/prorisk_project.html")+ "\n\n");
	}

}
