/*
 * Runs a generic modeler service named "process" that adds collaboration, model, process deployer,
 * process runner and specific deployer REST resources on top of those its parent registers. The
 * specific deployer uses a StandardDeploymentAction bound to a notifier client address. The static
 * create method builds a per-user context with an encrypted token and the user object, boots the
 * service from a configuration URL, then runs it, so boot always comes before run. stop shuts down
 * the notification consumer when one is set, then stops the parent.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.generic.process.resources.ProcessRunnerResource;
import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.process.manager.resources.ProcessDeployerResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonsProcessService extends GenericModelerService {
	private static Logger LOG = LoggerFactory.getLogger(CommonsProcessService.class.getName());

	private NotificationConsumerWebService consumer = null;

	public CommonsProcessService() throws Exception {
		// Delegates with an empty, mutable context map, so no token or user is present.
		this(new HashMap<String, Object>());
	}

	public CommonsProcessService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "process";
	}

	public String getShortPath() {
		return "/webjars/gind/generic/process/process.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The parent's resources are registered first; the resources added after it read the
		// inherited conf and context.
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new CollaborationResource(conf, context));
		resourcesManager.addResource(new ModelsResource(conf));
		resourcesManager.addResource(new ProcessDeployerResource(conf));
		resourcesManager.addResource(new ProcessRunnerResource(conf));
		// Configuration Notifier-client
		activatePubSubServerServlet(environment);
		// Resource to deploy process
		String notifierClientAddress = "http://0.0.0.0:" + (String) conf.getProperties().get("notifier-port") + "/NotifierClient";
		resourcesManager.addResource(new SpecificDeployerResource(conf, new StandardDeploymentAction(conf, notifierClientAddress)));
	}

	@Override
	public void stop() throws Exception {
		// With no consumer set, only the parent is stopped.
		if (consumer != null) {
			consumer.stop();
		}
		super.stop();
	}

	public static CommonsProcessService create(GJaxbUser user, URL config) throws Exception {
		// config must be a file: URL, since new File(URI) throws IllegalArgumentException for
		// other schemes.
		File gitLocalRepoParentFile = new File(config.toURI()).getParentFile(); /* config is in subdirectory */
		/* 1-a) Build context (user encoded token) */
		Map<String, Object> context = new HashMap<>();
		// The token is the user's email, a colon and the MD5 digest of the password, all
		// AES-encrypted. It is stored under "currentToken" next to the user under "currentUser".
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		CommonsProcessService modelerCollaboratifProcessService = new CommonsProcessService(context);
		// boot must load the configuration before run, which gets the "serverWithoutLog" command
		// and the YAML path from getYmlConfig.
		modelerCollaboratifProcessService.boot(new Configuration(config));
		modelerCollaboratifProcessService.run( //
				new String[] { "serverWithoutLog", modelerCollaboratifProcessService.getYmlConfig().toString() });
		return modelerCollaboratifProcessService;
	}
}
