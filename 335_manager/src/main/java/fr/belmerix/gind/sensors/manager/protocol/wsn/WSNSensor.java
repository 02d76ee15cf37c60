/*
 * Exposes an external WS-Notification producer as a sensor. The topics and message types come from
 * the data source's "wsn topics" JSON property, parsed once and cached. Connecting does several
 * things: it registers a notifier endpoint under a path built from the collaboration and knowledge
 * space hash codes and the data source name, publishes its address as the sensor's external URL,
 * and subscribes it to each topic at the producer's "endpoint url". The returned subscription ids
 * are kept by topic so that disconnecting can unsubscribe them. The notifier then feeds incoming
 * notifications back through listen.
 */
package fr.belmerix.gind.sensors.manager.protocol.wsn;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(portName = "producerServiceSOAP", serviceName = "producerService", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", wsdlLocation = "wsdl/producer.wsdl", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class WSNSensor extends AbstractSensor {

	private static Logger LOG = LoggerFactory.getLogger(WSNSensor.class);

	// cache to optimize finding
	private Map<QName, List<QName>> messageTypesBytopics = null;

	// subscriptionIds for unsubscribe
	private Map<QName, String> subscriptionsByTopic = new HashMap<QName, String>();

	public WSNSensor(SensorManagerWebService eventSensorWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context,
			GJaxbSensorUIConfiguration providerAgentUiConfiguration) throws Exception {
		super(eventSensorWebService, dataSource, collaborationName, knowledgeSpaceName, context, providerAgentUiConfiguration);
	}

	@Override
	public Map<QName, List<QName>> getMessageTypesByTopics() {
		// Built on the first call only; later changes to the data source property are not seen.
		if (messageTypesBytopics == null) {
			messageTypesBytopics = new HashMap<QName, List<QName>>();
			// Each entry of the outer array is itself a property array holding a "topic" and a
			// "message types" array.
			JSONArray arrays = new JSONArray(GenericModelHelper.findProperty("wsn topics", dataSource.getProperty()).getValue());
			for (int i = 0; i < arrays.length(); i++) {
				JSONArray topicArray = arrays.getJSONArray(i);
				List<GJaxbProperty> wsnTopicProp = GenericModelHelper.convertJSONArrayToPropertyList(topicArray);
				// QName.valueOf accepts "{namespace}local" or a bare local name.
				QName topic = QName.valueOf(GenericModelHelper.findProperty("topic", wsnTopicProp).getValue());
				List<QName> msgTypes = new ArrayList<QName>();
				JSONArray msgTypeArrays = new JSONArray(GenericModelHelper.findProperty("message types", wsnTopicProp).getValue());
				if (msgTypeArrays.length() > 0) {
					for (int j = 0; j < msgTypeArrays.length(); j++) {
						JSONArray msgTypeArray = msgTypeArrays.getJSONArray(j);
						List<GJaxbProperty> wsnMsgTypeProp = GenericModelHelper.convertJSONArrayToPropertyList(msgTypeArray);
						QName msgType = QName.valueOf(GenericModelHelper.findProperty("message type", wsnMsgTypeProp).getValue());
						msgTypes.add(msgType);
					}
				}

				// A topic listed twice keeps only the message types of its last entry.
				messageTypesBytopics.put(topic, msgTypes);
			}
		}
		return messageTypesBytopics;
	}

	@Override
	public void connectOnRealProducer(String collaborationName, String knowledgeSpaceName) throws Exception {

		// connect notification of real producer
		String reponseEndPointName = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource))
				+ "_Notifier";
		// The path is built from hash codes. For example, collaboration "a" and knowledge space
		// "b" give "97/98/<name>_Notifier", because "a".hashCode() is 97 and "b".hashCode() is 98.
		String reponseUrlAddress = SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, eventSensorWebService.getHost(), eventSensorWebService.getPort(),
				eventSensorWebService.getProxyPort(), reponseEndPointName);

		// An endpoint already registered at this path is reused, so reconnecting does not start a
		// second notifier.
		AbstractNotifierClient agentNotifier = eventSensorWebService.findImplementationByQueryPath(reponseEndPointName, AbstractNotifierClient.class);
		if (agentNotifier == null) {
			agentNotifier = new WSNSensorNotifierClient(reponseUrlAddress, this, collaborationName, knowledgeSpaceName);
			eventSensorWebService.start(reponseEndPointName, agentNotifier, false);
		}

		// Update url
		sensorModel.setExternalUrl(agentNotifier.getAddress());
		// The exposed URL is the notifier's address, even when no producer subscription is made
		// below.
		LOG.info("New sensor exposed at: {}", sensorModel.getExternalUrl());

		// exec subscription(s)
		String realProducerAddress = GenericModelHelper.findProperty("endpoint url", dataSource.getProperty()).getValue();
		// Without a producer address, no subscription is made and the map of subscription ids
		// stays unchanged.
		if (realProducerAddress != null && !realProducerAddress.isBlank()) {

			for (QName topic : this.getMessageTypesByTopics().keySet()) {
				String subscriptionId = agentNotifier.subscribeOn(realProducerAddress, topic);
				// One subscription per topic; a new id for the same topic replaces the stored one.
				this.subscriptionsByTopic.put(topic, subscriptionId);
			}
		}
	}

	@Override
	public void deconnectOnRealProducer() throws Exception {
		// unconnect notification of real producer
		String reponseEndPointName = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource))
				+ "_Notifier";
		// The path is rebuilt from the instance fields, so it matches the one from connect only
		// when connect was called with these same names.
		AbstractNotifierClient agentNotifier = eventSensorWebService.findImplementationByQueryPath(reponseEndPointName, AbstractNotifierClient.class);
		eventSensorWebService.stop(agentNotifier);

		sensorModel.setExternalUrl(null);

		// exec unsubscription(s)
		String realProducerAddress = GenericModelHelper.findProperty("endpoint url", dataSource.getProperty()).getValue();
		// Each stored subscription is unsubscribed separately; a failure is logged and the loop
		// moves on to the rest.
		for (String subscriptionId : this.subscriptionsByTopic.values()) {
			try {
				agentNotifier.unsubscribeOn(realProducerAddress, subscriptionId);
			} catch (Throwable e) {
				LOG.warn(e.getMessage(), e);
			}
		}
	}

	@Override
	public void stop() throws Exception {
		// unconnect notification of real producer
		String reponseEndPointName = collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(dataSource))
				+ "_Notifier";
		AbstractNotifierClient agentNotifier = eventSensorWebService.findImplementationByQueryPath(reponseEndPointName, AbstractNotifierClient.class);
		// Disconnects only when a notifier is registered at the computed path; otherwise stop does
		// nothing.
		if (agentNotifier != null) {
			this.deconnectOnRealProducer();
			eventSensorWebService.stop(agentNotifier);
		}
	}
}
