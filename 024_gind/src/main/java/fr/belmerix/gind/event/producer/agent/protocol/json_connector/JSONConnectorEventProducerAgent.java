/*
 * Turns JSON sensor events, posted by an outside producer over HTTP, into XML notifications on a
 * single sensor topic. connectOnRealProducer starts a Jersey server on a Grizzly HTTP server,
 * which exposes SensorsEventsResource, and gives the agent handler the URL the producer should
 * post to. The resource finds its agent through the "jsonAgent" configuration property and sends
 * each event through it. Datasets are handled as a JSON array stored as the text of their first
 * element; that array is converted item by item into XML elements. The HTTP server is a static
 * field, so all agents of this class share one.
 */
package fr.belmerix.gind.event.producer.agent.protocol.json_connector;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.event.producer.agent.protocol.AbstractEventProducerAgent;
import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbModeType;
import fr.belmerix.gind.event.event_producer_agent.data.GJaxbProducerAgentUIConfiguration;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.json.JSONArray;
import org.w3c.dom.Element;

@WebService(portName = "producerServiceSOAP", serviceName = "producerService", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", wsdlLocation = "wsdl/producer.wsdl", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class JSONConnectorEventProducerAgent extends AbstractEventProducerAgent {
	/**
	 * Each event published on SENSOR_TOPIC has this element name, which is the only message type
	 * this agent declares.
	 */
	private static final QName MESSAGE_TYPE = new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent");

	// TOPIC
	public static QName SENSOR_TOPIC = new QName("http://www.mines-albi.fr/rio/SensorEvent_Topic", "SensorEvent_Topic");

	// HTTP server receiving JSON sensor events, shared by all agents
	private static HttpServer WEB_APP = null;

	public JSONConnectorEventProducerAgent(EventProducersAgentManagerWebService eventProducerAgentWebService, GJaxbNode dataSource, String collaborationName, String knowledgeSpaceName, List<GJaxbProperty> context,
			GJaxbModeType mode, GJaxbProducerAgentUIConfiguration providerAgentUiConfiguration) throws Exception {
		super(eventProducerAgentWebService, dataSource, collaborationName, knowledgeSpaceName, context, mode, providerAgentUiConfiguration);
		// The notifier takes the agent's name, so outgoing notifications can be told apart per
		// agent.
		getNotifier().setName(producerAgentName);
	}

	@Override
	public Map<QName, List<QName>> getMessageTypesByTopics() {
		Map<QName, List<QName>> messageTypesByTopics = new HashMap<>();
		messageTypesByTopics.put(SENSOR_TOPIC, Arrays.asList(MESSAGE_TYPE));
		return messageTypesByTopics;
	}

	@Override
	public void connectOnRealProducer(String collaborationName, String knowledgeSpaceName) throws Exception {
		String host = eventProducerAgentWebService.getContext().get("host").toString();
		int port = Integer.parseInt(eventProducerAgentWebService.getContext().get("json_connector_listener_port").toString());
		String base_uri = "http://" + host + ":" + port + "/";

		String pretty_address = IPUtil.createPrettyHost(host, port, null);

		// The server is created only once. Agents that connect later reuse it, and the "jsonAgent"
		// property still points to the agent that created it.
		if (WEB_APP == null) {
			ResourceConfig rc = new ResourceConfig().register(SensorsEventsResource.class);

			Map<String, Object> mapProp = new HashMap<>();
			mapProp.put("jsonAgent", this);
			rc.setProperties(mapProp);

			rc.register(JacksonFeature.class);
			// Jersey tracing is turned on for every request, at its most detailed level.
			rc.property("jersey.config.server.tracing.type", "ALL");
			rc.property("jersey.config.server.tracing.threshold", "VERBOSE");

			WEB_APP = GrizzlyHttpServerFactory.createHttpServer(URI.create(base_uri), rc);
		}

		// Address to which the real producer posts its sensor events
		agentHandler.setExternalUrl(pretty_address + "/jsonConnector/" + RegExpHelper.toRegexFriendlyName(producerAgentName) + "/event/sensorEvent");
	}

	@Override
	public void deconnectOnRealProducer() throws Exception {

	}

	@Override
	public void destroy() throws Exception {
		// Because the server is static, destroying any agent shuts it down for all of them, and
		// the next connect builds a new one.
		if (WEB_APP != null) {
			WEB_APP.shutdownNow();
			WEB_APP = null;
		}
	}

	@Override
	protected List<Element> createXMLElementsFromDataset(GJaxbDataset dataset) throws Exception {
		List<Element> elmts = Collections.synchronizedList(new ArrayList<Element>());

		if (dataset != null) {
			// The JSON text must be in the first element of the dataset's data. An empty element
			// list makes get(0) throw.
			Element raw = (Element) dataset.getData().getAny().get(0);

			JSONArray sensorEventArrays = new JSONArray(raw.getTextContent());

			// Every array item becomes one XML element, so text holding two objects gives two
			// elements. A null dataset gives an empty list.
			for (int i = 0; i < sensorEventArrays.length(); i++) {
				GJaxbSensorEvent sensorEvent = JSONJAXBContext.getInstance().unmarshall(sensorEventArrays.get(i).toString(), GJaxbSensorEvent.class);
				elmts.add(XMLJAXBContext.getInstance().marshallAnyElement(sensorEvent).getDocumentElement());
			}
		}
		return elmts;
	}

	@Override
	protected int getDatasetSize(GJaxbDataset dataset) {
		if (dataset != null) {
			Element raw = (Element) dataset.getData().getAny().get(0);

			JSONArray sensorEventArrays = new JSONArray(raw.getTextContent());
			return sensorEventArrays.length();
		} else {
			return 0;
		}
	}

}
