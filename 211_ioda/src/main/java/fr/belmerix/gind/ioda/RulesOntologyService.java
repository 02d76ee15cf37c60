/*
 * Runs as a generic modeler service that, during boot, also reads the configured rules ontology
 * address into a field and, during run, adds a deployer resource to the Jersey environment after
 * the inherited setup.
 */
package fr.belmerix.gind.ioda;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.deployer.resources.DeployerResource;
import fr.belmerix.gind.deployer.resources.DeploymentAction;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

public class RulesOntologyService extends GenericModelerService {

	/**
	 * Set only by boot; stays null until boot runs.
	 */
	private String rulesontologyAddress = null;

	public RulesOntologyService() throws Exception {
		super();
	}

	public RulesOntologyService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		// The cast assumes the property value is a String; any other type throws
		// ClassCastException here.
		this.rulesontologyAddress = (String) conf.getProperties().get("rulesontology");
	}
	
	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment)
			throws Exception {
		// The inherited resources are set up first, then the deployer resource is registered
		// alongside them.
		super.run(configuration, environment);
		// Deployment is accepted but does nothing yet
		environment.jersey().register(new DeployerResource(new DeploymentAction() {			
			@Override
			public JSONObject deploy(GJaxbGenericModel genericModelInstance) throws Exception {
				return null;
			}
		}));

	}

}
