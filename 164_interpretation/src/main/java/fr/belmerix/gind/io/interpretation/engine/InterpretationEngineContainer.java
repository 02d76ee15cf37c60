/*
 * Sets up a group of interpretation web services from a context map and registers them with the
 * container. Start-up reads the storage and governance addresses and loads the high- and low-level
 * topic sets from the classpath. It then builds five endpoints wired together: the low-level
 * command gets the high-level notifier's address and the low-level subscriber, and the low-level
 * notifier shares the command's execution runtime map. If an event broker is configured, a
 * background task waits for the container to start and then registers the low-level subscriber for
 * every low-level topic.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerCommand;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerNotifier;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.weltavo.emac.event.event_broker.GJaxbRegister;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

public class InterpretationEngineContainer extends SPIWebServicePrimitives {

	private Logger LOG = Logger.getLogger(InterpretationEngineContainer.class.getName());

	private String storageAddress = null;
	private String governanceAddress = null;

	public InterpretationEngineContainer() {

	}

	/**
	 * Requires "storage-address" and "governance" in the context, otherwise it fails with
	 * UncheckedException; both values are cast to String.
	 */
	@Override
	public void onInit(Map<String, Object> context) throws RuntimeException {
		try {
			if (context.get("storage-address") == null) {
				throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
			}
			storageAddress = (String) context.get("storage-address");
			if (context.get("governance") == null) {
				throw new UncheckedException("Configuration Error: governance cannot be null!!!");
			}
			governanceAddress = (String) context.get("governance");

			// Both topic sets are resolved through the thread's context class loader, so they must
			// be on the classpath under these paths.
			GJaxbTopicSetType hightopicSet = (GJaxbTopicSetType) SOAJAXBContext.getInstance()
					.unmarshallDocument(Thread.currentThread().getContextClassLoader()
							.getResource("highLevelTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);
			GJaxbTopicSetType lowtopicSet = (GJaxbTopicSetType) SOAJAXBContext.getInstance()
					.unmarshallDocument(Thread.currentThread().getContextClassLoader()
							.getResource("lowLevelTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);

			HighLevelInterpretationEngine highLevelSubscriber = new HighLevelInterpretationEngine(createAddress(getPrettyHost(),
					port, "highLevelInterpretationSubscriber"), storageAddress, hightopicSet);
			HighLevelInterpretationNotifier highLevelNotifier = new HighLevelInterpretationNotifier(createAddress(getPrettyHost(),
					port, "highLevelInterpretationNotifier"), governanceAddress, highLevelSubscriber, context);

			// The low-level subscriber starts with an empty map, an empty topic set and no
			// resource managers; its topics come from the broker registration below.
			NotificationManagerImpl lowLevelSubscriber = new NotificationManagerImpl(createAddress(getPrettyHost(),
					port, "lowLevelInterpretationSubscriber"), storageAddress, "subscriptions", new HashMap<>(),
					new GJaxbTopicSetType(), new ResourcesManager[0]);
			CepRulesManagerCommand lowLevelCommand = new LowLevelInterpretationEngineCommand( createAddress(getPrettyHost(),
					port, "lowLevelInterpretationManager"), lowtopicSet, highLevelNotifier.getAddress(), lowLevelSubscriber, context);
			// Built after the command because it needs the command's runtime map, and setNotifier
			// then links the command back to it.
			CepRulesManagerNotifier lowLevelNotifier = new CepRulesManagerNotifier(createAddress(getPrettyHost(),
					port, "lowLevelInterpretationNotifier"), lowLevelCommand.getMapExecRuntime());
			lowLevelCommand.setNotifier(lowLevelNotifier);

			// Each registration name matches the last segment passed to createAddress for the same
			// endpoint.
			registerWSImplementation("lowLevelInterpretationManager", lowLevelCommand);
			registerWSImplementation("lowLevelInterpretationSubscriber", lowLevelSubscriber);
			registerWSImplementation("lowLevelInterpretationNotifier", lowLevelNotifier);
			registerWSImplementation("highLevelInterpretationSubscriber", highLevelSubscriber);
			registerWSImplementation("highLevelInterpretationNotifier", highLevelNotifier); 

			// register the low-level subscriber to the event broker once the container is started
			if ((String) context.get("event-broker") != null) {
				InterpretationEngineContainer container = this;
				// shutdown at the end of this block still lets the single queued task run to
				// completion and then frees the thread.
				ExecutorService service = Executors.newSingleThreadScheduledExecutor();
				service.execute(new Runnable() {
					@Override
					public void run() {
						
						// Polls every 300 ms until the container reports started, so registration
						// never announces an address that is not yet served; interrupts are
						// ignored.
						while (! container.isStarted()) {
							LOG.finest("Wait interpretation engine container start");
							try {
								Thread.sleep(300);
							} catch (InterruptedException e1) {
							}
						}

						GJaxbRegister request = new GJaxbRegister();

						String lowLevelInterpretationSubscriberAddress = lowLevelSubscriber.getAddress();

						try {
							GJaxbTopicSetType topicSet = (GJaxbTopicSetType) SOAJAXBContext.getInstance()
									.unmarshallDocument(Thread.currentThread().getContextClassLoader()
											.getResource("lowLevelTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);
							for (QName topic : WSNHelper.getInstance().getTopic(topicSet)) {
								request.getTopic().add(topic);
							}
							request.setAddress(lowLevelInterpretationSubscriberAddress);

							// Every "/subscriberBroker" in the configured value becomes
							// "/eventBrokerRegister"; a value without that segment is used
							// unchanged.
							String brokerAddress = ((String) context.get("event-broker")).replace("/subscriberBroker",
									"/eventBrokerRegister");
							EventBrokerClient clientBroker = new EventBrokerClient(brokerAddress);

							boolean ok = false;
							// Retries without limit, pausing 300 ms after each failed register
							// call, until the broker accepts the request.
							while (!ok) {
								try {
									clientBroker.register(request);
									ok = true;
								} catch (Exception e1) {
									System.out.println("Impossible to connect to event broker");
									LOG.severe("Impossible to connect to event broker. Try again....");
									try {
										Thread.sleep(300);
									} catch (InterruptedException e2) {
									}
								}
							}
						} catch (SOAException e2) {
							// Thrown on the executor thread, so it does not reach the caller of
							// onInit.
							throw new RuntimeException(e2);
						}
					}
				});
				service.shutdown();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The configuration errors thrown above also pass through here and are wrapped again
			// with their own message.
			throw new UncheckedException(e.getMessage(), e);
		}
	}
}
