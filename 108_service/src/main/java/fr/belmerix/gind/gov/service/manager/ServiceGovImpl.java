/*
 * Keeps a registry of service descriptions in a storage collection as JSON documents and answers
 * lookups by id, by implementation and by service QName. A publish first looks the service up by
 * its QName, so the same entry is either put new or updated in place; a query that finds two
 * entries with one QName is an error. Publish, update and unpublish each announce the change on
 * background threads, and a first publish also fetches the service's WSDL and passes its schemas
 * to the data registry. Synchronizing with a workflow engine sends one event per process the
 * engine lists, subscribes to the engine, and records its address; later deploys go to the first
 * address recorded.
 */
package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbPublishServiceEvent;
import fr.belmerix.gind.eventtype.GJaxbUnpublishServiceEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateServiceEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateWFEvent;
import fr.belmerix.gind.gov.data.manager.DataGovImpl;
import fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOM;
import fr.belmerix.gind.gov.service_gov.GJaxbDeploy;
import fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementation;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQName;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFrameworkType;
import fr.belmerix.gind.gov.service_gov.GJaxbGetService;
import fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWith;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse;
import fr.belmerix.gind.gov.service_gov.ObjectFactory;
import fr.belmerix.gind.gov.service_model.GJaxbService;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbGetProcessResponse;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.GJaxbPackage;
import fr.belmerix.gind.workflow.engine.proc.deployer.WFEventConvertor;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;
import fr.weltavo.emac.gov.service_gov.DeployFault;
import fr.weltavo.emac.gov.service_gov.FindServiceByImplementationFault;
import fr.weltavo.emac.gov.service_gov.FindServiceByQNameFault;
import fr.weltavo.emac.gov.service_gov.PublishFault;
import fr.weltavo.emac.gov.service_gov.ServiceGov;
import fr.weltavo.emac.gov.service_gov.SynchronizedWithFault;
import fr.weltavo.emac.gov.service_gov.UnpublishFault;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

@WebService(serviceName = "service-gov", portName = "service-govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", endpointInterface = "fr.weltavo.emac.gov.service_gov.ServiceGov")
public class ServiceGovImpl implements ServiceGov {
    private static final Logger LOG = Logger.getLogger(ServiceGovImpl.class.getName());

    static {
        // Registers the service-gov object factory with the shared JSON context so that the
        // service-gov types can be turned to and from JSON; if that fails, the class cannot load.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    private fr.belmerix.gind.storage.ObjectFactory storageFactory = new fr.belmerix.gind.storage.ObjectFactory();

    /**
     * Storage endpoint that every put, get, query, update and remove in this class goes through,
     * always against the collection below.
     */
    private StorageClient client = null;
    private String collection = null;
    private String subscriptionCollection = null;
    private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();

    private DatatypeFactory dataTypeFactory = null;

    private fr.belmerix.gind.eventcommonsdata.ObjectFactory eventFactory = new fr.belmerix.gind.eventcommonsdata.ObjectFactory();

    private NotificationManagerImpl producer = null;

    private WorkflowNotifierClient notifierClient = null;

    private DataGovImpl dataGov = null;

    /**
     * Subscription addresses of synchronized workflow engines, each held once and kept in the
     * order they were first synchronized; deploy reads only the first entry.
     */
    private List<String> workflowEngineKnown = new ArrayList<String>();

    public ServiceGovImpl(String address, String collection, String subscriptionCollection, Map<QName, Class<?>> jaxbMapper,
            NotificationManagerImpl producer, DataGovImpl dataGov) throws Exception {
        this.client = new StorageClient(address);
        this.collection = collection;
        this.subscriptionCollection = subscriptionCollection;
        this.producer = producer;
        this.dataGov = dataGov;

        // The notifier client is given this instance while the constructor is still running, so it
        // must not rely on fields that are set after this line.
        this.notifierClient = new WorkflowNotifierClient(this);
        // Configuration of datatype
        try {
            dataTypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * The id of a document the storage answers ({"_id": {"$oid": id}, ...}).
     */
    static String storageId(Element result) {
        return org.bson.Document.parse(result.getTextContent()).getObjectId("_id").toHexString();
    }

    /**
     * A document the storage answers, less its id: the JSON that was put.
     */
    static String storageJson(Element result) {
        // Dropping _id leaves only the fields that were stored, so the rest can be unmarshalled
        // back into a service object.
        org.bson.Document doc = org.bson.Document.parse(result.getTextContent());
        doc.remove("_id");
        return doc.toJson();
    }

    public NotificationManagerImpl getProducer() {
        return producer;
    }

    public WorkflowNotifierClient getNotifierClient() {
        return notifierClient;
    }

    /**
     * Returns the live list rather than a copy, so callers see later synchronizations and can
     * change what deploy picks.
     */
    public List<String> getWorkflowEngineKnown() {
        return workflowEngineKnown;
    }

    /**
     * Reads one stored document by its storage id and turns its JSON back into a service; any
     * failure, including an unknown id, surfaces as an UncheckedException.
     */
    public GJaxbGetServiceResponse getService(GJaxbGetService parameters) {
        try {
            GJaxbGet get = new GJaxbGet();
            get.setId(parameters.getId());
            get.setCollection(collection);
            GJaxbGetResponse getResponse = client.get(get);
            Element result = (Element) getResponse.getAny();

            // Convert the returned information to a service
            GJaxbService service = (GJaxbService) JSONJAXBContext.getInstance().unmarshall(storageJson(result));
            GJaxbGetServiceResponse _return = new GJaxbGetServiceResponse();
            _return.setService(service);
            return _return;
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * Returns the storage ids of every entry whose service.implementation matches the given value;
     * the list is empty when nothing matches.
     */
    public GJaxbFindServiceByImplementationResponse findServiceByImplementation(GJaxbFindServiceByImplementation parameters)
            throws FindServiceByImplementationFault {
        try {
            GJaxbFindServiceByImplementationResponse _return = new GJaxbFindServiceByImplementationResponse();
            // We have to query de storage service with the right query
            GJaxbQuery query = new GJaxbQuery();
            query.setCollection(collection);
            // The value is placed between quotes as given, so the query is an exact match on the
            // service.implementation field.
            String queryMsg = "{\n" + "   \"service.implementation\" : \"" + parameters.getImplementation() + "\" \n" + "}";
            query.setQuery(queryMsg);
            GJaxbQueryResponse response = client.query(query);
            for (Object obj : response.getAny()) {
                Element result = (Element) obj;
                String id = storageId(result);
                _return.getId().add(id);
            }

            return _return;
        } catch (Exception e) {
            throw new FindServiceByImplementationFault(e.getMessage(), e);
        }
    }

    /**
     * Returns the storage id. It puts a new entry when the QName is unknown and updates the
     * existing entry otherwise, so a service is never stored twice by this path.
     */
    public GJaxbPublishResponse publish(GJaxbPublish parameters) throws PublishFault {
        try {
            GJaxbPublishResponse _return = new GJaxbPublishResponse();
            // First check if the service already exist
            String serviceId = this.findServiceByQName(parameters.getService().getServiceQName());
            if (serviceId == null) {
                String json = JSONJAXBContext.getInstance().marshallAnyElement(parameters.getService());
                // Storage accepts an XML element, so the JSON is wrapped in CDATA inside a
                // jgind:json element and parsed to DOM; CDATA keeps characters such as < and & in
                // the JSON from being read as markup.
                String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + json + "]]>" + "</jgind:json>";
                Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(document.getBytes()));

                GJaxbPut put = new GJaxbPut();
                put.setCollection(collection);
                put.setAny(doc.getDocumentElement());
                // The id that storage assigns becomes the id returned to the caller.
                GJaxbPutResponse putResponse = client.put(put);
                _return.setId(putResponse.getId());
                // Both the announcement and the WSDL analysis that follows run on their own
                // threads, so the response can return before either has finished.
                this.notifyOnPublish(parameters.getService());
                // Getting information from the service
                this.analyseService(parameters);
            } else {
                // Service already exist, we can update it
                String json = JSONJAXBContext.getInstance().marshallAnyElement(parameters.getService());
                String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + json + "]]>" + "</jgind:json>";
                Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(document.getBytes()));

                GJaxbUpdate update = new GJaxbUpdate();
                update.setCollection(collection);
                update.setAny(doc.getDocumentElement());
                // Updating with the id that the QName lookup found replaces that entry rather than
                // adding a second one.
                update.setId(serviceId);
                GJaxbUpdateResponse updateResponse = client.update(update);
                _return.setId(updateResponse.getId());
                // An update sends the update event and skips the WSDL analysis that a first
                // publish starts.
                this.notifyOnUpdate(parameters.getService());
            }

            return _return;
        } catch (Exception e) {
            throw new PublishFault(e.getMessage(), e);
        }
    }

    /**
     * Removes the entry by id. When storage hands back the removed document, the response carries
     * it as a service and an unpublish event is sent.
     */
    public GJaxbUnpublishResponse unpublish(GJaxbUnpublish parameters) throws UnpublishFault {
        try {
            GJaxbRemove remove = new GJaxbRemove();
            remove.setCollection(collection);
            remove.setId(parameters.getId());
            GJaxbRemoveResponse response = client.remove(remove);
            GJaxbUnpublishResponse _return = new GJaxbUnpublishResponse();
            Element result = (Element) response.getAny();
            // A null answer leaves the response without a service, and no event is sent.
            if (result != null) {
                _return.setService((GJaxbService) JSONJAXBContext.getInstance().unmarshall(storageJson(result)));
                this.notifyOnUnpublish(_return.getService());
            }
            return _return;
        } catch (Exception e) {
            throw new UnpublishFault(e.getMessage(), e);
        }
    }

    /**
     * Only the workflow-engine framework is accepted. The fault thrown for any other framework is
     * caught by the catch below and wrapped again with the same message.
     */
    public GJaxbSynchronizedWithResponse synchronizedWith(GJaxbSynchronizedWith parameters) throws SynchronizedWithFault {
        try {
            if (parameters.getFramework() != GJaxbFrameworkType.WORKFLOW_ENGINE) {
                throw new SynchronizedWithFault("The synchronization with this kind of framemwork '" + parameters.getFramework()
                        + "' is not currently supported!!!");
            }

            synchronizedWithWorkflowEngine(parameters.getAddress());

            return new GJaxbSynchronizedWithResponse();
        } catch (Exception e) {
            throw new SynchronizedWithFault(e.getMessage(), e);
        }
    }

    /**
     * Works with two endpoints of one engine: its deployer address, which is used for listing and
     * reading processes, and a subscription address derived from it.
     */
    private void synchronizedWithWorkflowEngine(String weDeployerAddress) throws Exception {
        // Extract information on all process
        WorkflowClientDeployer client = new WorkflowClientDeployer(weDeployerAddress);
        GJaxbListProcessesResponse listResponse = client.listProcesses(new GJaxbListProcesses());
        // Every occurrence of deployerService in the address becomes subscriptionService; an
        // address that does not contain that word is used unchanged as the subscription address.
        String producerAddress = weDeployerAddress.replace("deployerService", "subscriptionService");
        // Each listed process is fetched again by its QName to get the full deploy result from
        // which the workflow information is built.
        for (GJaxbDeployResult dresult : listResponse.getResult()) {
            QName processQName = dresult.getServiceQName();
            // Extract information on the requested process
            GJaxbGetProcess getRequest = new GJaxbGetProcess();
            getRequest.setProcessName(processQName);
            GJaxbGetProcessResponse getResponse = client.getProcess(getRequest);
            GJaxbDeployResult result = getResponse.getRequest();
            GJaxbWfInformation wfi = WFEventConvertor.createWFInformations(result);

            // We check if the service is already registered on this Gov
            String serviceId = this.findServiceByQName(wfi.getServiceInformation().getServiceQName());
            AbstractJaxbObject event = null;
            QName topicUsed = null;
            Object wfEvent;
            // A process whose service QName is already registered here is announced on
            // updateWFTopic, and any other process on deployWFTopic.
            if (serviceId != null) {
                // We have to create an UpdateWFEvent
                GJaxbUpdateWFEvent updateEvent = new GJaxbUpdateWFEvent();
                updateEvent.setWfInformation(wfi);
                wfEvent = updateEvent;
                topicUsed = new QName("http://www.emac.weltavo.fr/EventType", "updateWFTopic");
            } else {
                // We have to create an DeployWFEvent
                GJaxbDeployWFEvent deployEvent = new GJaxbDeployWFEvent();
                deployEvent.setWfInformation(wfi);
                wfEvent = deployEvent;
                topicUsed = new QName("http://www.emac.weltavo.fr/EventType", "deployWFTopic");
            }

            // Now we have the event to send
            // We have to know where send the Notification
            GJaxbNotify notify = WSNHelper.getInstance().createNotification(producer.getAddress(), producerAddress, topicUsed, wfEvent);
            // Each process is announced as soon as it has been read, so a failure later in the
            // loop leaves the earlier notifications already sent.
            notifierClient.notify(notify);
        }

        // The subscription is made after the loop, and only when every process went through
        // without an exception.
        notifierClient.subscribeOn(producerAddress, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
        // The contains check keeps the list free of duplicates when the same engine is
        // synchronized more than once.
        if (!workflowEngineKnown.contains(producerAddress)) {
            workflowEngineKnown.add(producerAddress);
        }

    }

    /**
     * Returns the storage id of the entry stored under this QName, or null when there is none;
     * finding more than one throws.
     */
    public String findServiceByQName(QName serviceQName) throws Exception {

        String res = null;
        List<String> services = new ArrayList<String>();
        GJaxbQuery query = new GJaxbQuery();
        query.setCollection(collection);
        // QName.toString gives {namespace}localPart, so a service {urn:a}Calc is queried as
        // "service.serviceQName" : "{urn:a}Calc", and a QName with no namespace as just its local
        // part.
        String queryMsg = "{\n" + "   \"service.serviceQName\" : \"" + serviceQName + "\" \n" + "}";
        query.setQuery(queryMsg);
        GJaxbQueryResponse response = client.query(query);
        for (Object obj : response.getAny()) {
            Element result = (Element) obj;
            String id = storageId(result);
            services.add(id);
        }

        // With two ids or more the lookup fails rather than choosing one; the callers publish and
        // synchronize treat that as a failure of the whole call.
        if (services.size() > 1) {
            throw new Exception("Internal Error: two services are been registered with the same qname: " + serviceQName);
        } else if (services.size() == 1) {
            res = services.get(0);
        }

        return res;
    }

    /**
     * Resolves the QName to an id and then reads the stored service. When the QName is unknown,
     * the response comes back with no service rather than a fault.
     */
    public GJaxbFindServiceByQNameResponse findServiceByQName(GJaxbFindServiceByQName parameters) throws FindServiceByQNameFault {
        GJaxbFindServiceByQNameResponse resp = new GJaxbFindServiceByQNameResponse();
        try {
            String id = this.findServiceByQName(parameters.getServiceQName());
            if (id != null) {
                GJaxbGetService get = new GJaxbGetService();
                get.setId(id);
                GJaxbGetServiceResponse getResponse = getService(get);
                resp.setService(getResponse.getService());
            }
        } catch (Exception e) {
            throw new FindServiceByQNameFault(e.getMessage(), e);
        }
        return resp;
    }

    /**
     * Deploys the package on the first known workflow engine.
     * 
     * @throws DeployFault
     */
    public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
        try {
            // With no synchronized engine, deploy fails at once. Otherwise the first recorded
            // address has subscriptionService turned back into deployerService, so an address
            // ending in subscriptionService reaches the deployer endpoint of the same engine.
            if (this.workflowEngineKnown.isEmpty()) {
                throw new DeployFault("Any workflow engine is known. Try to realize a synchronization");
            }
            // Translation from framework to adress engine deployer
            String weAddress = this.workflowEngineKnown.get(0).replace("subscriptionService", "deployerService");
            // Setting WE Engine Client
            WorkflowClientDeployer client = new WorkflowClientDeployer(weAddress);

            // Creating Deploy Message
            fr.belmerix.gind.we.deployer.GJaxbDeploy deploy = new fr.belmerix.gind.we.deployer.GJaxbDeploy();
            deploy.setName(parameters.getName());
            deploy.setPackage(new GJaxbPackage());
            // Only the name and the zip bytes of the incoming package are copied into the
            // deployer's own message type.
            deploy.getPackage().setZip(parameters.getPackage().getZip());

            fr.belmerix.gind.we.deployer.GJaxbDeployResponse deployResponse = client.deploy(deploy);
            GJaxbDeployResponse response = new GJaxbDeployResponse();
            // The answer carries the QName that the engine reports for the deployed process.
            response.setProcessQName(deployResponse.getResponse().getServiceQName());
            return response;
        } catch (Exception e) {
            throw new DeployFault(e.getMessage(), e);
        }
    }

    /**
     * Builds the event from the service's endpoint address, QName and logo on a new single-thread
     * executor, so the caller does not wait for the sends.
     */
    private void notifyOnPublish(final GJaxbService service) {
        Executor runner = Executors.newSingleThreadExecutor();
        runner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GJaxbPublishServiceEvent event = new GJaxbPublishServiceEvent();
                    GJaxbServiceInformation si = new GJaxbServiceInformation();
                    si.setEndpointAddress(eventFactory.createGJaxbServiceInformationEndpointAddress(service.getEndpointAddress()));
                    si.setServiceQName(service.getServiceQName());
                    si.setServiceLogo(service.getServiceLogo());
                    event.setServiceInformation(si);
                    // The event is sent twice, first on the publish topic and then on allWFTopic.
                    // A failure in the first send skips the second and is only logged as a
                    // warning.
                    producer.getNotifier().sendNotificationOnTopic(event,
                            new QName("http://www.emac.weltavo.fr/EventType", "publishServiceTopic"));
                    producer.getNotifier().sendNotificationOnTopic(event, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
                } catch (Exception e) {
                    LOG.log(Level.WARNING, e.getMessage());
                }
            }
        });
    }

    /**
     * Works like the publish announcement, but uses the update event type and updateServiceTopic
     * before allWFTopic.
     */
    private void notifyOnUpdate(final GJaxbService service) {
        Executor runner = Executors.newSingleThreadExecutor();
        runner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GJaxbUpdateServiceEvent event = new GJaxbUpdateServiceEvent();
                    GJaxbServiceInformation si = new GJaxbServiceInformation();
                    si.setEndpointAddress(eventFactory.createGJaxbServiceInformationEndpointAddress(service.getEndpointAddress()));
                    si.setServiceQName(service.getServiceQName());
                    si.setServiceLogo(service.getServiceLogo());
                    event.setServiceInformation(si);
                    producer.getNotifier().sendNotificationOnTopic(event,
                            new QName("http://www.emac.weltavo.fr/EventType", "updateServiceTopic"));
                    producer.getNotifier().sendNotificationOnTopic(event, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
                } catch (Exception e) {
                    LOG.log(Level.WARNING, e.getMessage());
                }
            }
        });
    }

    /**
     * Works like the publish announcement for a removed entry, sending on unpublishServiceTopic
     * and then on allWFTopic; errors are logged and never reach the caller.
     */
    private void notifyOnUnpublish(final GJaxbService service) {
        Executor runner = Executors.newSingleThreadExecutor();
        runner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GJaxbUnpublishServiceEvent event = new GJaxbUnpublishServiceEvent();
                    GJaxbServiceInformation si = new GJaxbServiceInformation();
                    si.setEndpointAddress(eventFactory.createGJaxbServiceInformationEndpointAddress(service.getEndpointAddress()));
                    si.setServiceQName(service.getServiceQName());
                    si.setServiceLogo(service.getServiceLogo());
                    event.setServiceInformation(si);
                    producer.getNotifier().sendNotificationOnTopic(event,
                            new QName("http://www.emac.weltavo.fr/EventType", "unpublishServiceTopic"));
                    producer.getNotifier().sendNotificationOnTopic(event, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
                } catch (Exception e) {
                    LOG.log(Level.WARNING, e.getMessage());
                }
            }
        });
    }

    /**
     * Runs on its own thread after a first publish. It fills in the WSDL text when the service has
     * none and hands each schema in that WSDL to the data registry.
     */
    private void analyseService(final GJaxbPublish parameters) {
        // Extract WSDL of the service
        Executor runner = Executors.newSingleThreadExecutor();
        // Any exception in this task is printed and logged but never reaches the caller of
        // publish, whose response has already been built.
        runner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GJaxbTDefinitions wsdlDef = null;
                    // Only a service published without WSDL text is fetched; when the text was
                    // supplied, wsdlDef stays null and no schemas are published.
                    if (parameters.getService().getWsdl() == null) {
                        GJaxbService service = parameters.getService();
                        // Fetch the Wsdl on the adress
                        wsdlDef = findWsdl(service.getWsdlAddress());
                        gind.org.xmlsoap.schemas.wsdl.ObjectFactory wsdlFactory = new gind.org.xmlsoap.schemas.wsdl.ObjectFactory();
                        // The WSDL is marshalled and pretty-printed, then flattened into one
                        // string: carriage returns and newlines are removed, double quotes become
                        // single quotes, and the XML declaration written with single quotes is
                        // stripped.
                        service.setWsdl(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(wsdlFactory.createDefinitions(wsdlDef))).replace("\r", "").replace("\n", "").replace("\"", "'").replace("<?xml version='1.0' encoding='UTF-8'?>", ""));
                        // The same request object now carries the WSDL text and is published
                        // again. Because the first put has already stored the QName, this call
                        // finds that entry and takes the update branch, which sends an update
                        // event.
                        publish(parameters);
                    }

                    // Publish All Schemas founded in WSDL
                    if (wsdlDef != null) {
                        // The manager gathers the XSD schemas in the fetched definitions; each one
                        // is marshalled to DOM and published to the data registry on its own.
                        WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdlDef });
                        for (GJaxbSchema schema : wsdlManager.getXSDSchemaManager().getSchemas()) {
                            Document doc = SOAJAXBContext.getInstance().marshallAnyElement(schema);
                            GJaxbPublishSchemaFromDOM request = new GJaxbPublishSchemaFromDOM();
                            request.setAny(doc);
                            dataGov.publishSchemaFromDOM(request);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.log(Level.WARNING, e.getMessage());
                }
            }
        });
    }

    /**
     * Find the associated WSDL definition at the specified Address
     * 
     * @param wsdlAddress
     * @return the WSDL definition read at the address
     * @throws Exception
     */
    public GJaxbTDefinitions findWsdl(String wsdlAddress) throws Exception {
        // ew holds the most recent failed retry and is rethrown only when no attempt produced a
        // document.
        Document doc = null;
        Exception ew = null;
        try {
            // A first successful read skips the retries entirely.
            doc = newWsdlDocumentBuilder().parse(new URL(wsdlAddress).openStream());
        } catch (Exception e) {
            // Retry several times, keeping the last failure
            for (int i = 0; i < 10; i++) {
                // After a first failure, all ten retries run with a 500 ms pause before each,
                // about five seconds in total. Doc keeps the result of the latest retry that
                // parsed, and a later failure does not clear it.
                Thread.sleep(500);
                try {
                    doc = newWsdlDocumentBuilder()
                            .parse(new URL(wsdlAddress).openStream());
                } catch (Exception ee) {
                    ew = ee;
                }
            }

            // When all eleven reads have failed, the last retry's exception is thrown rather than
            // the first one.
            if (doc == null) {
                throw ew;
            }
        }

        // Now unmarshall the read information
        return SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbTDefinitions.class);
    }

    /**
     * Each call builds a fresh builder from the shared factory, which lets the retry loop ask for
     * one per attempt.
     */
    private static DocumentBuilder newWsdlDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
        // Every external entity or DTD that the WSDL names is resolved to an empty input, so the
        // parser never fetches that content and reads it as empty.
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return builder;
    }

}
