/*
 * Registers the ioplay web application on top of the inherited IODA service and relays GIS-related
 * events to browser websockets. doRun adds a page modifier and the project, metamodel, models and
 * GIS REST resources, then opens two inbound endpoints: a WS-Notification consumer for node events
 * from the interpretation engine and campaign manager, and a SOAP callback for GIS query results.
 * Both endpoints derive a websocket id from the hash codes of the collaboration and knowledge
 * space names and push JSON through the inherited websocketCommand. doRun relies on inherited
 * fields such as conf, application and websocketCommand, so it runs after super.doRun. stop closes
 * both endpoints before the base service stops.
 */
package fr.belmerix.gind.ioplay;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.gis.core_gis.GJaxbParam;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInAreaResponse;
import fr.belmerix.gind.io.iodasuite.IodaService;
import fr.belmerix.gind.ioplay.bundles.modifier.AddSpecificDirectivesModifierResourceForIOPLAY;
import fr.belmerix.gind.ioplay.resources.GisResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.iosuite.project.resources.MetaModelsResource;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.weltavo.emac.gis.core_gis.CoreGisCallback;
import fr.weltavo.emac.gis.core_gis.FaultMessage;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import io.dropwizard.setup.Environment;

import jakarta.jws.WebService;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IoplayService extends IodaService {

	private static Logger LOG = Logger.getLogger(IoplayService.class.getName());

	protected Map<String, GJaxbEffectiveMetaModel> modelers = new HashMap<>();
	private NotificationConsumerWebService sigConsumer = null;
	private CXFServer server = null;

	static {
		try {
			// Runs once at class load so that later marshallAnyElement calls on the JSON context
			// can handle generic-model and metamodel types; a failure here aborts class
			// initialisation.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	public IoplayService() throws Exception {
		this(new HashMap<>());
	}

	public IoplayService(Map<String, Object> p) throws Exception {
		super(p);
	}

	@Override
	public String getName() {
		return "ioplay";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/ioplay/ioplay.html";
	}

	@Override
	public String getMainRedirection() {
		return "Ioplay";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// Invoke base behavior
		super.doRun(configuration, environment, resourceManager);

		// The ioplay.html page is resolved from the classpath through the context class loader and
		// handed to the modifier, which uses it as the template for every generated page.
		interceptorBundle.addModifierResource(new AddSpecificDirectivesModifierResourceForIOPLAY(getName(), conf, usersClient, usecasesManager, cacheMetaModels, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioplay/ioplay.html")));

		// Build ProjectResource
		resourceManager.addResource(new ProjectResource(conf, context, modelers));

		// Meta Models
		resourceManager.addResource(new MetaModelsResource(getName(), conf, allMMDetectedMap));

		// ModelsResource is added only if no instance is registered yet, so the resource manager
		// never holds two of them.
		if (resourceManager.findResource(ModelsResource.class) == null) {
			resourceManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] {}));
		}

		// GisResource
		resourceManager.addResource(new GisResource(conf));

		// Build the pub/sub via WS-Notification server
		activatePubSubServerServlet(environment);

		// Attach the additional process generator instances to the application
		// model
		if (application.getExtensions() == null) {
			application.setExtensions(new GJaxbApplication.Extensions());
		}
		// The contains check uses equals on the extension list, so running doRun again does not
		// append the same generator instances a second time.
		if (!application.getExtensions().getAny().contains(processGeneratorManagerResource.getAdditionnalProcessGeneratorInstances())) {
			application.getExtensions().getAny().add(processGeneratorManagerResource.getAdditionnalProcessGeneratorInstances());
		}

		createNotifierToReceiveEventFromInterpretationEngineAndCampaignManager();
		createNotifierToReceiveEventFromGisStorage();
	}

	private void createNotifierToReceiveEventFromGisStorage() throws Exception {
		// published by the JAX-WS runtime, which takes an annotated implementation class only
		@WebService(endpointInterface = "fr.weltavo.emac.gis.core_gis.CoreGisCallback")
		class CoreGisCallbackImpl implements CoreGisCallback {

			/**
			 * Counts results received per query id; the enclosing method is synchronized, so
			 * concurrent callbacks cannot lose increments.
			 */
			private Map<String, Integer> countByIdQuery = new HashMap<>();

			@Override
			public synchronized GJaxbReceiveConceptContainedInAreaResponse receiveConceptContainedInArea(GJaxbReceiveConceptContainedInArea parameters) throws FaultMessage {
				System.out.println("Response received...");
				GJaxbReceiveConceptContainedInAreaResponse resp = new GJaxbReceiveConceptContainedInAreaResponse();
				try {
					String collaborationName = null;
					String knowledgeName = null;
					// Unrecognised parameter names are ignored, and a repeated name keeps its last
					// value; if either name is missing, the hashCode call below throws, the
					// exception is logged, and the empty response is still returned.
					for (GJaxbParam param : parameters.getParam()) {
						if ("collaborationName".equals(param.getName())) {
							collaborationName = param.getValue();
						} else if ("knownledgeSpaceName".equals(param.getName())) {
							knowledgeName = param.getValue();
						}
					}
					if (countByIdQuery.get(parameters.getQueryId()) == null) {
						countByIdQuery.put(parameters.getQueryId(), 0);
					}
					// Example: a query reporting 3 nodes found sees numberNodesReceived set to 1,
					// 2 and then 3 on its three callbacks.
					countByIdQuery.put(parameters.getQueryId(), countByIdQuery.get(parameters.getQueryId()) + 1);
					parameters.getStatistic().setNumberNodesReceived(countByIdQuery.get(parameters.getQueryId()));

					// Send result to the UI
					GJaxbGetResult request = new GJaxbGetResult();
					// Example: collaboration "a" and knowledge space "b" give the id "97/98/gis",
					// because their hash codes are 97 and 98.
					request.setWebsocketId(collaborationName.hashCode() + "/" + knowledgeName.hashCode() + "/gis");
					request.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(parameters));
					websocketCommand.getResult(request);

					// The entry is dropped once the received count equals the number found, so a
					// later result carrying the same query id starts again at 1.
					if (countByIdQuery.get(parameters.getQueryId()).intValue() == parameters.getStatistic().getNumberNodesFound()) {
						countByIdQuery.remove(parameters.getQueryId());
					}
				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
				return resp;
			}
		}
		// The port is read from the "gis-notifier-port-for-h2gis" property and the service listens
		// on all interfaces; the server reference is kept so stop can shut it down.
		server = CXFServerHelper.getService("http://0.0.0.0:" + (String) conf.getProperties().get("gis-notifier-port-for-h2gis") + "/CoreGisCallBack", CoreGisCallback.class, new CoreGisCallbackImpl());
		server.start();
	}

	private void createNotifierToReceiveEventFromInterpretationEngineAndCampaignManager() throws Exception {
		// NotifierClient to receive event from Interpretation engine and
		// test campaign manager
		String sigNotifierClientAddress = "http://0.0.0.0:" + (String) conf.getProperties().get("gis-notifier-port-for-ie") + "/NotifierClient";
		AbstractNotifierClient sigNotifier = new AbstractNotifierClient(sigNotifierClientAddress) {
			@Override
			public synchronized void notify(GJaxbNotify notify) {
				try {
					System.out.println("Notification received on client : \n" + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(notify)));

					String json = null;

					String collaborationName = null;
					String knowledgeName = null;

					// Get first notification message
					Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
					// Only the first message of the notification is read, and its root element's
					// local name selects which event class is unmarshalled.
					if (doc.getDocumentElement().getLocalName().equals("addNodeEvent")) {
						GJaxbAddNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbAddNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("updateNodeEvent")) {
						GJaxbUpdateNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbUpdateNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else if (doc.getDocumentElement().getLocalName().equals("removeNodeEvent")) {
						GJaxbRemoveNodeEvent event = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbRemoveNodeEvent.class);
						collaborationName = event.getCollaborationName();
						knowledgeName = event.getKnowledgeSpaceName();
						json = JSONJAXBContext.getInstance().marshallAnyElement(event);
					} else {
						LOG.warning("Event not take into a charge: " + doc.getDocumentElement().getLocalName());
					}
					// json stays null for unrecognised events, so nothing is sent to the UI for
					// them.
					if (json != null) {
						// FIXME: HACK to be more generic !
						json = json.replace("##application_name##", IoplayService.this.getName());
						// Send result to the UI
						Map<QName, Element> mapInfo = WSNHelper.getInstance().getAdditionalInformationInNotification(notify);

						JSONObject jsonResult = new JSONObject();
						jsonResult.put("event", json);
						// The createAt and sendAt timestamps come from the notification's
						// additional information; if either is absent, get returns null and the
						// resulting exception is logged instead of sent.
						jsonResult.put("createAt", mapInfo.get(new QName("http://www.emac.weltavo.fr", "createAt")).getTextContent());
						jsonResult.put("sendAt", mapInfo.get(new QName("http://www.emac.weltavo.fr", "sendAt")).getTextContent());

						GJaxbGetResult request = new GJaxbGetResult();
						request.setWebsocketId(collaborationName.hashCode() + "/" + knowledgeName.hashCode() + "/gis");
						request.setJsonResult(jsonResult.toString());
						websocketCommand.getResult(request);
					}
				} catch (Exception e) {
					LOG.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};
		// The consumer listens on the same port and service name as the notifier client address
		// built above, so that address is where subscribed notifications arrive.
		sigConsumer = new NotificationConsumerWebService();
		sigConsumer.start(new HashMap<String, Object>() {
			{
				put("host", "0.0.0.0");
				put("port", conf.getProperties().get("gis-notifier-port-for-ie"));
				put("serviceName", "NotifierClient");
				put("notifierClient", sigNotifier);
			}
		});

		// Subscribing happens after the consumer has started, so its endpoint is already listening
		// when notifications begin; the subscriber URL swaps a path segment, e.g.
		// ".../InterpretationEngine" becomes ".../HighLevelInterpretationSubscriber".
		sigNotifier.subscribeOn(((String) conf.getProperties().get("interpretation-engine")).replace("/InterpretationEngine", "/HighLevelInterpretationSubscriber"), new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
		sigNotifier.subscribeOn(((String) conf.getProperties().get("campaignManager")).replace("/TestCampaign", "/TestCampaignSubscriber"), new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
	}

	@Override
	public void stop() throws Exception {
		// Both references stay null until doRun creates the endpoints, so stop also works on a
		// service that never ran.
		if (sigConsumer != null) {
			sigConsumer.stop();
		}
		// the GIS callback too, so that the suite starts again
		if (server != null) {
			server.stop();
		}
		super.stop();
	}
}
