/*
 * Exposes POST endpoints under a per-application path that pass JSON requests on to a remote event
 * producer simulator manager and return JSON. createEventProducer builds a creation request from
 * the JSON fields, loading topic set, topic namespace, dataset and dataset configuration files
 * from the storage service's attachment collection; the four private loaders repeat the same
 * query-and-parse steps. launchDataSetOnTopic subscribes the notifier to a producer's topic before
 * asking the simulator to play a dataset, and records each subscription id with its producer
 * address in two shared synchronized collections. stopEventProducer reads those collections to
 * unsubscribe everything tied to an address before stopping the producer. Every endpoint wraps any
 * failure in a GindWebApplicationException with status 500.
 */
package fr.belmerix.gind.iosemit.resources;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducerSimulatorManagerClient;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.users.DWUser;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer.Data;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer.DataSourceModel;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer.Protocol;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer.Protocol.Wsn.TopicNamespace;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducer.Protocol.Wsn.TopicSet;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbDatasetHandler;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformations;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbGetInformationsResponse;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbPlayDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.GJaxbStopEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.data.ObjectFactory;

import io.dropwizard.auth.Auth;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;

import org.bson.Document;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

@Path("/{genericApplication}/eventProducerSimulator")
@Produces(MediaType.APPLICATION_JSON)
public class EventProducerSimulatorResource {
    static {
        try {
            // Registers the simulator's JAXB object factory with the shared JSON context, so
            // marshallAnyElement can later turn simulator responses and dataset handlers into
            // JSON.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (SOAException e) {
            // A registration failure is rethrown unchecked, so initialization of this class fails
            // and the resource cannot be used at all.
            throw new RuntimeException(e);
        }
    }

    /**
     * Both clients are built once in the constructor and reused by every request.
     */
    private EventProducerSimulatorManagerClient epsClient = null;
    private StorageClient storageClient = null;
    private NotificationConsumerWebService consumer = null;
    /**
     * Collections.synchronizedList guards single calls only, so stopEventProducer iterates it
     * inside a synchronized block on this same list object.
     */
    private List<String> subscriptionIds = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Maps each subscription id to the producer address it was made on; stopEventProducer uses it
     * to pick the subscriptions to cancel for one producer.
     */
    private Map<String, String> subscriptionAddresses = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Only its class is used, as the key that looks up the matching notifier implementation
     * registered in the consumer.
     */
    private AbstractNotifierClient notifier = null;

    public EventProducerSimulatorResource(Configuration conf, NotificationConsumerWebService consumer, AbstractNotifierClient notifier) throws Exception {
        // Both server addresses come from configuration properties and are cast to String, so a
        // non-string value fails construction with a ClassCastException.
        epsClient = new EventProducerSimulatorManagerClient((String) conf.getProperties().get("event-producer-simulator-manager-server"));
        storageClient = new StorageClient((String) conf.getProperties().get("storage"));
        this.consumer = consumer;
        this.notifier = notifier;
    }

    @POST
    @Path("/createEventProducer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String createEventProducer(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("createEventProducer");
        // Stays empty if anything fails, because the catch block throws instead of returning.
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** createEventProducer");
            // Every field is cast to String, so a JSON number or object in any of them raises a
            // ClassCastException, which becomes a 500 response.
            String collaborationName = (String) jsonObject.get("collaborationName");
            String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
            String id = (String) jsonObject.get("id");
            String name = (String) jsonObject.get("name");
            String topicsetURL = (String) jsonObject.get("topicsetURL");
            String topicnamespaceURL = (String) jsonObject.get("topicnamespaceURL");
            String datasetURL = (String) jsonObject.get("datasetURL");
            String datasetConfigurationURL = (String) jsonObject.get("datasetConfigurationURL");
            String protocol = (String) jsonObject.get("protocol");
            String filter = (String) jsonObject.get("filter");

            // Only the exact value "SIMULATED" gives type "simulated"; any other value, including
            // null, gives "real".
            String type = (String) jsonObject.get("type");

            GJaxbCreateEventProducer request = new GJaxbCreateEventProducer();
            // the data source: its id, its name (the producer's endpoint) and whether it replays its datasets
            GJaxbNode source = new GJaxbNode();
            source.setId(id);
            // The two names go in as Java string hash codes, so for collaboration "ab", knowledge
            // space "ks" and name "My Sensor" the value is "3105/3432/My_Sensor"; a hash can be
            // negative, and a null collaboration or knowledge space name throws here.
            source.getProperty().add(property("name", collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + name.replace(" ", "_")));
            source.getProperty().add(property("type", "SIMULATED".equals(type) ? "simulated" : "real"));
            request.setDataSourceModel(new DataSourceModel());
            request.getDataSourceModel().setNode(source);

            request.setProtocol(new Protocol());
            // Protocol matching is exact and case-sensitive; anything other than "WSN" or
            // "Twitter", including null, ends at the exception below.
            if ("WSN".equals(protocol)) {
                TopicSet topicSet = getTopicSet(collaborationName, knowledgeSpaceName, topicsetURL);
                TopicNamespace topicNamespace = getTopicNamespace(collaborationName, knowledgeSpaceName, topicnamespaceURL);
                request.getProtocol().setWsn(new Protocol.Wsn());
                request.getProtocol().getWsn().setTopicSet(topicSet);
                request.getProtocol().getWsn().setTopicNamespace(topicNamespace);
            } else if ("Twitter".equals(protocol)) {
                request.getProtocol().setTwitter(new Protocol.Twitter());
                // The user's four Twitter credentials are joined with "@@@" as separator, in the
                // order consumer key, consumer secret, token, token secret, and the joined string
                // is sent only after being passed through AES encrypt.
                request.getProtocol().getTwitter().setTwitterKey(new AES().encrypt(user.getUser().getTwitterConsumerKey() + "@@@" + user.getUser().getTwitterConsumerSecret() + "@@@" + user.getUser().getTwitterToken() + "@@@" + user.getUser().getTwitterTokenSecret()));
            } else {
                throw new Exception("Protocol not take into account");
            }

            // The dataset is optional, and a dataset configuration is applied only when a dataset
            // is also given; a configuration URL alone is ignored.
            if (datasetURL != null) {
                Data dataset = getDataset(collaborationName, knowledgeSpaceName, datasetURL);
                if (datasetConfigurationURL != null) {
                    dataset.setDatasetConfiguration(getDatasetConfiguration(collaborationName, knowledgeSpaceName, datasetConfigurationURL));
                }
                request.getData().add(dataset);
            }

            // The simulator creates the producer and returns its URL together with the dataset
            // handlers it set up.
            GJaxbCreateEventProducerResponse response = epsClient.createEventProducer(request);
            resp.put("url", response.getUrl());
            // the producer's endpoint, the address of its notifications that the log notifier answers by
            resp.put("queryPath", response.getUrl().substring(response.getUrl().indexOf("/", "http://".length()) + 1));
            JSONArray events = new JSONArray();
            // Each handler is marshalled to its own JSON string, and the array is itself stored as
            // a string, so the client has to parse "events" as JSON and then each element again.
            for (GJaxbDatasetHandler event : response.getDatasetHandler()) {
                events.put(JSONJAXBContext.getInstance().marshallAnyElement(event));
            }
            resp.put("events", events.toString());
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return resp.toString();
    }

    @POST
    @Path("/startEventProducer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String startEventProducer(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("startEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** startEventProducer");
            String address = (String) jsonObject.get("address");
            GJaxbStartEventProducer request = new GJaxbStartEventProducer();
            // The address is the producer URL; the simulator uses it to find the producer to
            // start.
            request.setUrl(address);
            epsClient.startEventProducer(request);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        // Nothing is added to resp, so success always returns "{}".
        return resp.toString();
    }

    @POST
    @Path("/stopEventProducer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String stopEventProducer(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("stopEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** stopEventProducer");
            String address = (String) jsonObject.get("address");
            List<String> toUnsubscribe = new ArrayList<String>();
            // Matching ids are only collected under the lock; the remote unsubscribe calls run
            // after it is released, so other requests are not held up by network calls.
            synchronized (subscriptionIds) {
                for (String subscriptionId : subscriptionIds) {
                    String owner = subscriptionAddresses.get(subscriptionId);
                    if (owner != null && owner.equals(address)) {
                        toUnsubscribe.add(subscriptionId);
                    }
                }
            }
            // If an unsubscribe throws, the loop stops, ids not yet handled stay recorded, and the
            // stop request is never sent.
            for (String subscriptionId : toUnsubscribe) {
                ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).unsubscribeOn(address, subscriptionId);
                subscriptionIds.remove(subscriptionId);
                subscriptionAddresses.remove(subscriptionId);
            }
            // The producer is stopped only after all its recorded subscriptions have been
            // cancelled.
            GJaxbStopEventProducer request = new GJaxbStopEventProducer();
            request.setUrl(address);
            epsClient.stopEventProducer(request);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return resp.toString();
    }

    @POST
    @Path("/launchDataSetOnTopic")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String launchDataSetOnTopic(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("createEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("******************************** createEventProducer");
            String address = (String) jsonObject.get("address");
            // QName.valueOf reads "{namespace}local" form, so "{urn:ex}temp" gives namespace
            // "urn:ex" and local part "temp"; a string without braces is a local name with no
            // namespace, and a null topic throws.
            QName topic = QName.valueOf((String) jsonObject.get("topic"));

            // The subscription is made before the dataset is played, so the notifier is already
            // listening when the first events are emitted.
            String subscriptionId = ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).subscribeOn(address, topic);
            // The address is stored before the id is listed, so any id that stopEventProducer sees
            // in the list already has its address in the map.
            subscriptionAddresses.put(subscriptionId, address);
            subscriptionIds.add(subscriptionId);

            // the dataset of the producer that is played on that topic, at the period or the times the request gives
            GJaxbDatasetHandler dataset = new GJaxbDatasetHandler();
            dataset.setName((String) jsonObject.get("dataset"));
            dataset.getTopicToSubscribe().add(topic);
            dataset.setDatasetConfiguration(new GJaxbDatasetConfiguration());
            dataset.getDatasetConfiguration().setEmissions(new GJaxbDatasetConfiguration.Emissions());
            if (jsonObject.get("period") != null) {
                // Going through String.valueOf accepts both 5 and "5"; a fractional value such as
                // 5.5 fails Integer.parseInt and ends as a 500 response.
                dataset.getDatasetConfiguration().getEmissions().setPeriod(Integer.parseInt(String.valueOf(jsonObject.get("period"))));
            }
            if (jsonObject.get("time") != null) {
                dataset.getDatasetConfiguration().getEmissions().setFrequency(new GJaxbDatasetConfiguration.Emissions.Frequency());
                // The "time" value must be a JSON array of numbers; each element is cast to Number
                // and cut to a long, so 1.9 becomes 1.
                for (Object time : (List<?>) jsonObject.get("time")) {
                    dataset.getDatasetConfiguration().getEmissions().getFrequency().getTime().add(((Number) time).longValue());
                }
            }

            GJaxbPlayDataSetOnTopicOfEventProducer request = new GJaxbPlayDataSetOnTopicOfEventProducer();
            request.setUrl(address);
            request.setDatasetHandler(dataset);
            // The request names the producer by its URL and carries the one dataset handler built
            // above.
            epsClient.playDataSetOnTopicOfEventProducer(request);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        // Returns "{}" on success; the subscription stays recorded until stopEventProducer runs
        // for the same address.
        return resp.toString();
    }

    @POST
    @Path("/getInformations")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String getInformations(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("getInformations");
        // Set only on success, since any failure throws before the return.
        String res = null;
        try {
            GJaxbGetInformations request = new GJaxbGetInformations();
            // The request carries no parameters; the whole response is marshalled to JSON as it
            // comes back.
            GJaxbGetInformationsResponse response = epsClient.getInformations(request);
            res = JSONJAXBContext.getInstance().marshallAnyElement(response);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return res;
    }

    /**
     * Builds one name/value property for the data source node.
     */
    private static GJaxbProperty property(String name, String value) {
        GJaxbProperty property = new GJaxbProperty();
        property.setName(name);
        property.setValue(value);
        return property;
    }

    private Data getDataset(String collaborationName, String knowledgeSpaceName, String datasetURL) throws Exception {
        Data dataset = new Data();
        GJaxbQuery queryRequest = new GJaxbQuery();
        // Attachments are looked up in a per-collaboration, per-knowledge-space collection, e.g.
        // "c1" and "ks" give "c1__ks__attachements".
        queryRequest.setCollection(collaborationName + "__" + knowledgeSpaceName + "__attachements");
        // Backslashes are turned into slashes before matching on attachment.id, so "data\\set.xml"
        // is searched as "data/set.xml".
        String query = JSONPrettyPrinter.createPrettyJSON(new JSONObject().put("attachment.id", datasetURL.replace("\\", "/")).toString());
        queryRequest.setQuery(query);
        GJaxbQueryResponse queryResponse = storageClient.query(queryRequest);
        // Only the first matching attachment is used; further matches are ignored.
        if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
            Element foundattach = (Element) queryResponse.getAny().get(0);
            // The element's text is JSON; its "attachment" subdocument holds the uploaded file's
            // content as a string in "file".
            final Document docA = Document.parse(foundattach.getTextContent());
            Document attachment = (Document) docA.get("attachment");
            String buffer = attachment.getString("file");
            DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
            // external entities in uploaded files are not resolved
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // The string is turned into bytes with the platform default charset before XML
            // parsing.
            org.w3c.dom.Document doc = builder.parse(new ByteArrayInputStream(buffer.getBytes()));
            dataset.setDataset(XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbDataset.class));
        }
        // With no match the returned Data carries no dataset, and the producer is still created.
        return dataset;
    }

    private GJaxbDatasetConfiguration getDatasetConfiguration(String collaborationName, String knowledgeSpaceName, String datasetConfigurationURL) throws Exception {
        // Stays null when no attachment matches, and that null is then set as the dataset's
        // configuration.
        GJaxbDatasetConfiguration datasetConfiguration = null;
        GJaxbQuery queryRequest = new GJaxbQuery();
        queryRequest.setCollection(collaborationName + "__" + knowledgeSpaceName + "__attachements");
        String query = JSONPrettyPrinter
                .createPrettyJSON(new JSONObject().put("attachment.id", datasetConfigurationURL.replace("\\", "/")).toString());
        queryRequest.setQuery(query);
        GJaxbQueryResponse queryResponse = storageClient.query(queryRequest);
        if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
            Element foundattach = (Element) queryResponse.getAny().get(0);
            final Document docA = Document.parse(foundattach.getTextContent());
            Document attachment = (Document) docA.get("attachment");
            String buffer = attachment.getString("file");
            DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
            // external entities in uploaded files are not resolved
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            org.w3c.dom.Document doc = builder.parse(new ByteArrayInputStream(buffer.getBytes()));
            // Unlike the topic set and namespace loaders, the XML is unmarshalled into a typed
            // configuration object instead of being kept as a raw element.
            datasetConfiguration = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbDatasetConfiguration.class);
        }
        return datasetConfiguration;
    }

    private TopicNamespace getTopicNamespace(String collaborationName, String knowledgeSpaceName, String topicnamespaceURL) throws Exception {
        // Returned even with no matching attachment, in which case it carries no content.
        TopicNamespace topicNamespace = new TopicNamespace();

        GJaxbQuery queryRequest = new GJaxbQuery();
        queryRequest.setCollection(collaborationName + "__" + knowledgeSpaceName + "__attachements");
        String query = JSONPrettyPrinter
                .createPrettyJSON(new JSONObject().put("attachment.id", topicnamespaceURL.replace("\\", "/")).toString());
        queryRequest.setQuery(query);
        GJaxbQueryResponse queryResponse = storageClient.query(queryRequest);
        if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
            Element foundattach = (Element) queryResponse.getAny().get(0);
            final Document docA = Document.parse(foundattach.getTextContent());
            Document attachment = (Document) docA.get("attachment");
            String buffer = attachment.getString("file");
            DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
            // external entities in uploaded files are not resolved
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            org.w3c.dom.Document doc = builder.parse(new ByteArrayInputStream(buffer.getBytes()));
            // The file's root element is passed through untouched as the namespace content.
            topicNamespace.setAny(doc.getDocumentElement());
        }
        return topicNamespace;
    }

    private TopicSet getTopicSet(String collaborationName, String knowledgeSpaceName, String topicsetURL) throws Exception {
        // Returned even with no matching attachment, in which case it carries no content.
        TopicSet topicSet = new TopicSet();

        GJaxbQuery queryRequest = new GJaxbQuery();
        queryRequest.setCollection(collaborationName + "__" + knowledgeSpaceName + "__attachements");
        String query = JSONPrettyPrinter.createPrettyJSON(new JSONObject().put("attachment.id", topicsetURL.replace("\\", "/")).toString());
        queryRequest.setQuery(query);
        GJaxbQueryResponse queryResponse = storageClient.query(queryRequest);
        if (queryResponse.getAny() != null && !queryResponse.getAny().isEmpty()) {
            Element foundattach = (Element) queryResponse.getAny().get(0);
            final Document docA = Document.parse(foundattach.getTextContent());
            Document attachment = (Document) docA.get("attachment");
            String buffer = attachment.getString("file");
            DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
            // external entities in uploaded files are not resolved
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            org.w3c.dom.Document doc = builder.parse(new ByteArrayInputStream(buffer.getBytes()));
            // The file's root element is passed through untouched as the topic set content.
            topicSet.setAny(doc.getDocumentElement());
        }
        return topicSet;
    }
}
