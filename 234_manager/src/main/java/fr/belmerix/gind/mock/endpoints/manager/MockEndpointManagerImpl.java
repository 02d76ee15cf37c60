/*
 * Manages mock endpoints as a SOAP service, grouping them in a registry by collaboration and
 * knowledge space and keeping each endpoint under its goodId. Creation reads the node's "iot" and
 * "type" properties and the endpoint type to pick the endpoint implementation, and can start the
 * endpoint straight away through startMockEndpoint. Start, stop, delete, get and the exchange
 * operations all find an endpoint by its model id with a linear scan of one group. Most responses
 * carry a light copy of the endpoint model, and most failures are wrapped into a FaultMessage.
 */
package fr.belmerix.gind.mock.endpoints.manager;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbAddExchangeOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbAddExchangeOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbCreateMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbCreateMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteExchangeOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteExchangeOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbEndpointType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbFindMockEndpointByGoodId;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbFindMockEndpointByGoodIdResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbGetMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbGetMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbGetMockEndpoints;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbGetMockEndpointsResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockOperation;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbPlayExchangeOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbPlayExchangeOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbRunActuatorOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbRunActuatorOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStartMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStartMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopAllMockEndpoints;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopAllMockEndpointsResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbUpdateConfigOfMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbUpdateConfigOfMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.RESTMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots.RESTPhotoCameraMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.protocol.http_soap.SOAPMockEndpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbEndpointStatusType;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;
import jakarta.xml.ws.Endpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exposed through JAX-WS with the contract of the named WSDL and interface, and bound to SOAP 1.1
 * over HTTP by the binding URI below.
 */
@WebService(portName = "mock-endpoint-manager-serviceSOAP", serviceName = "mock-endpoint-manager-service", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/", wsdlLocation = "wsdl/mock-endpoints-manager.wsdl", endpointInterface = "fr.belmerix.gind.mock.endpoints.manager.MockEndpointManager")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class MockEndpointManagerImpl implements MockEndpointManager {
    private static final Logger LOG = LoggerFactory.getLogger(MockEndpointManagerImpl.class.getName());

    /**
     * Set once by the constructor and only read back through getAddress.
     */
    private String address = null;
    /**
     * Stays null unless the web service context holds a "governance" entry, so callers of
     * getCoreGovClient must allow for null.
     */
    private CoreGov coreGovClient = null;
    /**
     * Handed to every endpoint created here, and searched by query path when an endpoint is
     * deleted.
     */
    private MockEndpointManagerWebService mockEndpointsWebService = null;
    /**
     * Registry of mock endpoints. The outer key is "collaborationName:knowledgeSpaceName" and the
     * inner key is the endpoint's goodId. For example, collaboration "c1" and knowledge space "ks"
     * give the key "c1:ks". A null name becomes the text "null" in the key. The outer map is a
     * ConcurrentHashMap, the inner maps are synchronized HashMaps (a goodId may be null), and only
     * startMockEndpoint is synchronized.
     */
    private Map<String, Map<String, AbstractMockEndpoint>> mockEndpointsMap = new ConcurrentHashMap<>();

    /**
     * The "governance" context value is cast to String, so a value of another type makes
     * construction fail with ClassCastException.
     */
    public MockEndpointManagerImpl(String address, MockEndpointManagerWebService eventMockEndpointWebService) throws Exception {
        this.address = address;
        this.mockEndpointsWebService = eventMockEndpointWebService;

        if (eventMockEndpointWebService.getContext().get("governance") != null) {
            coreGovClient = CoreGovClient.createClient((String) eventMockEndpointWebService.getContext().get("governance"));
        }
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the live registry, not a copy, so changes made through it affect every operation
     * here.
     */
    public Map<String, Map<String, AbstractMockEndpoint>> getMockEndpointsMap() {
        return mockEndpointsMap;
    }

    @Override
    public GJaxbUpdateConfigOfMockEndpointResponse updateConfigOfMockEndpoint(GJaxbUpdateConfigOfMockEndpoint parameters) throws FaultMessage {
        // Always throws UnsupportedOperationException, which is not a FaultMessage and so reaches
        // the caller as a runtime exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public GJaxbCreateMockEndpointResponse createMockEndpoint(GJaxbCreateMockEndpoint request) throws FaultMessage {
        GJaxbCreateMockEndpointResponse response = new GJaxbCreateMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = null;

            // For example, collaboration "c1" and knowledge space "ks" select the group "c1:ks".
            String key = request.getCollaborationName() + ":" + request.getKnowledgeSpaceName();
            // Makes sure the group exists before the lookup below. The later null checks then add
            // a plain HashMap only if the group's entry has gone in between.
            this.mockEndpointsMap.computeIfAbsent(key, k -> Collections.synchronizedMap(new HashMap<>()));

            // create mockEndpoint and add it to list
            GJaxbMockEndpoint defaultMockEndpointConfig = request.getMockEndpoint();

            // get properties from node
            GJaxbNode node = defaultMockEndpointConfig.getNode();
            // Both values are read before the existing-endpoint check. In the branch below they
            // are compared with equals, so a null value there throws NullPointerException, which
            // the catch wraps into a FaultMessage.
            String iot = GenericModelHelper.findProperty("iot", node.getProperty(), true).getValue();
            String iotType = GenericModelHelper.findProperty("type", node.getProperty(), true).getValue();

            // Falls back to an empty list when the request has no context; otherwise the request's
            // own property list is passed on.
            List<GJaxbProperty> context = new ArrayList<>();
            if (request.isSetContext()) {
                context = request.getContext().getProperty();
            }

            // if mockEndpoint already existed, do nothing.
            if (this.mockEndpointsMap.get(key).get(defaultMockEndpointConfig.getGoodId()) != null) {
                LOG.warn("Mock Endpoint already created by jdoe");
                // The existing endpoint is reused as is, and the new request's configuration is
                // not applied to it.
                mockEndpoint = this.mockEndpointsMap.get(key).get(defaultMockEndpointConfig.getGoodId());
            } else {
                // not existed create a mockEndpoint with config recevied
                if (iot.equals("yes") && iotType.equals("photo_camera")) {
                    // The IoT flags are written into the request's configuration before the
                    // constructor receives it.
                    defaultMockEndpointConfig.setIot(true);
                    defaultMockEndpointConfig.setIotType("photo_camera");
                    mockEndpoint = new RESTPhotoCameraMockEndpoint(defaultMockEndpointConfig, this.mockEndpointsWebService, request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
                    if (this.mockEndpointsMap.get(key) == null) {
                        this.mockEndpointsMap.put(key, new HashMap<>());
                    }
                    this.mockEndpointsMap.get(key).put(defaultMockEndpointConfig.getGoodId(), mockEndpoint);
                } else if (iot.equals("yes") && iotType.equals("camera")) {
                    defaultMockEndpointConfig.setIot(true);
                    defaultMockEndpointConfig.setIotType("camera");
                    mockEndpoint = new RESTMockEndpoint(defaultMockEndpointConfig, this.mockEndpointsWebService, request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
                    if (this.mockEndpointsMap.get(key) == null) {
                        this.mockEndpointsMap.put(key, new HashMap<>());
                    }
                    this.mockEndpointsMap.get(key).put(defaultMockEndpointConfig.getGoodId(), mockEndpoint);
                } else {
                    // A configuration with no endpoint type makes this equals call throw
                    // NullPointerException.
                    if (defaultMockEndpointConfig.getType().equals(GJaxbEndpointType.HTTP_SOAP)) {
                        mockEndpoint = new SOAPMockEndpoint(defaultMockEndpointConfig, this.mockEndpointsWebService, request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
                    } else {
                        mockEndpoint = new RESTMockEndpoint(defaultMockEndpointConfig, this.mockEndpointsWebService, request.getCollaborationName(), request.getKnowledgeSpaceName(), context);
                    }
                    if (this.mockEndpointsMap.get(key) == null) {
                        this.mockEndpointsMap.put(key, new HashMap<>());
                    }
                    this.mockEndpointsMap.get(key).put(defaultMockEndpointConfig.getGoodId(), mockEndpoint);
                }
            }

            // start Endpoint if needed
            if (request.isStartEndpoint()) {
                // The start request looks the endpoint up by its model id within the same group,
                // not by goodId, so that id must identify it there.
                GJaxbStartMockEndpoint startRequest = new GJaxbStartMockEndpoint();
                startRequest.setId(mockEndpoint.getMockEndpointModel().getId());
                startRequest.setCollaborationName(request.getCollaborationName());
                startRequest.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
                this.startMockEndpoint(startRequest);
            }
            // When no start is requested the endpoint is only registered, and the copy reports
            // whatever status its model holds.
            response.setMockEndpoint(this.copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
        } catch (Exception e) {
            e.printStackTrace();
            // A FaultMessage is rethrown unchanged. Any other exception becomes a FaultMessage
            // with the same message and the original as its cause.
            if (!(e instanceof FaultMessage)) {
                throw new FaultMessage(e.getMessage(), null, e);
            }
            throw (FaultMessage) e;
        }
        return response;
    }

    /**
     * Copies the listed scalar fields into a new model; other fields such as the node and type
     * stay unset. The actuator and operation lists are new lists holding the same element objects,
     * so the operations and their expected exchanges stay shared with the live model.
     */
    private GJaxbMockEndpoint copyLightMockEndpoint(GJaxbMockEndpoint mockEndpointModel) {
        GJaxbMockEndpoint mock = new GJaxbMockEndpoint();
        mock.setAddress(mockEndpointModel.getAddress());
        mock.setGoodId(mockEndpointModel.getGoodId());
        mock.setId(mockEndpointModel.getId());
        mock.setName(mockEndpointModel.getName());
        mock.setPort(mockEndpointModel.getPort());
        mock.setStatus(mockEndpointModel.getStatus());
        mock.setIot(mockEndpointModel.isIot());
        mock.setIotType(mockEndpointModel.getIotType());
        mock.getActuator().addAll(mockEndpointModel.getActuator());
        mock.getMockOperation().addAll(mockEndpointModel.getMockOperation());
        return mock;
    }

    @Override
    public synchronized GJaxbStartMockEndpointResponse startMockEndpoint(GJaxbStartMockEndpoint request) throws FaultMessage {
        GJaxbStartMockEndpointResponse response = new GJaxbStartMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(request.getId(), request.getCollaborationName(), request.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                // start mockEndpoint
                mockEndpoint.start();
                response.setMockEndpoint(this.copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
            } else {
                // This also covers an unknown group. Because the catch takes Throwable, even an
                // Error from start() reaches the caller as a FaultMessage.
                throw new Exception("Impossible to find existing sensor with this url: " + request.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStopMockEndpointResponse stopMockEndpoint(GJaxbStopMockEndpoint request) throws FaultMessage {
        GJaxbStopMockEndpointResponse response = new GJaxbStopMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(request.getId(), request.getCollaborationName(), request.getKnowledgeSpaceName());
            // An unknown id leaves mockEndpoint null, so this call throws NullPointerException,
            // which the catch turns into a FaultMessage.
            mockEndpoint.stop();
            response.setMockEndpoint(this.copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    @Override
    public GJaxbStopAllMockEndpointsResponse stopAllMockEndpoints(GJaxbStopAllMockEndpoints parameters) throws FaultMessage {
        GJaxbStopAllMockEndpointsResponse response = new GJaxbStopAllMockEndpointsResponse();
        try {
            String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
            if (this.mockEndpointsMap.get(key) != null) {
                // stop all mock endpoints previously started
                List<AbstractMockEndpoint> producerAgents = new ArrayList<>(this.mockEndpointsMap.get(key).values());
                for (AbstractMockEndpoint producerAgent : producerAgents) {
                    // Only endpoints whose model status is STARTED are stopped and reported, so an
                    // empty group or an all-stopped group gives an empty response.
                    if (producerAgent != null && producerAgent.getMockEndpointModel() != null && producerAgent.getMockEndpointModel().getStatus().equals(GJaxbEndpointStatusType.STARTED)) {
                        GJaxbStopMockEndpoint stopReq = new GJaxbStopMockEndpoint();
                        stopReq.setId(producerAgent.getMockEndpointModel().getId());
                        stopReq.setCollaborationName(parameters.getCollaborationName());
                        stopReq.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());

                        // Each stop looks the endpoint up again by id, so stopping n endpoints
                        // scans the group about n times.
                        GJaxbStopMockEndpointResponse stopResp = this.stopMockEndpoint(stopReq);
                        response.getMockEndpoint().add(stopResp.getMockEndpoint());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;

    }

    @Override
    public GJaxbDeleteMockEndpointResponse deleteMockEndpoint(GJaxbDeleteMockEndpoint request) throws FaultMessage {
        GJaxbDeleteMockEndpointResponse response = new GJaxbDeleteMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(request.getId(), request.getCollaborationName(), request.getKnowledgeSpaceName());
            String queryPath = mockEndpoint.getAddress().replace("http://", "");
            queryPath = queryPath.substring(queryPath.indexOf("/") + 1);
            Endpoint endpoint = this.mockEndpointsWebService.findEndpointByQueryPath(queryPath);
            // stop endpoint if already started
            // a mock endpoint is served by its own handler, not published as a web service of the manager
            if (endpoint == null || endpoint.isPublished()) {
                GJaxbStopMockEndpoint requestStop = new GJaxbStopMockEndpoint();
                requestStop.setId(request.getId());
                requestStop.setCollaborationName(request.getCollaborationName());
                requestStop.setKnowledgeSpaceName(request.getKnowledgeSpaceName());
                this.stopMockEndpoint(requestStop);
            }
            if (endpoint != null) {
                endpoint.stop();
            }
            // delete endpoint from list and put status to null
            String key = request.getCollaborationName() + ":" + request.getKnowledgeSpaceName();
            // Removes the endpoint by the model's goodId, then clears the status. The returned
            // copy therefore shows a null status, and so does any holder of the same model.
            this.mockEndpointsMap.get(key).remove(mockEndpoint.getMockEndpointModel().getGoodId());
            mockEndpoint.getMockEndpointModel().setStatus(null);
            response.setMockEndpoint(this.copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    /**
     * Returns the first endpoint in the group whose model id equals the argument exactly
     * (case-sensitive). It returns null when the group is missing or nothing matches. A stored
     * model with a null id makes the scan throw NullPointerException.
     */
    private AbstractMockEndpoint findMockEndpointById(String id, String collaborationName, String knowledgeSpaceName) throws Exception {
        AbstractMockEndpoint provider = null;
        String key = collaborationName + ":" + knowledgeSpaceName;
        if (this.mockEndpointsMap.get(key) != null) {
            for (Map.Entry<String, AbstractMockEndpoint> entry : this.mockEndpointsMap.get(key).entrySet()) {
                AbstractMockEndpoint providerUrl = entry.getValue();
                if (providerUrl.getMockEndpointModel().getId().equals(id)) {
                    provider = providerUrl;
                    break;
                }
            }
        }
        return provider;
    }

    @Override
    public GJaxbFindMockEndpointByGoodIdResponse findMockEndpointByGoodId(GJaxbFindMockEndpointByGoodId parameters) throws FaultMessage {
        GJaxbFindMockEndpointByGoodIdResponse response = new GJaxbFindMockEndpointByGoodIdResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointByGoodId(parameters.getGoodId(), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                // Returns the whole model rather than a light copy, so fields such as the node and
                // type are included; an unknown goodId gives an empty response.
                response.setMockEndpoint(mockEndpoint.getMockEndpointModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return response;
    }

    /**
     * Compares the models' goodIds, not the map keys, after lowercasing both sides, so "Cam-01"
     * finds an endpoint stored as "cam-01". A null goodId argument throws NullPointerException.
     */
    public AbstractMockEndpoint findMockEndpointByGoodId(String goodId, String collaborationName, String knowledgeSpaceName) {
        String key = collaborationName + ":" + knowledgeSpaceName;
        if (this.mockEndpointsMap.get(key) != null) {
            for (Map.Entry<String, AbstractMockEndpoint> entry : this.mockEndpointsMap.get(key).entrySet()) {
                AbstractMockEndpoint mockEndpoint = entry.getValue();
                String id = mockEndpoint.getMockEndpointModel().getGoodId();
                if (id.toLowerCase().equals(goodId.toLowerCase())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public GJaxbGetMockEndpointResponse getMockEndpoint(GJaxbGetMockEndpoint parameters) throws FaultMessage {
        GJaxbGetMockEndpointResponse res = new GJaxbGetMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(parameters.getId(), parameters.getCollaborationName(),
                    parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                res.setMockEndpoint(this.copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    @Override
    public GJaxbGetMockEndpointsResponse getMockEndpoints(GJaxbGetMockEndpoints parameters) throws FaultMessage {
        GJaxbGetMockEndpointsResponse res = new GJaxbGetMockEndpointsResponse();

        String key = parameters.getCollaborationName() + ":" + parameters.getKnowledgeSpaceName();
        if (this.mockEndpointsMap.get(key) != null) {
            for (Map.Entry<String, AbstractMockEndpoint> entry : this.mockEndpointsMap.get(key).entrySet()) {
                res.getMockEndpoint().add(this.copyLightMockEndpoint(entry.getValue().getMockEndpointModel()));
            }
        }

        return res;
    }

    @Override
    public GJaxbRunActuatorOnMockEndpointResponse runActuatorOnMockEndpoint(GJaxbRunActuatorOnMockEndpoint parameters) throws FaultMessage {
        GJaxbRunActuatorOnMockEndpointResponse res = new GJaxbRunActuatorOnMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(parameters.getId(), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                GJaxbMockOperation expectedOperationFound = foundMockOperation(mockEndpoint, parameters.getActuator().getOperationName());
                GJaxbExpectedExchange expectedExchangeFound = foundExpectedExchange(mockEndpoint, parameters.getActuator().getOperationName(),
                        parameters.getActuator().getExpectedExchangeId().trim());
                if (expectedExchangeFound != null) {
                    if (mockEndpoint.getMockEndpointModel().getType().equals(GJaxbEndpointType.HTTP_SOAP)) {
                        // expectedOperationFound is non-null here, because finding an exchange
                        // requires an operation with the same trimmed name.
                        SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);
                        sender.sendSoapRequest(expectedExchangeFound.getInput().getPayload(), mockEndpoint.getAddress(), expectedOperationFound.getSoapAction());
                    } else {
                        throw new Exception("type not implemented: " + mockEndpoint.getMockEndpointModel().getType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    /**
     * Both names are trimmed before comparing, so " getTemp " matches "getTemp". The first
     * matching operation wins, and a null operationName throws NullPointerException.
     */
    private GJaxbMockOperation foundMockOperation(AbstractMockEndpoint mockEndpoint, String operationName) {
        GJaxbMockOperation res = null;

        for (GJaxbMockOperation mockOp : mockEndpoint.getMockEndpointModel().getMockOperation()) {
            if (mockOp.getOperationName().trim().equals(operationName.trim())) {
                res = mockOp;
                break;
            }
        }

        return res;
    }

    /**
     * Trims names and ids on both sides. The search ends at the first operation holding a matching
     * exchange; a name match without that exchange lets the loop go on to later operations with
     * the same name.
     */
    private GJaxbExpectedExchange foundExpectedExchange(AbstractMockEndpoint mockEndpoint, String operationName, String expectedExchangeId) {
        GJaxbExpectedExchange res = null;
        for (GJaxbMockOperation mockOp : mockEndpoint.getMockEndpointModel().getMockOperation()) {
            if (mockOp.getOperationName().trim().equals(operationName.trim())) {
                for (GJaxbExpectedExchange expectedExchange : mockOp.getExpectedExchange()) {
                    if (expectedExchange.getId().trim().equals(expectedExchangeId.trim())) {
                        res = expectedExchange;
                        break;
                    }
                }
                // keep searching other operations with the same name
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Null when the web service context had no "governance" entry at construction.
     */
    public CoreGov getCoreGovClient() {
        return this.coreGovClient;
    }

    @Override
    public GJaxbAddExchangeOnMockEndpointResponse addExchangeOnMockEndpoint(GJaxbAddExchangeOnMockEndpoint parameters)
            throws FaultMessage {
        GJaxbAddExchangeOnMockEndpointResponse res = new GJaxbAddExchangeOnMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(parameters.getId(), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                GJaxbMockOperation operation = foundMockOperation(mockEndpoint, parameters.getOperationName());
                if (operation == null) {
                    throw new Exception("Opreation not found: " + parameters.getOperationName());
                }
                // Appends to the live operation list without checking ids, so the same exchange id
                // can be added more than once. The light copies returned elsewhere share this
                // list.
                operation.getExpectedExchange().add(parameters.getExpectedExchange());

                res.setMockEndpoint(copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    @Override
    public GJaxbDeleteExchangeOnMockEndpointResponse deleteExchangeOnMockEndpoint(GJaxbDeleteExchangeOnMockEndpoint parameters)
            throws FaultMessage {
        GJaxbDeleteExchangeOnMockEndpointResponse res = new GJaxbDeleteExchangeOnMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(parameters.getId(), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                GJaxbMockOperation operation = foundMockOperation(mockEndpoint, parameters.getOperationName());
                if (operation == null) {
                    throw new Exception("Opreation not found: " + parameters.getOperationName());
                }
                // Removes every exchange with that id, compared exactly and without trimming, so
                // an id stored as " e1" is not removed by "e1". Removing nothing is not an error.
                operation.getExpectedExchange().removeIf(ee -> ee.getId().equals(parameters.getExchangeId()));
                res.setMockEndpoint(copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }

    @Override
    public GJaxbPlayExchangeOnMockEndpointResponse playExchangeOnMockEndpoint(GJaxbPlayExchangeOnMockEndpoint parameters)
            throws FaultMessage {
        GJaxbPlayExchangeOnMockEndpointResponse res = new GJaxbPlayExchangeOnMockEndpointResponse();
        try {
            AbstractMockEndpoint mockEndpoint = this.findMockEndpointById(parameters.getId(), parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
            if (mockEndpoint != null) {
                GJaxbMockOperation operation = foundMockOperation(mockEndpoint, parameters.getOperationName());
                if (operation == null) {
                    throw new Exception("Operation not found: " + parameters.getOperationName());
                }
                // get() throws NoSuchElementException when no exchange has this id, and the catch
                // wraps it into a FaultMessage.
                GJaxbExpectedExchange expectedExchange = operation.getExpectedExchange().stream()
                        .filter(ee -> ee.getId().equals(parameters.getExchangeId())).findFirst().get();
                // Playing consumes the exchange. Only the first one with this id is removed, so a
                // second play with the same id fails unless a duplicate was added.
                operation.getExpectedExchange().remove(expectedExchange);
                res.setMockEndpoint(copyLightMockEndpoint(mockEndpoint.getMockEndpointModel()));
                res.setExpectedExchange(expectedExchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FaultMessage(e.getMessage(), null, e);
        }
        return res;
    }
}
