/*
 * Runs the iota web application on top of IodaService: it registers the project, meta-model,
 * models and iota REST resources, then listens for two streams of WS-Notification messages and
 * forwards each accepted one to modelerCommand as a GJaxbGetResult. boot must come before doRun,
 * because doRun relies on conf, context, application and modelerCommand from the superclass. Each
 * stream runs on its own NotificationConsumerWebService, which hosts an anonymous
 * AbstractNotifierClient on a port read from the configuration. Monitoring events update an
 * "expectedModel" instance, and interpretation-engine node and edge events update a "fieldModel"
 * instance. stop shuts both consumers down before the superclass stops.
 */
package fr.belmerix.gind.iota;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbDirectionType;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.io.iodasuite.IodaService;
import fr.belmerix.gind.iota.resources.IotaResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.iosuite.project.resources.MetaModelsResource;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class IotaService extends IodaService {

	private static Logger LOG = Logger.getLogger(IotaService.class.getName());

	/**
	 * Handed to ProjectResource in doRun; the shown class never fills or reads it itself.
	 */
	protected Map<String, GJaxbEffectiveMetaModel> modelers = new HashMap<String, GJaxbEffectiveMetaModel>();

	/**
	 * Assigned in boot from the "governance" property after it has been rewritten to the core
	 * path.
	 */
	private CoreGovClient coreClient = null;

	/**
	 * These consumers stay null until doRun creates them, which is why stop checks each one before
	 * stopping it.
	 */
	private NotificationConsumerWebService monitoringConsumer = null;
	private NotificationConsumerWebService interpretationEngineConsumer = null;

	/**
	 * Starts with an empty context; create instead fills it with a token and the current user.
	 */
	public IotaService() throws Exception {
		this(new HashMap<>());
	}

	public IotaService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "iota";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/iota/iota.html";
	}

	@Override
	public String getMainRedirection() {
		return "Iota";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment,
			RestResourceManager resourceManager) throws Exception {
		super.doRun(configuration, environment, resourceManager);

		resourceManager.addResource(new ProjectResource(conf, context, modelers));

		resourceManager.addResource(new MetaModelsResource(getName(), conf, allMMDetectedMap));

		// A ModelsResource is added only when none is registered yet, so this step never adds a
		// second one.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}

		IotaResource iotaRsc = new IotaResource(this.conf);
		resourceManager.addResource(iotaRsc);

		// activate Pub/Sub server service
		activatePubSubServerServlet(environment);

		if (application.getExtensions() == null) {
			application.setExtensions(new GJaxbApplication.Extensions());
		}
		// The contains check uses the element's equals, so running this again with the same
		// generator instance adds no duplicate to the extensions list.
		if (!application.getExtensions().getAny()
				.contains(processGeneratorManagerResource.getAdditionnalProcessGeneratorInstances())) {
			application.getExtensions().getAny()
					.add(processGeneratorManagerResource.getAdditionnalProcessGeneratorInstances());
		}

		if (application.getExtensions() == null) {
			application.setExtensions(new GJaxbApplication.Extensions());
		}
		// Same guard as above, applied to the detection generator taken from the iota resource
		// just created.
		if (!application.getExtensions().getAny()
				.contains(iotaRsc.getAdditionnalDetectionGeneratorInstances())) {
			application.getExtensions().getAny().add(iotaRsc.getAdditionnalDetectionGeneratorInstances());
		}

		// Republishes the application with its extensions filled, so code reading "application"
		// from the context sees both generator entries.
		context.put("application", application);

		// The listeners start only after every resource is registered; either call throws if its
		// port or endpoint can't be set up, and doRun then fails.
		createNotifierForMonitoringEvent();
		
		createNotifierToReceiveEventFromInterpretationEngine();
	}

	private void createNotifierForMonitoringEvent() throws Exception {

		String notifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("monitoring-notifier-port")
				+ "/NotifierClient";
		AbstractNotifierClient notifier = new AbstractNotifierClient(notifierClientAddress) {
			@Override
			public void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on IOTA client: \n"
							+ XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					GJaxbMonitoringWorkflowEvent me = SOAJAXBContext.getInstance()
							.unmarshallDocument(doc, GJaxbMonitoringWorkflowEvent.class);
					// Only RUNNING progressions whose message direction is OUT are forwarded;
					// every other event is printed and then dropped.
					if (me.getMonitoringWorkflowProgression().getProcessStatus() == GJaxbProcessStatusType.RUNNING
							&& me.getMonitoringWorkflowProgression().getMessageDirection() == GJaxbDirectionType.OUT) {

						GJaxbGetResult result = new GJaxbGetResult();
						// The service QName's local part keys the target model, so a service
						// "Delivery" updates "Delivery/iota/expectedModel", and an activity
						// "Check" gives the footer "Check achieved".
						result.setInstanceModelId(me.getMonitoringWorkflowProgression().getServiceInformation()
								.getServiceQName().getLocalPart() + "/iota/expectedModel");
						result.setFooterMessage(me.getMonitoringWorkflowProgression().getActivityInformation().getName()
								+ " " + "achieved");
						result.setJsonResult(
								JSONJAXBContext.getInstance().marshallAnyElement(me.getMonitoringWorkflowProgression()));
						modelerCommand.getResult(result);
					}
				} catch (Exception e) {
					// Any failure, including a missing progression or service information, is only
					// logged, so one bad notification leaves the consumer running.
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};

		monitoringConsumer = new NotificationConsumerWebService();
		// The consumer's settings are passed as a map with the keys host, port, serviceName and
		// notifierClient.
		monitoringConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("monitoring-notifier-port"));
				put("serviceName", "NotifierClient");
				put("notifierClient", notifier);
			}
		});
		
	}
	
	private void createNotifierToReceiveEventFromInterpretationEngine() throws Exception {

		String sigNotifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("gis-notifier-port-for-ie")
				+ "/NotifierClient";
		AbstractNotifierClient sigNotifier = new AbstractNotifierClient(sigNotifierClientAddress) {

			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println(
							"Notification received on client : \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					String json = null;
					String collaborationName = null;
					String knowledgeName = null;

					//check the type of event receive from interpretation engine
					//1. AddNode event
					if (doc.getDocumentElement().getLocalName().equals("addNodeEvent")) {
						GJaxbAddNodeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbAddNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}

					//2. updateNodeEvent 
					else if (doc.getDocumentElement().getLocalName().equals("updateNodeEvent")) {
						GJaxbUpdateNodeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbUpdateNodeEvent.class);

						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}
					//3. removeNodeEvent
					else if (doc.getDocumentElement().getLocalName().equals("removeNodeEvent")) {
						GJaxbRemoveNodeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbRemoveNodeEvent.class);

						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}
					//4. addEdgeEvent
					else if (doc.getDocumentElement().getLocalName().equals("addEdgeEvent")) {
						GJaxbAddEdgeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbAddEdgeEvent.class);

						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}
					//5. updateEdgeEvent
					else if (doc.getDocumentElement().getLocalName().equals("updateEdgeEvent")) {
						GJaxbUpdateEdgeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbUpdateEdgeEvent.class);

						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}
					//6. removeEdgeEvent
					else if (doc.getDocumentElement().getLocalName().equals("removeEdgeEvent")) {
						GJaxbRemoveEdgeEvent event = SOAJAXBContext.getInstance()
								.unmarshallDocument(doc, GJaxbRemoveEdgeEvent.class);

						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						// transform the event to a json string
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					}else {
						// An unknown root element ends handling here; the exception is caught
						// below and only logged.
						throw new Exception("Event not take into a charge: " + doc.getDocumentElement().getLocalName());
					}

					// add application name to the json
					String cleanJson = json.replace("##application_name##", getName());

					GJaxbGetResult request = new GJaxbGetResult();
					// The model id is built from String.hashCode values, so collaboration "a" (97)
					// and knowledge space "b" (98) give "97/98/iota/fieldModel". A null name
					// throws here and is caught and logged.
					request.setInstanceModelId(collaborationName.hashCode() + "/" + knowledgeName.hashCode() + "/iota/fieldModel");
					request.setJsonResult(cleanJson);
					modelerCommand.getResult(request);

				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};

		interpretationEngineConsumer = new NotificationConsumerWebService();
		interpretationEngineConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("gis-notifier-port-for-ie"));
				put("serviceName", "NotifierClient");
				put("notifierClient", sigNotifier);
			}
		});

		// The subscriber address is derived from the "interpretation-engine" property by replacing
		// every "/InterpretationEngine" with "/HighLevelInterpretationSubscriber". The
		// subscription is made only after the consumer has started, so its endpoint is already
		// listening.
		sigNotifier.subscribeOn(
				((String) conf.getProperties().get("interpretation-engine")).replace("/InterpretationEngine",
						"/HighLevelInterpretationSubscriber"),
				new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
	}


	@Override
	public void stop() throws Exception {
		// stop may run without doRun having created the consumers, hence the null checks.
		if (monitoringConsumer != null) {
			monitoringConsumer.stop();
		}
		if (interpretationEngineConsumer != null) {
			interpretationEngineConsumer.stop();
		}
		super.stop();
	}
	
	/**
	 * Builds, boots and runs a service in one call and returns it once run returns. The token is
	 * the AES encryption of "email:" followed by the MD5 of the user's password.
	 */
	public static IotaService create(GJaxbUser user, String application, String metaModel,
			int modelerCommandServicePort, String storage, String governance, File yml) throws Exception {
		Map<String, Object> context = new HashMap<>();
		context.put("currentToken",
				new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		Map<String, String> map = new HashMap<>();
		map.put("application", application);
		map.put("metaModel", metaModel);
		// Properties map strings to strings, so the port is stored as its decimal text.
		map.put("modelerCommandServicePort", String.valueOf(modelerCommandServicePort));
		map.put("storage", storage);
		map.put("governance", governance);
		// the settings beside the yml, read as a suite reads them (iota.yml: iota.properties); the arguments
		// take their place where they give the same keys
		Configuration conf = new Configuration(new File(yml.getCanonicalFile().getParentFile(), yml.getName().replace(".yml", ".properties")).toURI().toURL());
		conf.getProperties().putAll(map);
		IotaService modelerCrisisSituationService = new IotaService(context);
		// boot has to come before run, because doRun reads the properties set up here.
		modelerCrisisSituationService.boot(conf);
		// The "server" argument and the canonical yml path are handed to run as command-line
		// arguments.
		modelerCrisisSituationService.run(new String[] { "server", yml.getCanonicalFile().toString() });
		return modelerCrisisSituationService;
	}
	
}
