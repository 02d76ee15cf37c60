/*
 * Extends the generic modeler service with process REST resources and a web-service notification
 * consumer that repaints model nodes as monitoring events arrive. During doRun, the parent's
 * resources are set up first, then the collaboration, model, deployer and runner resources are
 * added. Next, a notifier client listens on the configured notifier-port. Finally, a deployer
 * resource is registered whose StandardDeploymentAction subscribes each deployed process to that
 * same address, so runtime events flow back into the notify callback below. stop shuts the
 * consumer before the parent, and create builds a user context, then boots and runs the service in
 * that order.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.generic.process.resources.ProcessRunnerResource;
import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.process.manager.resources.ProcessDeployerResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbDirectionType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.users.model.GJaxbUser;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

@SuppressWarnings("restriction")
public class CommonsProcessService extends GenericModelerService {
	private static Logger LOG = Logger.getLogger(CommonsProcessService.class.getName());
	private NotificationConsumerWebService consumer = null;

	public CommonsProcessService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public CommonsProcessService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "process";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/generic/process/process.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);

		resourcesManager.addResource(new CollaborationResource(conf, context));
		resourcesManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		resourcesManager.addResource(new ProcessDeployerResource(conf));
		resourcesManager.addResource(new ProcessRunnerResource(conf));

		activatePubSubServerServlet(environment);
		// The same notifier-port is given to the consumer below and this address to
		// StandardDeploymentAction, so the subscription target and the listening endpoint must
		// stay in step.
		String notifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("notifier-port") + "/NotifierClient";
		AbstractNotifierClient notifier = new AbstractNotifierClient(notifierClientAddress) {
			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client test: \n"
							+ XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					GJaxbMonitoringWorkflowEvent me = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbMonitoringWorkflowEvent.class);
					GJaxbChangeNodeColor changeColorRequest = new GJaxbChangeNodeColor();
					changeColorRequest.setInstanceModelId(me.getMonitoringWorkflowProgression().getModelInstanceId());
					changeColorRequest.setNodeId(me.getMonitoringWorkflowProgression().getActivityInformation().getId());
					// A crash is checked before direction, so a crashed event gets the crash
					// colour whatever its direction.
					if (me.getMonitoringWorkflowProgression().getProcessStatus() == GJaxbProcessStatusType.CRASHED) {
						changeColorRequest.setNodeColor("#c10e0e");
					} else if (me.getMonitoringWorkflowProgression().getMessageDirection() == GJaxbDirectionType.IN) {
						changeColorRequest.setNodeColor("#2572ff");
						// Only inbound events carry a footer: for a path "a/b", step 2 of 5, it
						// reads "a/b (2/5)".
						changeColorRequest.setFooterMessage(me.getMonitoringWorkflowProgression().getPath() + " ("
								+ me.getMonitoringWorkflowProgression().getCurrentStep() + "/" + me.getMonitoringWorkflowProgression().getTotalSteps()
								+ ")");
					} else {
						changeColorRequest.setNodeColor("#0cf27d");
					}
					modelerCommand.changeNodeColor(changeColorRequest);
				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};
		// Kept in a field only so stop can shut it down; it stays null until doRun reaches this
		// point.
		consumer = new NotificationConsumerWebService();
		consumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("notifier-port"));
				put("serviceName", "NotifierClient");
				put("notifierClient", notifier);
			}
		});

		// Registered after the consumer is started, so a deployment can subscribe to an endpoint
		// that is already listening.
		resourcesManager.addResource(new SpecificDeployerResource(conf, new StandardDeploymentAction(conf, notifierClientAddress)));
	}

	@Override
	public void stop() throws Exception {
		// The guard lets stop run even when doRun never started the consumer.
		if (consumer != null) {
			consumer.stop();
		}
		super.stop();
	}

	public static CommonsProcessService create(GJaxbUser user, URL config) throws Exception {
		new File(config.toURI()).getParentFile();
		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the AES encryption of the email, a colon, and the MD5 of the password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		CommonsProcessService modelerCollaboratifProcessService = new CommonsProcessService(context);
		// boot must precede run. Run gets the "server" command and the YAML config path that the
		// booted service exposes.
		modelerCollaboratifProcessService.boot(new Configuration(config));
		modelerCollaboratifProcessService.run(new String[] { "server", modelerCollaboratifProcessService.getYmlConfig().toString() });
		return modelerCollaboratifProcessService;
	}
}
