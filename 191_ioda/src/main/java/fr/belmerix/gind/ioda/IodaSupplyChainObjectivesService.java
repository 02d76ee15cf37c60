/*
 * Modeler service that serves the supply-chain objectives web page and, when run, registers
 * collaboration, core and process-generator REST resources on top of what GenericModelerService
 * registers. The static factory builds the context holding the current user and an encrypted
 * token, passes it to the constructor, boots with the given configuration, then starts the server.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.process.generator.manager.ProcessGeneratorManagerResource;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IodaSupplyChainObjectivesService extends GenericModelerService {
	private static Logger LOG = LoggerFactory.getLogger(IodaCoreMetaModelService.class.getName());

	public IodaSupplyChainObjectivesService() throws Exception {
		this(new HashMap<>());
	}

	/**
	 * The context map is kept by the superclass and later handed as this.context to the
	 * collaboration and process-generator resources in doRun.
	 */
	public IodaSupplyChainObjectivesService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "supplychain_objectives";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda/supplychain_objectives/supplychain_objectives.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The superclass registration runs first, so these three resources are added after the
		// ones it registers.
		super.doRun(configuration, environment, resourceManager);
		resourceManager.addResource(new CollaborationResource(this.conf, this.context));
		resourceManager.addResource(new CoreResource(this.conf));
		resourceManager.addResource(new ProcessGeneratorManagerResource(this.conf, this.context));
	}

	public static IodaSupplyChainObjectivesService create(GJaxbUser user, URL config) throws Exception {
		// URL.toURI throws for malformed URLs, and new File throws IllegalArgumentException unless
		// the URI is a plain file URI, so config must point to a local file.
		File confFile = new File(config.toURI());
		File root = confFile.getParentFile();

		Map<String, Object> context = new HashMap<>();
		// Set state info in the application context
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		IodaSupplyChainObjectivesService modelerCrisisSituationService = new IodaSupplyChainObjectivesService(context);
		// Boot is called before run, within the same call.
		modelerCrisisSituationService.boot(new Configuration(config));

		// The arguments are passed command-line style: the serverWithoutLog mode followed by the
		// YML config path from getYmlConfig.
		modelerCrisisSituationService
				.run(new String[] { "serverWithoutLog", modelerCrisisSituationService.getYmlConfig().toString() });

		return modelerCrisisSituationService;
	}

}
