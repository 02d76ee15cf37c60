/*
 * Runs the "ioda-suite" web application on top of UsersService. boot registers this service as the
 * only plugged application and hands the metamodel caches to CommonsProjectEditorService.init.
 * doRun then registers REST resources and adds IODA interceptors to the models resource. Depending
 * on which configuration properties are set, it also starts a SOAP modeler command server and up
 * to two notification consumers: one turns workflow monitoring events into node colour changes,
 * the other forwards node events as JSON to a websocket. stop shuts down whatever doRun started,
 * then delegates. boot must run before doRun, since doRun reads allMMDetectedMap, which only boot
 * assigns.
 */
package fr.belmerix.gind.io.iodasuite;

import fr.belmerix.gind.commons.generic.process.StandardDeploymentAction;
import fr.belmerix.gind.commons.generic.process.resources.ProcessRunnerResource;
import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.gov.resources.CoreResource;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeployerResource;
import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbDirectionType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.generic.suite.resources.SuiteContextResource;
import fr.belmerix.gind.io.iodasuite.bundles.modifier.AddSpecificDirectivesModifierResourceForIODA;
import fr.belmerix.gind.io.iodasuite.resources.MultiModelerContextResource;
import fr.belmerix.gind.ioda.IodaCoreModelPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisContextPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisObjectivesPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisPartnersPopulateInterceptor;
import fr.belmerix.gind.ioda.resource.ServiceResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.iosuite.project.IoSuiteProjectEditorService;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.resources.FileResource;
import fr.belmerix.gind.modeler.soap.ModelerCommandImpl;
import fr.belmerix.gind.process.generator.manager.ProcessGeneratorManagerResource;
import fr.belmerix.gind.users.UsersService;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.weltavo.emac.modeler.command.ModelerCommand;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the metamodel caches, the optional command server and the notification consumers whose
 * lifecycles span boot, doRun and stop.
 */
public class IodaService extends UsersService {

	/**
	 * Instance field rather than static; the anonymous notifier clients reach it through
	 * IodaService.this.LOG.
	 */
	private Logger LOG = Logger.getLogger(IodaService.class.getName());

	// caches

	protected Map<String, GJaxbEffectiveMetaModel> cacheMetaModels = new HashMap<>();
	/**
	 * Stays null until boot stores the result of CommonsProjectEditorService.init; doRun passes it
	 * on to MultiModelerContextResource.
	 */
	protected Map<QName, GJaxbMetaModel> allMMDetectedMap = null;

	/**
	 * Passed to CommonsProjectEditorService.init in boot; no other code in this class reads it.
	 */
	protected Map<String, JSONObject> url4Modelers = new HashMap<>();

	// PROCESS GENERATOR

	protected ProcessGeneratorManagerResource processGeneratorManagerResource = null;

	// MODELER COMMAND

	protected ModelerCommand modelerCommand = null;

	/**
	 * Created and started in doRun only when "notifier-port" is configured; stop stops it and
	 * resets it to null.
	 */
	private NotificationConsumerWebService changeNodeColorConsumer = null;
	/**
	 * Created by the node event notifier method when "addNodeEvent-notifier-port" is configured;
	 * stop stops it and resets it to null.
	 */
	private NotificationConsumerWebService addNodeEventConsumer = null;
	/**
	 * Stays null unless "modelerCommandServicePort" is configured, which lets stop skip it safely.
	 */
	protected Server commandServer = null;

	/**
	 * Delegates with a fresh empty mutable map, so later context.put calls succeed.
	 */
	public IodaService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public IodaService(Map<String, Object> context) throws Exception {
		super(context);
	}

	/**
	 * Also used as the application key for init and as the replacement for the placeholder in
	 * forwarded node events.
	 */
	public String getName() {
		return "ioda-suite";
	}

	public String getShortPath() {
		return "/webjars/gind/ioda-suite/ioda-suite.html";
	}

	public String getMainRedirection() {
		return "Ioda";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		// The superclass runs first, because the lines below read and write its context and conf.
		super.boot(conf);
		// The plugged application list contains exactly one entry, this service.
		context.put("allPluggedApplications", SuiteContextResource.createApplications(Arrays.asList(new GenericApplicationService[] { this })));
		IoSuiteProjectEditorService.addExtendedApplications(context);
		// The result becomes allMMDetectedMap; cacheMetaModels and url4Modelers are handed over as
		// the same map instances this class keeps.
		allMMDetectedMap = CommonsProjectEditorService.init(getName(), conf, context, cacheMetaModels, url4Modelers);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);

		// The template is looked up on the context class loader; ClassLoader.getResource yields
		// null when the resource is absent.
		interceptorBundle.addModifierResource(new AddSpecificDirectivesModifierResourceForIODA(getName(), conf, usersClient, usecasesManager, cacheMetaModels,
				Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioda-suite/template/templateModeler.html")));

		// Two navigation buttons, each with a display name and a target page, published in the
		// context under "additionalButtons".
		JSONArray buttons = new JSONArray();
		JSONObject createProjectButton = new JSONObject();
		createProjectButton.put("name", "Create new project");
		createProjectButton.put("page", "EditProject");
		buttons.put(createProjectButton);
		JSONObject projectsListButton = new JSONObject();
		projectsListButton.put("name", "Projects list");
		projectsListButton.put("page", "ProjectsList");
		buttons.put(projectsListButton);
		context.put("additionalButtons", buttons);

		// -- PROCESS GENERATOR
		processGeneratorManagerResource = new ProcessGeneratorManagerResource(conf, context);

		// Both the instances and the order of registration matter here:
		// MultiModelerContextResource below reads additional instances from the process generator
		// resource created just above.
		resourcesManager.addResource(new FileResource(conf));
		resourcesManager.addResource(new ProjectResource(conf, context, cacheMetaModels));
		resourcesManager.addResource(processGeneratorManagerResource);

		resourcesManager.addResource(new MultiModelerContextResource(getName(), application, processGeneratorManagerResource.getAdditionnalProcessGeneratorInstances(), context, conf,
				usersClient, usecasesManager, cacheMetaModels, allMMDetectedMap));
		resourcesManager.addResource(new CollaborationResource(conf, context));
		resourcesManager.addResource(new CoreResource(conf));
		resourcesManager.addResource(new ApplicationContextResource(application, context, conf), true);
		resourcesManager.addResource(new ServiceResource());

		// Reuses a ModelsResource the superclass may already have registered; otherwise registers
		// one with no interceptors, so the lookup on the next line always finds one.
		if (resourcesManager.findResource(ModelsResource.class) == null) {
			resourcesManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}
		ModelsResource modelsResource = (ModelsResource) resourcesManager.findResource(ModelsResource.class);
		// The four IODA populate interceptors are appended in this order to whichever
		// ModelsResource was found.
		modelsResource.addInterceptors(new IodaCoreModelPopulateInterceptor(conf));
		modelsResource.addInterceptors(new IodaCrisisContextPopulateInterceptor(conf));
		modelsResource.addInterceptors(new IodaCrisisObjectivesPopulateInterceptor(conf));
		modelsResource.addInterceptors(new IodaCrisisPartnersPopulateInterceptor(conf));

		// The colour handler further down calls modelerCommand, which is assigned only inside this
		// block.
		if ((conf.getProperties().get("modelerCommandServicePort") != null)) {
			modelerCommand = new ModelerCommandImpl(conf.getPort());
			commandServer = CXFServerHelper.getService("http://0.0.0.0:" + (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService", ModelerCommand.class,
					this.modelerCommand);
			commandServer.start();
			LOG.info("ModelerCommandService started at: http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":"
					+ (String) conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");

		}
		// Enables the pub/sub servlet, then builds a notifier client whose address uses the same
		// port the consumer below listens on.
		if ((conf.getProperties().get("notifier-port") != null)) {
			activatePubSubServerServlet(environment);
			String notifierClientAddress = "http://0.0.0.0:" + (String) conf.getProperties().get("notifier-port") + "/NotifierClient";
			AbstractNotifierClient notifier = new AbstractNotifierClient(notifierClientAddress) {
				// Synchronized, so one client instance handles its notifications one at a time.
				public synchronized void notify(GJaxbNotify notify) {
					try {
						System.out.println("Notification received on client test: \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
						Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
						// Only the first message of the notification is read, and it is
						// unmarshalled as a monitoring workflow event.
						GJaxbMonitoringWorkflowEvent me = fr.belmerix.gind.marshaller.SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbMonitoringWorkflowEvent.class);

						GJaxbChangeNodeColor changeColorRequest = new GJaxbChangeNodeColor();
						changeColorRequest.setInstanceModelId(me.getMonitoringWorkflowProgression().getModelInstanceId());
						changeColorRequest.setNodeId(me.getMonitoringWorkflowProgression().getActivityInformation().getId());
						// CRASHED takes priority over direction. An IN message gets "#2572ff" and
						// a footer of path plus progress: path "Main", step 2 of 5 gives "Main
						// (2/5)". Any other case gets "#0cf27d".
						if (me.getMonitoringWorkflowProgression().getProcessStatus() == GJaxbProcessStatusType.CRASHED) {
							changeColorRequest.setNodeColor("#c10e0e");
						} else if (me.getMonitoringWorkflowProgression().getMessageDirection() == GJaxbDirectionType.IN) {
							changeColorRequest.setNodeColor("#2572ff");
							changeColorRequest.setFooterMessage(me.getMonitoringWorkflowProgression().getPath() + " (" + me.getMonitoringWorkflowProgression().getCurrentStep() + "/"
									+ me.getMonitoringWorkflowProgression().getTotalSteps() + ")");
						} else {
							changeColorRequest.setNodeColor("#0cf27d");
						}
						IodaService.this.modelerCommand.changeNodeColor(changeColorRequest);
					} catch (Exception e) {
						IodaService.this.LOG.log(Level.WARNING, e.getMessage(), e);
					}
				}
			};
			changeNodeColorConsumer = new NotificationConsumerWebService();

			// Double-brace initialisation builds an anonymous HashMap subclass that captures conf
			// and notifier.
			changeNodeColorConsumer.start(new HashMap<String, Object>() {
				{
					put("host", "0.0.0.0");
					put("port", conf.getProperties().get("notifier-port"));
					put("serviceName", "NotifierClient");
					put("notifierClient", notifier);
				}
			});

			// The deployment action receives the same notifier client address, tying deployed
			// processes to this consumer.
			resourcesManager.addResource(new SpecificDeployerResource(conf, new StandardDeploymentAction(conf, notifierClientAddress)));

			resourcesManager.addResource(new ProcessRunnerResource(conf));
		}

		// Independent of the two blocks above; each of the three features is switched on by its
		// own property.
		if ((conf.getProperties().get("addNodeEvent-notifier-port") != null)) {
			createNotifierToReceiveEventFromInterpretationEngineAndCampaignManager();
		}
	}

	/**
	 * Stops the command server and both consumers if they exist, then the superclass. The
	 * consumers are reset to null so a second stop skips them; commandServer is not reset.
	 */
	@Override
	public void stop() throws Exception {
		if (commandServer != null) {
			commandServer.stop();
		}
		if (changeNodeColorConsumer != null) {
			changeNodeColorConsumer.stop();
			changeNodeColorConsumer = null;
		}
		if (addNodeEventConsumer != null) {
			addNodeEventConsumer.stop();
			addNodeEventConsumer = null;
		}
		super.stop();
	}

	/**
	 * Starts a second consumer on "addNodeEvent-notifier-port" and subscribes it to "allNodeTopic"
	 * on both the interpretation engine and the campaign manager. Received node events are pushed
	 * to the modeler websocket of the matching collaboration.
	 */
	private void createNotifierToReceiveEventFromInterpretationEngineAndCampaignManager() throws Exception {
		String addNodeEventNotifierClientAddress = "http://0.0.0.0:" + (String) conf.getProperties().get("addNodeEvent-notifier-port") + "/NotifierClient";
		AbstractNotifierClient addNodeEventNotifier = new AbstractNotifierClient(addNodeEventNotifierClientAddress) {
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client : \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					String json = null;
					String collaborationName = null;
					String knowledgeName = null;
					// Dispatch uses the local name of the root element; the three branches differ
					// only in the JAXB class used.
					if (doc.getDocumentElement().getLocalName().equals("addNodeEvent")) {
						fr.belmerix.gind.eventtype.GJaxbAddNodeEvent event = fr.belmerix.gind.marshaller.SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbAddNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("updateNodeEvent")) {
						GJaxbUpdateNodeEvent event = fr.belmerix.gind.marshaller.SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbUpdateNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("removeNodeEvent")) {
						GJaxbRemoveNodeEvent event = fr.belmerix.gind.marshaller.SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbRemoveNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else {
						// For any other root element json stays null, so the event is logged and
						// nothing is sent.
						IodaService.this.LOG.warning("Event not take into a charge: " + doc.getDocumentElement().getLocalName());
					}

					if (json != null) {
						// Replace the application name placeholder with this application's name.
						String cleanJson = json.replace("##application_name##", IodaService.this.getName());

						// Both "createAt" and "sendAt" entries must be present; a missing one
						// makes getTextContent fail, and the catch below logs it.
						Map<QName, Element> mapInfo = WSNHelper.getInstance().getAdditionalInformationInNotification(notify);
						JSONObject jsonResult = new JSONObject();
						jsonResult.put("event", cleanJson);
						jsonResult.put("createAt", mapInfo.get(new QName("http://www.emac.weltavo.fr", "createAt")).getTextContent());
						jsonResult.put("sendAt", mapInfo.get(new QName("http://www.emac.weltavo.fr", "sendAt")).getTextContent());

						GJaxbGetResult request = new GJaxbGetResult();
						// The id joins the hash codes of both names with the suffix "modeler". A
						// collaboration named "c" and a knowledge space named "k" give
						// "99/107/modeler".
						request.setWebsocketId(collaborationName.hashCode() + "/" + knowledgeName.hashCode() + "/" + "modeler");
						request.setJsonResult(jsonResult.toString());
						// websocketCommand comes from the superclass chain; the JSON payload holds
						// the event plus its two timestamps.
						IodaService.this.websocketCommand.getResult(request);
					}
				} catch (Exception e) {
					IodaService.this.LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};
		addNodeEventConsumer = new NotificationConsumerWebService();
		// Started before the subscriptions below, so the endpoint is already listening when events
		// begin to arrive.
		addNodeEventConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("addNodeEvent-notifier-port"));
				put("serviceName", "NotifierClient");
				put("notifierClient", addNodeEventNotifier);
			}
		});
		addNodeEventNotifier.subscribeOn(((String) conf.getProperties().get("interpretation-engine")).replace("/InterpretationEngine", "/HighLevelInterpretationSubscriber"),
				new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
		addNodeEventNotifier.subscribeOn(((String) conf.getProperties().get("campaignManager")).replace("/TestCampaign", "/TestCampaignSubscriber"),
				new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
	}
}
