/*
 * Bridges a WS-Notification producer into the agent framework. getMessageTypesByTopics reads the
 * data source's "wsn topics" JSON property once and caches a map from topic to message types.
 * connectOnRealProducer starts or reuses a notifier endpoint at a path built from hash codes and
 * the data source name, and points the agent handler's external URL at it. It then subscribes to
 * every cached topic on the producer's "endpoint url" and records each subscription id.
 * deconnectOnRealProducer and destroy rebuild the path to find that notifier, stop it and
 * unsubscribe the recorded ids, while the dataset helpers turn dataset content into DOM elements
 * and count it.
 */
package fr.belmerix.gind.event.producer.agent.protocol.wsn;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.event.producer.agent.protocol.AbstractEventProducerAgent;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", wsdlLocation = "wsdl/producer.wsdl")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class WSNEventProducerAgent extends AbstractEventProducerAgent {

    private static Logger LOG = LoggerFactory.getLogger(WSNEventProducerAgent.class);

    /**
     * Filled on the first getMessageTypesByTopics call and reused afterwards, so later changes to
     * the "wsn topics" property are not picked up.
     */
    private Map<QName, List<QName>> messageTypesBytopics = null;
    /**
     * Subscription ids returned by the producer, keyed by topic; a topic subscribed twice keeps
     * only its latest id, and deconnectOnRealProducer walks these values.
     */
    private Map<QName, String> subscriptionsByTopic = new HashMap<QName, String>();

    public WSNEventProducerAgent(EventProducersAgentManagerWebService eventProducerAgentWebService, GJaxbNode dataSource, String clientName, String providerName,
	    List<GJaxbProperty> context, GJaxbModeType mode, GJaxbProducerAgentUIConfiguration eventProducerUIConfiguration) throws Exception {
	super(eventProducerAgentWebService, dataSource, clientName, providerName, context, mode, eventProducerUIConfiguration);
    }

    @Override
    public Map<QName, List<QName>> getMessageTypesByTopics() {
	if (messageTypesBytopics == null) {
	    messageTypesBytopics = new HashMap<QName, List<QName>>();
	    // The property value is a JSON array with one inner array per topic; each inner array
	    // converts to a property list holding "topic" and "message types".
	    JSONArray arrays = new JSONArray(GenericModelHelper.findProperty("wsn topics", dataSource.getProperty()).getValue());
	    for (int i = 0; i < arrays.length(); i++) {
		// get properties about wsn topic
		JSONArray topicArray = arrays.getJSONArray(i);
		List<GJaxbProperty> wsnTopicProp = GenericModelHelper.convertJSONArrayToPropertyList(topicArray);
		// get topic name
		QName topic = QName.valueOf(GenericModelHelper.findProperty("topic", wsnTopicProp).getValue());

		// get all message types for this topic
		List<QName> msgTypes = new ArrayList<QName>();
		// for each message type
		JSONArray msgTypeArrays = new JSONArray(GenericModelHelper.findProperty("message types", wsnTopicProp).getValue());
		// A topic whose "message types" array is empty still gets an entry mapped to an empty
		// list, so connectOnRealProducer still subscribes to it.
		if (msgTypeArrays.length() > 0) {
		    for (int j = 0; j < msgTypeArrays.length(); j++) {
			// get properties about message type
			JSONArray msgTypeArray = msgTypeArrays.getJSONArray(j);
			List<GJaxbProperty> wsnMSgTypeProp = GenericModelHelper.convertJSONArrayToPropertyList(msgTypeArray);
			// get msge type name
			QName msgType = QName.valueOf(GenericModelHelper.findProperty("message type", wsnMSgTypeProp).getValue());
			msgTypes.add(msgType);
		    }
		}
		// QName.valueOf accepts "{namespace}local" or a bare local name; a repeated topic replaces
		// the earlier entry.
		messageTypesBytopics.put(topic, msgTypes);
	    }
	}
	return messageTypesBytopics;
    }

    @Override
    public void connectOnRealProducer(String clientName, String providerName) throws Exception {
	// Start a notifier client
	String producerAgentEndpointNameNotifier = clientName.hashCode() + "/" + providerName.hashCode() + "/"
		+ RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource)) + "_Notifier";
	// If clientName hashes to 12, providerName to 34 and the friendly data source name is
	// "sensor", the path is "12/34/sensor_Notifier"; hash codes can be negative, giving a leading
	// minus.
	String producerAgentUrlNotifier = SPIWebServicePrimitives.createAddress(eventProducerAgentWebService.getPrettyHost(),
		eventProducerAgentWebService.getPort(), producerAgentEndpointNameNotifier);

	AbstractNotifierClient agentNotifier = eventProducerAgentWebService.findImplementationByQueryPath(producerAgentEndpointNameNotifier,
		AbstractNotifierClient.class);
	// An endpoint already registered under the same path is reused instead of starting a second
	// one.
	if (agentNotifier == null) {
	    agentNotifier = new WSNEventProducerNotifierClient(producerAgentUrlNotifier, this, clientName, providerName);
	    eventProducerAgentWebService.start(producerAgentEndpointNameNotifier, agentNotifier);
	}

	// Events pushed by the producer reach this agent through the notifier's address, so the
	// handler advertises that address.
	agentHandler.setExternalUrl(agentNotifier.getAddress());

	String realProducerAddress = GenericModelHelper.findProperty("endpoint url", dataSource.getProperty()).getValue();

	// Calling getMessageTypesByTopics here builds the topic map if needed; one subscription is
	// made per topic.
	for (QName topic : getMessageTypesByTopics().keySet()) {
	    String subscriptionId = agentNotifier.subscribeOn(realProducerAddress, topic);
	    subscriptionsByTopic.put(topic, subscriptionId);
	}

    }

    @Override
    public void deconnectOnRealProducer() throws Exception {
	// The lookup only finds the notifier when this path equals the one built at connect time; here
	// it uses the inherited collaborationName and knowledgeSpaceName fields.
	String producerAgentEndpointNameNotifier = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/"
		+ RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource)) + "_Notifier";
	AbstractNotifierClient agentNotifier = eventProducerAgentWebService.findImplementationByQueryPath(producerAgentEndpointNameNotifier,
		AbstractNotifierClient.class);

	// call unsubscribe...
	eventProducerAgentWebService.stop(agentNotifier);
	agentHandler.setExternalUrl(null);

	String realProducerAddress = GenericModelHelper.findProperty("endpoint url", dataSource.getProperty()).getValue();

	// Each unsubscribe failure is logged and skipped so the remaining subscriptions are still
	// attempted.
	for (String subscriptionId : subscriptionsByTopic.values()) {
	    try {
		agentNotifier.unsubscribeOn(realProducerAddress, subscriptionId);
	    } catch (Throwable e) {
		LOG.warn(e.getMessage(), e);
	    }

	}
    }

    @Override
    public void destroy() throws Exception {
	String producerAgentEndpointNameNotifier = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/"
		+ RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource)) + "_Notifier";
	AbstractNotifierClient agentNotifier = eventProducerAgentWebService.findImplementationByQueryPath(producerAgentEndpointNameNotifier,
		AbstractNotifierClient.class);
	// Only an agent whose notifier is still registered is disconnected and destroyed; otherwise
	// destroy does nothing.
	if (agentNotifier != null) {
	    deconnectOnRealProducer();
	    eventProducerAgentWebService.destroy(agentNotifier);
	}
    }

    @Override
    protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
	// Each dataset entry becomes one element in order: DOM elements are added as they are, other
	// entries are marshalled by JAXB and their document element kept. A null dataset yields an
	// empty list.
	List<Element> elmts = Collections.synchronizedList(new ArrayList<Element>());
	if (dataset != null) {
	    for (Object obj : dataset.getData().getAny()) {
		if (obj instanceof Element) {
		    elmts.add((Element) obj);
		} else {
		    // Entries that are not DOM elements must be AbstractJaxbObject instances, otherwise
		    // the cast throws ClassCastException.
		    elmts.add(XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) obj).getDocumentElement());
		}
	    }
	}
	return elmts;
    }

    @Override
    protected int getDatasetSize(GJaxbDataset dataset) {
	if (dataset != null) {
	    // Counts raw entries, matching the number of elements createXMLElementsFromDataset builds;
	    // a null dataset counts as 0.
	    return dataset.getData().getAny().size();
	}
	return 0;
    }
}
