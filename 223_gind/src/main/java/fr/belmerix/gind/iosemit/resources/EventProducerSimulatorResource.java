package fr.belmerix.gind.iosemit.resources;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducerSimulatorManagerClient;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbConfig;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer.DataSet;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer.DataSetConfiguration;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer.Protocol;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer.Protocol.Wsn.TopicNamespace;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducer.Protocol.Wsn.TopicSet;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbCreateEventProducerResponse;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbEmissions;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbEvent;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbGetInformations;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbGetInformationsResponse;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbLaunchDataSetOnTopicOfEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbStartEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbStopEventProducer;
import fr.weltavo.emac.event.event_producer_simulator.ObjectFactory;

import io.dropwizard.auth.Auth;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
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
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    private EventProducerSimulatorManagerClient epsClient = null;
    private StorageClient storageClient = null;
    private NotificationConsumerWebService consumer = null;
    private List<String> subscriptionIds = Collections.synchronizedList(new ArrayList<String>());
    private AbstractNotifierClient notifier = null;

    public EventProducerSimulatorResource(Configuration conf, NotificationConsumerWebService consumer, AbstractNotifierClient notifier) {
        epsClient = new EventProducerSimulatorManagerClient((String) conf.getProperties().get("event-producer-simulator-manager-server"));
        storageClient = new StorageClient((String) conf.getProperties().get("storage"));
        this.consumer = consumer;
        this.notifier = notifier;
    }

    @POST
    @Path("/createEventProducer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String createEventProducer(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("createEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** createEventProducer");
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

            String type = (String) jsonObject.get("type");

            GJaxbCreateEventProducer request = new GJaxbCreateEventProducer();
            request.setId(id);
            request.setName(collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode() + "/" + name.replace(" ", "_"));

            request.setProtocol(new Protocol());
            if ("WSN".equals(protocol)) {
                TopicSet topicSet = getTopicSet(collaborationName, knowledgeSpaceName, topicsetURL);
                TopicNamespace topicNamespace = getTopicNamespace(collaborationName, knowledgeSpaceName, topicnamespaceURL);
                request.getProtocol().setWsn(new Protocol.Wsn());
                request.getProtocol().getWsn().setTopicSet(topicSet);
                request.getProtocol().getWsn().setTopicNamespace(topicNamespace);
            } else if ("Twitter".equals(protocol)) {
                request.getProtocol().setTwitter(new Protocol.Twitter());
                if ("SIMULATED".equals(type)) {
                    request.getProtocol().getTwitter().setSimulated(true);
                } else {
                    request.getProtocol().getTwitter().setSimulated(false);
                }
                request.getProtocol().getTwitter().setKeywords(filter);
                request.getProtocol().getTwitter().setTwitterKey(new AES().encrypt(user.getTwitterConsumerKey() + "@@@" + user.getTwitterConsumerSecret() + "@@@" + user.getTwitterToken() + "@@@" + user.getTwitterTokenSecret()));
            } else {
                throw new Exception("Protocol not take into account");
            }

            if (datasetURL != null) {
                DataSet dataset = getDataset(collaborationName, knowledgeSpaceName, datasetURL);
                request.getDataSet().add(dataset);
            }
            if (datasetConfigurationURL != null) {
                DataSetConfiguration datasetConfiguration = getDatasetConfiguration(collaborationName, knowledgeSpaceName, datasetConfigurationURL);
                request.getDataSetConfiguration().add(datasetConfiguration);
            }

            GJaxbCreateEventProducerResponse response = epsClient.createEventProducer(request);
            resp.put("url", response.getUrl());
            resp.put("queryPath", request.getName());
            JSONArray events = new JSONArray();
            for (GJaxbEvent event : response.getEvent()) {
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
    public String startEventProducer(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("startEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** startEventProducer");
            String address = (String) jsonObject.get("address");
            GJaxbStartEventProducer request = new GJaxbStartEventProducer();
            request.setUrl(address);
            epsClient.startEventProducer(request);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return resp.toString();
    }

    @POST
    @Path("/stopEventProducer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String stopEventProducer(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("stopEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("*********************************** stopEventProducer");
            String address = (String) jsonObject.get("address");
            for (String subscriptionId : subscriptionIds) {
                ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).unsubscribeOn(address, subscriptionId);
            }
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
    public String launchDataSetOnTopic(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("createEventProducer");
        JSONObject resp = new JSONObject();
        try {
            System.out.println("******************************** createEventProducer");
            String address = (String) jsonObject.get("address");
            Integer period = null;
            if (jsonObject.get("period") != null) {
                period = Integer.parseInt(String.valueOf(jsonObject.get("period")));
            }
            List<Long> time = null;
            if (jsonObject.get("time") != null) {
                time = (List<Long>) jsonObject.get("time");
            }
            QName topic = QName.valueOf((String) jsonObject.get("topic"));

            String subscriptionId = ((AbstractNotifierClient) consumer.getImplementation(notifier.getClass())).subscribeOn(address, topic);
            subscriptionIds.add(subscriptionId);

            GJaxbConfig config = new GJaxbConfig();
            config.setEmissions(new GJaxbEmissions());

            if (period != null) {
                config.getEmissions().setPeriod(period);
            }
            if (time != null) {
                config.getEmissions().getTime().addAll(time);
            }

            config.setTopic(topic);

            GJaxbLaunchDataSetOnTopicOfEventProducer request = new GJaxbLaunchDataSetOnTopicOfEventProducer();
            request.setUrl(address);
            request.setTopic(topic);
            request.setConfig(config);
            epsClient.launchDataSetOnTopicOfEventProducer(request);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return resp.toString();
    }

    @POST
    @Path("/getInformations")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String getInformations(@Auth(required = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("getInformations");
        String res = null;
        try {
            GJaxbGetInformations request = new GJaxbGetInformations();
            GJaxbGetInformationsResponse response = epsClient.getInformations(request);
            res = JSONJAXBContext.getInstance().marshallAnyElement(response);
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return res;
    }

    private DataSet getDataset(String collaborationName, String knowledgeSpaceName, String datasetURL) throws Exception {
        DataSet dataset = new DataSet();
        GJaxbQuery queryRequest = new GJaxbQuery();
        queryRequest.setCollection(collaborationName + "__" + knowledgeSpaceName + "__attachements");
        String query = JSONPrettyPrinter.createPrettyJSON(new JSONObject().put("attachment.id", datasetURL.replace("\\", "/")).toString());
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
            dataset.setAny((Element) doc.getDocumentElement());
        }
        return dataset;
    }

    private DataSetConfiguration getDatasetConfiguration(String collaborationName, String knowledgeSpaceName, String datasetConfigurationURL) throws Exception {
        DataSetConfiguration datasetConfiguration = new DataSetConfiguration();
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
            datasetConfiguration.setAny((Element) doc.getDocumentElement());
        }
        return datasetConfiguration;
    }

    private TopicNamespace getTopicNamespace(String collaborationName, String knowledgeSpaceName, String topicnamespaceURL) throws Exception {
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
            topicNamespace.setAny((Element) doc.getDocumentElement());
        }
        return topicNamespace;
    }

    private TopicSet getTopicSet(String collaborationName, String knowledgeSpaceName, String topicsetURL) throws Exception {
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
            topicSet.setAny((Element) doc.getDocumentElement());
        }
        return topicSet;
    }
}
