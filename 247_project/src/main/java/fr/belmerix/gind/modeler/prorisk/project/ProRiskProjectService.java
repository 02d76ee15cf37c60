package fr.belmerix.gind.modeler.prorisk.project;

import com.yammer.dropwizard.config.Environment;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.prorisk.project.resources.ProcessResource;

import java.net.URI;
import java.util.Map;

/**
 * Modeler service that also serves the ProRisk process endpoints and collaboration endpoints.
 */
public class ProRiskProjectService extends GenericModelerService {

	public ProRiskProjectService() {

	}

	public ProRiskProjectService(Map<String, Object> context) {
		super(context);

	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

	}

	@Override
	public void run(com.yammer.dropwizard.config.Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);

		// Ajout d'une ressource
		environment.addResource(new ProcessResource(conf));
          environment.addResource(new CollaborationResource(conf, context));
		System.out.println("\n\nApplication started at : \n\t" + new URI("http://localhost:" + configuration.getHttpConfiguration().getPort() + "/webjars/prorisk/prorisk_project/prorisk_project.html")+ "\n\n");
	}

}
