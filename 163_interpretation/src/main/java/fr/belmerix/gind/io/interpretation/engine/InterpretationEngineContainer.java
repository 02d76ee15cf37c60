/*
 * Builds and wires the interpretation services when the container is initialised. It reads the
 * storage and governance addresses from the context and loads the high-level and low-level topic
 * sets from the classpath. From these it creates a high-level subscriber, a notifier fed by that
 * subscriber, a low-level subscriber and a low-level dispatcher that forwards to the notifier's
 * address. The dispatcher's CEP and ML engines are each linked to a notifier built around them,
 * and all six objects are registered as web service implementations under fixed names. When an
 * event-broker address is configured, a background thread waits for the container to start, then
 * registers topics from both sets with the broker, retrying until it succeeds.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerNotifier;
import fr.belmerix.gind.event.event_broker.EventBroker;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbTopic;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.ml.manager.MLManagerNotifier;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.event.producer.simulator.EventBrokerClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterpretationEngineContainer extends SPIWebServicePrimitives {

    private Logger LOG = LoggerFactory.getLogger(InterpretationEngineContainer.class.getName());

    /**
     * Both addresses are set by onInit from the context and stay null until it runs.
     */
    private String storageAddress = null;
    private String governanceAddress = null;

    //--------------- Constructor ----------------    

    public InterpretationEngineContainer() throws Exception {
        super();
    }

    //--------------- Init part ----------------    

    /**
     * Init this service services
     */
    public void onInit(Map<String, Object> context) throws RuntimeException {
        // Any exception inside, including the configuration errors below, is printed and rethrown
        // as an UncheckedException carrying the original message and cause.
        try {

            // A missing key and a key mapped to null are handled alike; a value that is not a
            // String fails at the cast and ends up in the outer catch.
            if (context.get("storage") == null) {
                throw new UncheckedException("Configuration Error: storage cannot be null!!!");
            } else {
                this.storageAddress = (String) context.get("storage");
            }

            if (context.get("governance") == null) {
                throw new UncheckedException("Configuration Error: governance cannot be null!!!");
            } else {
                this.governanceAddress = (String) context.get("governance");
            }

            // Both topic sets are loaded through the current thread's context class loader, so the
            // resource files must be visible to that loader.
            GJaxbTopicSetType hightopicSet = XMLJAXBContext.getInstance()
                    .unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("highLevelTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);

            GJaxbTopicSetType lowtopicSet = XMLJAXBContext.getInstance()
                    .unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("lowLevelCepTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);

            // Each service address is built from the container's host and port plus its own path
            // segment, which is also the name it is registered under below.
            HighLevelInterpretationEngine highLevelSubscriber = new HighLevelInterpretationEngine(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "HighLevelInterpretationSubscriber"), storageAddress, hightopicSet);

            HighLevelInterpretationNotifier highLevelNotifier = new HighLevelInterpretationNotifier(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "HighLevelInterpretationNotifier"), governanceAddress, highLevelSubscriber,
                    context);

            NotificationManagerImpl lowLevelSubscriber = new NotificationManagerImpl(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "LowLevelInterpretationSubscriber"), storageAddress,
                    "LowLevelInterpretationSubscriber_" + RegExpHelper.toRegexFriendlyName(this.getHost().replace(".", "_")), new HashMap<>(),
                    new GJaxbTopicSetType(), null, new ResourcesManager[0]);

            // The dispatcher gets the high-level notifier's address as its output target and the
            // low-level subscriber, which links the low-level chain to the high-level one.
            LowLevelInterpretationDispatcherEngineCommand lowLevelCommand = new LowLevelInterpretationDispatcherEngineCommand(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "LowLevelInterpretationManager"), lowtopicSet, highLevelNotifier.getAddress(),
                    lowLevelSubscriber, context);

            CepRulesManagerNotifier lowLevelCepNotifier = new CepRulesManagerNotifier(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "LowLevelInterpretationCepNotifier"), lowLevelCommand.getCepEngine());

            MLManagerNotifier lowLevelMLNotifier = new MLManagerNotifier(
                    createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, this.getHost(), this.getPort(), proxyPort, "LowLevelInterpretationMLNotifier"), lowLevelCommand.getMlEngine(), context);

            // The engines come from the dispatcher and the notifiers are built from those engines,
            // so these back-links can only be set once both sides exist.
            lowLevelCommand.getCepEngine().setNotifier(lowLevelCepNotifier);
            lowLevelCommand.getMlEngine().setNotifier(lowLevelMLNotifier);

            //register services
            registerWSImplementation("LowLevelInterpretationManager", lowLevelCommand);
            registerWSImplementation("LowLevelInterpretationSubscriber", lowLevelSubscriber);
            registerWSImplementation("LowLevelInterpretationCepNotifier", lowLevelCepNotifier);
            registerWSImplementation("LowLevelInterpretationMLNotifier", lowLevelMLNotifier);
            registerWSImplementation("HighLevelInterpretationSubscriber", highLevelSubscriber);
            registerWSImplementation("HighLevelInterpretationNotifier", highLevelNotifier);

            // Broker registration is optional; without an "event-broker" key the services are
            // still registered, but nothing is sent to a broker.
            if (context.get("event-broker") != null) {
                //register message to broker
                InterpretationEngineContainer container = this;
                // A single-thread executor runs the registration off the init thread, so onInit
                // does not wait for the broker or for the container to start.
                ExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.execute(new Runnable() {

                    public void run() {
                        //wait all container in start 
                        while (!container.isStarted()) {
                            LOG.debug("Wait interpretation engine container start");
                            // Polls every 300 ms; an interrupt is swallowed and polling goes on.
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                            }
                        }

                        // Only a register call that returns without throwing sets this and ends
                        // the retry loop below.
                        boolean ok = false;
                        GJaxbRegister request = new GJaxbRegister();

                        String lowLevelInterpretationSubscriberAddress = lowLevelSubscriber.getAddress();
                        try {
                            // Topics from the low-level CEP set and then from the high-level set
                            // are appended to one register request.
                            GJaxbTopicSetType topicLowLevelCepSet = XMLJAXBContext.getInstance()
                                    .unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("lowLevelCepTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);

                            for (QName topic : WSNHelper.getInstance().getTopic(topicLowLevelCepSet)) {
                                GJaxbTopic t = new GJaxbTopic();
                                t.setName(topic);
                                request.getTopic().add(t);
                            }

                            GJaxbTopicSetType topicHighLevelSet = XMLJAXBContext.getInstance()
                                    .unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("highLevelTopicSet/TopicSet.xml"), GJaxbTopicSetType.class);

                            for (QName topic : WSNHelper.getInstance().getTopic(topicHighLevelSet)) {
                                GJaxbTopic t = new GJaxbTopic();
                                t.setName(topic);
                                request.getTopic().add(t);
                            }

                            // The request pairs every topic from both sets with the low-level
                            // subscriber's address.
                            request.setAddress(lowLevelInterpretationSubscriberAddress);

                            // The register endpoint is derived from the subscriber endpoint, so
                            // "x/subscriberBroker" becomes "x/eventBrokerRegister". An address without
                            // that suffix is used unchanged.
                            String brokerAddressRegister = ((String) context.get("event-broker")).replace("/subscriberBroker", "/eventBrokerRegister");
                            // The client is created once and reused for every retry.
                            EventBroker clientBroker = EventBrokerClient.createClient(brokerAddressRegister);

                            // Retries every 300 ms with no limit; any Throwable from register
                            // counts as a failure, so this thread keeps running until the broker
                            // accepts the request.
                            while (!ok) {
                                try {
                                    clientBroker.register(request);
                                    ok = true;
                                } catch (Throwable t) {
                                    LOG.error("Impossible to connect to event broker. Try again....");
                                    try {
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A failure to load the topic sets ends the task on the executor
                            // thread; it does not reach the outer catch, which belongs to onInit's
                            // thread.
                            throw new RuntimeException(e);
                        }
                    }

                });
                // shutdown lets the already submitted task run to completion and then releases the
                // executor's thread.
                service.shutdown();
            }
        } catch (Exception e) {
            // The stack trace is printed here before rethrowing, so the failure is visible even if
            // a caller discards the exception.
            e.printStackTrace();
            throw new UncheckedException(e.getMessage(), e);
        }

    }
}
