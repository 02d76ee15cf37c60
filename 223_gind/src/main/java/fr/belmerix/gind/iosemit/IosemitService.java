/*
 * Runs the "iosemit" web application on top of UsersService and relays two streams of
 * WS-Notification messages to websocket clients. During doRun it registers a models resource if
 * none exists and activates the pub/sub servlet. It then starts two notification consumer web
 * services on configured ports: one takes log messages, the other takes node events from the
 * interpretation engine. Each notification is turned into a JSON object with its createAt and
 * sendAt times and handed to websocketCommand.getResult under a websocket id. stop shuts down both
 * consumers before the parent.
 */
package fr.belmerix.gind.iosemit;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.iosemit.resources.EventProducerSimulatorResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.UsersService;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IosemitService extends UsersService {

	private static Logger LOG = Logger.getLogger(IosemitService.class.getName());

	/**
	 * Assigned only by createNotifierToReceiveLog during doRun, so it stays null if stop runs
	 * before doRun.
	 */
	private NotificationConsumerWebService logConsumer = null;
	private NotificationConsumerWebService sigConsumer = null;

	static {
		// Runs once at class load so the JSON context can also handle the generic model and
		// metamodel types; a failure is rethrown unchecked, which makes class initialization fail.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	public IosemitService() throws Exception {
		// Delegates with an empty mutable map as the context.
		this(new HashMap<>());
	}

	public IosemitService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "iosemit";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/iosemit/iosemit.html";
	}

	@Override
	public String getMainRedirection() {
		return "Iosemit";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, io.dropwizard.setup.Environment environment,
			RestResourceManager resourceManager) throws Exception {
		// The parent runs first, so resourceManager already holds its resources when the lookup
		// below checks for an existing ModelsResource.
		super.doRun(configuration, environment, resourceManager);

		// add default models resource if necessary
		if (resourceManager.findResource(ModelsResource.class) == null) {
			// Registered only when absent, which avoids a duplicate resource; no populate
			// interceptors are supplied.
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}

		activatePubSubServerServlet(environment);

		// Must run before the resource at the end of the method is built, because this call
		// assigns logConsumer, which that constructor receives.
		AbstractNotifierClient logNotifier = createNotifierToReceiveLog();

		createNotifierToReceiveEventFromInterpretationEngine();

		resourceManager.addResource(new EventProducerSimulatorResource(conf, logConsumer, logNotifier));
	}

	private void createNotifierToReceiveEventFromInterpretationEngine() throws Exception {
		String sigNotifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("gis-notifier-port-for-ie")
				+ "/NotifierClient";
		AbstractNotifierClient sigNotifier = new AbstractNotifierClient(sigNotifierClientAddress) {

			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client : \n"
							+ XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);

					String json = null;
					String collaborationName = null;
					String knowledgeName = null;
					// Chooses the event type from the local name of the message's root element;
					// any other name throws, and the catch below logs it.
					if (doc.getDocumentElement().getLocalName().equals("addNodeEvent")) {
						GJaxbAddNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbAddNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("updateNodeEvent")) {
						GJaxbUpdateNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbUpdateNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("removeNodeEvent")) {
						GJaxbRemoveNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc,
								GJaxbRemoveNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else {
						throw new Exception(
								"Event not take into a charge: " + doc.getDocumentElement().getLocalName());
					}

					// Substitutes this service's name, "iosemit", for the placeholder wherever it
					// occurs in the serialized event.
					String cleanJson = json.replace("##application_name##", IosemitService.this.getName());

					Map<QName, Element> mapInfo = WSNHelper.getInstance()
							.getAdditionalInformationInNotification(notify);

					JSONObject jsonResult = new JSONObject();
					jsonResult.put("event", cleanJson);
					// The notification must carry createAt and sendAt entries in this namespace;
					// if either is missing, getTextContent throws a NullPointerException, which is
					// logged and the event is dropped.
					jsonResult.put("createAt",
							mapInfo.get(new QName("http://www.emac.weltavo.fr", "createAt")).getTextContent());
					jsonResult.put("sendAt",
							mapInfo.get(new QName("http://www.emac.weltavo.fr", "sendAt")).getTextContent());

					GJaxbGetResult request = new GJaxbGetResult();
					// Builds the id from string hash codes, for example collaboration "a" (97) and
					// knowledge space "b" (98) give "97/98/sig".
					request.setWebsocketId(collaborationName.hashCode() + "/" + knowledgeName.hashCode() + "/sig");
					request.setJsonResult(jsonResult.toString());
					websocketCommand.getResult(request);
				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};

		sigConsumer = new NotificationConsumerWebService();
		// Listens on the same configured port used in the client address above, so the
		// subscription's callback reaches this consumer.
		sigConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("gis-notifier-port-for-ie"));
				put("serviceName", "NotifierClient");
				put("notifierClient", sigNotifier);
			}
		});

		sigNotifier.subscribeOn(((String) conf.getProperties().get("interpretation-engine")).replace("/InterpretationEngine", "/HighLevelInterpretationSubscriber"),
				new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));

	}

	private AbstractNotifierClient createNotifierToReceiveLog() throws Exception {
		String logNotifierClientAddress = "http://0.0.0.0:" + conf.getProperties().get("log-notifier-port")
				+ "/NotifierClient";
		AbstractNotifierClient logNotifier = new AbstractNotifierClient(logNotifierClientAddress) {

			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client : \n"
							+ XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);

					// Uses the producer reference of the first notification message only.
					String address = notify.getNotificationMessage().get(0).getProducerReference().getAddress()
							.getValue();
					String queryPath = address.replace("http://", "");
					queryPath = queryPath.substring(queryPath.indexOf("/") + 1);

					Map<QName, Element> mapInfo = WSNHelper.getInstance()
							.getAdditionalInformationInNotification(notify);

					JSONObject json = new JSONObject();
					json.put("log", XMLCompactPrinter.print(doc.getDocumentElement()));
					json.put("createAt",
							mapInfo.get(new QName("http://www.emac.weltavo.fr", "createAt")).getTextContent());
					json.put("sendAt", mapInfo.get(new QName("http://www.emac.weltavo.fr", "sendAt")).getTextContent());

					GJaxbGetResult request = new GJaxbGetResult();
					// The producer's path becomes the websocket id, so only clients registered
					// under that path match this log.
					request.setWebsocketId(queryPath);
					request.setJsonResult(json.toString());

					websocketCommand.getResult(request);
				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};

		logConsumer = new NotificationConsumerWebService();
		logConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("log-notifier-port"));
				put("serviceName", "NotifierClient");
				put("notifierClient", logNotifier);
			}
		});
		// Returned so doRun can pass it to the simulator resource together with logConsumer.
		return logNotifier;
	}

	@Override
	public void stop() throws Exception {
		// Both null checks allow stop to run whether or not doRun reached the point where the
		// consumers were created.
		if (logConsumer != null) {
			logConsumer.stop();
		}
		if (sigConsumer != null) {
			sigConsumer.stop();
		}
		// The parent stops last, after both consumers have been shut down.
		super.stop();
	}
}
