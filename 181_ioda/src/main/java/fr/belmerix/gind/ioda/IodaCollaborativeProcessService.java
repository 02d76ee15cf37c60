/*
 * Runs a modeler web service that adds collaboration, deployment, run and models REST resources,
 * and recolors model nodes as the deployed processes run. doRun creates a notifier client at an
 * address built from the "notifier-port" property and serves it through a
 * NotificationConsumerWebService. The deployment action later gives that same address to the
 * monitoring server, so exchange events from each deployed process come back to the notifier,
 * which turns each one into a node color change. The consumer field keeps the started web service
 * so stop can shut it down, and create builds a user context, then calls boot before run.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeploymentAction;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbDirectionType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.ioda.resources.RunResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.processmonitoring.GJaxbSubscribeOnExchangesOfProcess;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Builds on the generic modeler service, using its conf, context and modelerCommand members.
 */
public class IodaCollaborativeProcessService extends GenericModelerService {

	private static Logger LOG = Logger.getLogger(IodaCollaborativeProcessService.class.getName());

	/**
	 * Set only in doRun, so it stays null if doRun never ran, which stop checks for.
	 */
	private NotificationConsumerWebService consumer = null;

	/**
	 * Starts with an empty context, so unlike create it sets no currentToken or currentUser
	 * entries.
	 */
	public IodaCollaborativeProcessService() throws Exception {
		this(new HashMap<>());
	}

	public IodaCollaborativeProcessService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "collaborative_process";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/ioda/collaborative_process/collaborative_process.html";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		activatePubSubServerServlet(environment);

		CollaborationResource collaborationResource = new CollaborationResource(conf, context);
		resourcesManager.addResource(collaborationResource);

		// Initialize the client of notification for incoming event from the
		// topicName containing the state of instances
		String notifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("notifier-port") + "/NotifierClient";
		// The deploy action below captures this address and sends it as the consumer address of
		// each monitoring subscription.
		AbstractNotifierClient notifier = new AbstractNotifierClient(notifierClientAddress) {

			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client test: \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));

					// Only the first message of the notification is read; any further messages in
					// it are ignored.
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					GJaxbMonitoringWorkflowEvent me = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbMonitoringWorkflowEvent.class);

					// Form the color request
					GJaxbChangeNodeColor changeColorRequest = new GJaxbChangeNodeColor();
					// The instance model id and the activity id together choose which node of
					// which model instance is recolored.
					changeColorRequest.setInstanceModelId(me.getMonitoringWorkflowProgression().getModelInstanceId());
					changeColorRequest.setNodeId(me.getMonitoringWorkflowProgression().getActivityInformation().getId());

					// Pick the color from the process status and the message direction
					if (me.getMonitoringWorkflowProgression().getProcessStatus() == GJaxbProcessStatusType.CRASHED) {
						// The crash check comes first, so a crashed step gets this color whatever
						// its message direction.
						changeColorRequest.setNodeColor("#c10e0e");
					} else if (me.getMonitoringWorkflowProgression().getMessageDirection() == GJaxbDirectionType.IN) {
						changeColorRequest.setNodeColor("#2572ff");
						// The footer joins path, current step and total steps; for example path
						// "p", step 2 of 5 gives "p (2/5)".
						changeColorRequest.setFooterMessage(me.getMonitoringWorkflowProgression().getPath() + " (" + me.getMonitoringWorkflowProgression().getCurrentStep() + "/" + me.getMonitoringWorkflowProgression().getTotalSteps() + ")");
					} else {
						// Every other case that did not crash, that is any direction other than
						// IN, gets this color and no footer.
						changeColorRequest.setNodeColor("#0cf27d");
					}

					// Change the color of the node
					modelerCommand.changeNodeColor(changeColorRequest);
				} catch (Exception e) {
					// Any failure, such as a missing progression or a failed unmarshal, is logged
					// and dropped, so one bad event does not stop later notifications.
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};

		// Create the consumer service
		consumer = new NotificationConsumerWebService();
		// Uses the same port and the service name "NotifierClient" as the address above, so
		// notifications sent to that address reach the anonymous notifier.
		consumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("notifier-port"));
				put("serviceName", "NotifierClient");
				put("notifierClient", notifier);
			}
		});

		resourcesManager.addResource(new SpecificDeployerResource(conf, new SpecificDeploymentAction() {

			@Override
			public JSONObject deploy(GJaxbGenericModel genericModelInstance, GJaxbUser user) throws Exception {

				GenericModelManager man = new GenericModelManager(genericModelInstance);
				// Finds the nodes of type MISPool in the collaborative process namespace.
				List<GJaxbNode> misPools = man.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
				// Exactly one pool is required; a null list, an empty list or several pools fail
				// before anything is written or deployed.
				if (misPools == null || misPools.size() != 1) {
					throw new Exception("None or Several MISPool found!!!");
				}
				GJaxbNode misPool = misPools.get(0);

				// Deploy the process through the workflow engine deployer service
				WorkflowClientDeployer client = new WorkflowClientDeployer(((String) (getConfiguration().getProperties().get("workflowEngine"))).replace("WFEngine", "WFEngine_deployerService"));
				// The archive goes in ./target under the working directory, and mkdirs creates
				// that folder when it is missing.
				File parentDir = new File("./target/");
				parentDir.mkdirs();
				File zip = new File(parentDir, misPool.getId() + ".zip");
				// The archive holds one entry, "<id>.pco", with the pretty-printed XML of the
				// whole instance model; for example pool "P1" gives target/P1.zip containing
				// P1.pco, and deploying the same pool again overwrites it.
				ZipUtil.zip(zip, misPool.getId(), new InputZip[] { new InputZip(misPool.getId() + ".pco", new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(genericModelInstance)).getBytes())) });
				// The deployer address comes from the workflowEngine property with "WFEngine"
				// replaced, so ".../WFEngine" becomes ".../WFEngine_deployerService".
				GJaxbDeployResult response = client.deploy(zip);
				JSONObject res = new JSONObject();
				// RunResource later reads this value from the same "endPointAddress" key to start
				// the process.
				res.put("endPointAddress", response.getEndpointAddress());

				// Subscribe the notifier client to the exchanges of the deployed process
				ProcessMonitoringClient instanceMonitoringClient = new ProcessMonitoringClient((String) conf.getProperties().get("monitoring-server-address"));
				GJaxbSubscribeOnExchangesOfProcess requestMonitoring = new GJaxbSubscribeOnExchangesOfProcess();
				// The subscription is made only after a deploy that succeeds, and it points
				// process exchanges at the notifier's notify method above.
				requestMonitoring.setConsumerAddress(notifierClientAddress);
				requestMonitoring.setEndpoint(response.getEndpointName());
				requestMonitoring.setServiceQName(response.getServiceQName());
				instanceMonitoringClient.subscribeOnExchangesOfProcess(requestMonitoring);

				return res;
			}

		}));

		resourcesManager.addResource(new RunResource(conf));

		// The models resource runs the core model populate interceptor.
		resourcesManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new IodaCoreModelPopulateInterceptor(conf) }));
	}

	@Override
	public void stop() throws Exception {
		if (consumer != null) {
			consumer.stop();
		}
		// The notification consumer is stopped before the parent service is stopped.
		super.stop();
	}

	public static IodaCollaborativeProcessService create(GJaxbUser user, URL config) throws Exception {
		// The config URL must be a file URL; File(URI) throws IllegalArgumentException for other
		// schemes.
		File confFile = new File(config.toURI());
		File confFolder = confFile.getParentFile();

		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the AES encryption of "email:" followed by the MD5 of the user's password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IodaCollaborativeProcessService modelerCollaboratifProcessService = new IodaCollaborativeProcessService(context);
		modelerCollaboratifProcessService.boot(new Configuration(config));
		// Runs with the arguments "server" and the YAML config path, the same form as a Dropwizard
		// command line.
		modelerCollaboratifProcessService.run(new String[] { "server", modelerCollaboratifProcessService.getYmlConfig().toString() });
		return modelerCollaboratifProcessService;
	}
}
