/*
 * Turns datasets whose first data entry holds a JSON array of sensor events into datasets of JAXB
 * sensor-event objects, and serves them as a simulated notification producer. The constructor
 * gives the base class a collection name suffixed with the producer name, plus a topic set and
 * namespace parsed from classpath templates. It then converts every incoming dataset, builds the
 * dataset handlers from the converted copies, and swaps the converted copies into the inherited
 * map by key. The JSON JAXB context gains the extra object factory once, when the class loads.
 */
package fr.belmerix.gind.event.producer.simulator.protocol;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.external.sensors.events.model.GJaxbSensorEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.tweet.ObjectFactory;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;

import jakarta.jws.WebService;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

@WebService(serviceName = "producerService", portName = "producerServiceSOAP", targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", endpointInterface = "fr.belmerix.gind.wsn.service.wsnproducer.NotificationProducer")
public class JSONConnectorEventProducerSimulator extends AbstractEventProducerSimulator {

    static {
	try {
	    // Runs once per class load; a failure is rethrown unchecked, so the class fails to
	    // initialize instead of running with a context that cannot map these types.
	    JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
	} catch (Exception e) {
	    throw new RuntimeException(e);
	}
    }

    public JSONConnectorEventProducerSimulator(String jsonEventProducerName, GJaxbNode dataSource, Type type, Map<String, GJaxbDataset> datasets, Map<String, GJaxbDatasetConfiguration> datasetsConfiguration, String address,
	    String storageAddress, String collection) throws Exception {

	// Java requires the super call first, so the topic set and namespace come from the static
	// template readers; collection "events" with producer name "rio" gives the base class
	// "events_rio".
	super(dataSource, type, datasets, datasetsConfiguration, address, storageAddress, collection + "_" + jsonEventProducerName, createTopicset(jsonEventProducerName), createTopicNameSpace(jsonEventProducerName));

	getNotifier().setName(jsonEventProducerName);

	// Convert the raw JSON datasets into XML sensor events
	Map<String, GJaxbDataset> dts = convertJSONArraysToXMLMapleEvents(datasets.values());

	// Initialize the datasets parameters and internals
	datasetsHandlerList = createDatasets(dataSource, dts, datasetsConfiguration, createTopicset(jsonEventProducerName), createTopicNameSpace(jsonEventProducerName));

	// Replace all datasets
	for (Map.Entry<String, GJaxbDataset> entry : this.datasets.entrySet()) {
	    // The inherited map's keys must equal the dataset names, because the converted map is
	    // keyed by getName(); a key with no matching name gets null.
	    entry.setValue(dts.get(entry.getKey()));
	}

    }

    /**
     * Keyed by dataset name, so two datasets sharing a name keep only the last converted one.
     */
    private Map<String, GJaxbDataset> convertJSONArraysToXMLMapleEvents(Collection<GJaxbDataset> values) throws Exception {
	Map<String, GJaxbDataset> data = new HashMap<String, GJaxbDataset>();
	for (GJaxbDataset value : values) {
	    data.put(value.getName(), convertJSONArrayToXMLMapleEvents(value));
	}
	return data;
    }

    /**
     * Reads only the first data entry, whose text content must parse as a JSON array; each element
     * becomes one sensor event in array order, so three elements give three events. With an empty
     * data list, the result carries just the name and the subscription topic, and its data is
     * never set.
     */
    public static GJaxbDataset convertJSONArrayToXMLMapleEvents(GJaxbDataset jsonArray) throws Exception {
	GJaxbDataset res = new GJaxbDataset();
	res.setName(jsonArray.getName());
	if (!jsonArray.getData().getAny().isEmpty()) {
	    res.setName(jsonArray.getName());
	    res.setData(new GJaxbDataset.Data());
	    Element raw = (Element) jsonArray.getData().getAny().get(0);
	    JSONArray array = new JSONArray(raw.getTextContent());
	    for (int i = 0; i < array.length(); i++) {
		JSONObject evJson = array.getJSONObject(i);
		GJaxbSensorEvent evt = null;
		evt = JSONJAXBContext.getInstance().unmarshall(evJson.toString(), GJaxbSensorEvent.class);
		System.out.println("evt : \n " + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(evt)));
		res.getData().getAny().add(evt);

	    }
	}
	res.setTopicToSubscribe(new QName("http://www.mines-albi.fr/rio/SensorEvent_Topic", "SensorEvent_Topic"));

	return res;
    }

    private static GJaxbTopicNamespaceType createTopicNameSpace(String mapleEventProducerName) throws Exception {
	// Looked up through the context class loader; if the template is missing, getResource returns
	// null and openStream throws, which fails construction.
	String buffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("schema/protocol/json_rio_connector/JSONRIOConnectorTopicNS-template.xml").openStream());
	return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicNamespaceType.class);
    }

    private static GJaxbTopicSetType createTopicset(String mapleEventProducerName) throws Exception {
	String buffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("schema/protocol/json_rio_connector/JSONRIOConnectorTopicSet-template.xml").openStream());
	return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(buffer.getBytes())), GJaxbTopicSetType.class);
    }

    /**
     * Empty, so no listener is started for any dataset.
     */
    @Override
    protected void launchListener(String datasetName, GJaxbDatasetHandler newDatasetHandler) {
    }

    @Override
    public void stop() {
	super.stop();
    }
}
