/*
 * Exposes the CoreGov graph operations (query, and add, update, remove and get of nodes and edges)
 * as remote calls that share one sender and one server address fixed at construction. createClient
 * returns a CoreGov already registered in the local registry and builds a remote client only when
 * none is found. The singleQuery and multipleQuery helpers build a query scoped to a collaboration
 * and knowledge space, send it through query, and reduce the response to one model or to a list.
 * addEdge and getEdge also move an edge's source and target nodes between the edge object and
 * separate fields around the call.
 */
package fr.belmerix.gind.gov.core.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNodeResponse;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.core_gov.AddEdgeFault;
import fr.weltavo.emac.gov.core_gov.AddNodeFault;
import fr.weltavo.emac.gov.core_gov.GetEdgeFault;
import fr.weltavo.emac.gov.core_gov.GetNodeFault;
import fr.weltavo.emac.gov.core_gov.QueryFault;
import fr.weltavo.emac.gov.core_gov.RemoveEdgeFault;
import fr.weltavo.emac.gov.core_gov.RemoveNodeFault;
import fr.weltavo.emac.gov.core_gov.UpdateEdgeFault;
import fr.weltavo.emac.gov.core_gov.UpdateNodeFault;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;

/**
 * SOAP client for the CoreGov service. Every operation follows the same steps: marshal the JAXB
 * request, post it to serverAddress with that operation's SOAPAction URI, then unmarshal the
 * payload. A SOAP fault or any failure along the way reaches the caller as the fault of that operation.
 */
public class CoreGovClient implements CoreGov {

    /**
     * Created once in the constructor with no interceptors, and reused by every call this instance
     * makes.
     */
    private SOAPSender sender = null;
    private String serverAddress = null;

    /**
     * The null check is an assert, so it only runs when the JVM has assertions enabled; without
     * them a null address is stored as is.
     */
    public CoreGovClient(String serverAddress) throws Exception {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * When LocalRegistry already holds a CoreGov, that instance is returned and remoteAddress is
     * ignored, so the result need not be a CoreGovClient or make any remote call.
     */
    public static CoreGov createClient(String remoteAddress) throws Exception {
        CoreGov client = LocalRegistry.getInstance().findWSImplementation(CoreGov.class);
        if (client == null) {
            client = new CoreGovClient(remoteAddress);
        }
        return client;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * The fault is built from the exception's message, a null second argument and the exception
     * itself, so the text of a server fault can be read from the fault's message.
     */
    @Override
    public GJaxbQueryResponse query(GJaxbQuery parameters) throws QueryFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/query");
            // A fault response is not unmarshalled. Its pretty-printed XML becomes the exception
            // message, which the catch below carries into the operation's fault.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                // Only the body payload is unmarshalled, so the SOAP envelope and headers never
                // reach the returned object.
                GJaxbQueryResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbQueryResponse.class);
                return response;
            }
        } catch (Exception e) {
            // Every exception, including the fault thrown just above, ends up here as a
            // fault of the operation, with the original exception as its cause.
            throw new QueryFault(e.getMessage(), null, e);
        }
    }

    /**
     * Works with any CoreGov, such as one from createClient, and faults from client.query pass
     * through unchanged. It returns the model of the single result, or null when the response is
     * null or has no single part.
     */
    public static GJaxbGenericModel singleQuery(CoreGov client, String q, String collaborationName, String knowledgeSpaceName) throws QueryFault {
        GJaxbQuery query = new GJaxbQuery();
        query.setQuery(q);
        // The selector object is created and attached first, because the next two lines set its
        // fields through the getter.
        query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbQueryResponse response = client.query(query);
        // A response that carries its results only in the multiple part also gives null here;
        // multipleQuery handles that case.
        if (response != null && response.getSingle() != null) {
            return response.getSingle().getGenericModel();

        } else {
            return null;
        }
    }

    /**
     * The same on this client.
     */
    public GJaxbGenericModel singleQuery(String q, String collaborationName, String knowledgeSpaceName) throws QueryFault {
        // Passes this instance as the client, so no registry lookup takes place.
        return singleQuery(this, q, collaborationName, knowledgeSpaceName);
    }

    /**
     * The same on this client, the nodes seen in the view of that name.
     */
    public GJaxbGenericModel singleQuery(String q, String collaborationName, String knowledgeSpaceName, String viewName) throws QueryFault {
        // Builds the same query as the static form, with viewName added, and sends it through this
        // instance's own query method.
        GJaxbQuery query = new GJaxbQuery();
        query.setQuery(q);
        query.setViewName(viewName);
        query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbQueryResponse response = query(query);
        if (response != null && response.getSingle() != null) {
            return response.getSingle().getGenericModel();
        } else {
            return null;
        }
    }

    /**
     * Returns the multiple part when present; otherwise a single result is wrapped in a
     * one-element list; otherwise null. For example, a response whose single part holds model M
     * and whose multiple part is absent gives [M].
     */
    public static List<GJaxbGenericModel> multipleQuery(CoreGov client, String q, String collaborationName, String knowledgeSpaceName) throws QueryFault {
        GJaxbQuery query = new GJaxbQuery();
        query.setQuery(q);
        query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbQueryResponse response = client.query(query);
        if (response != null && response.getMultiple() != null) {
            return response.getMultiple().getGenericModel();
        } else if (response != null && response.getSingle() != null) {
            // Arrays.asList gives a fixed-size list, so callers that add to or remove from this
            // result get an UnsupportedOperationException.
            return Arrays.asList(response.getSingle().getGenericModel());
        } else {
            return null;
        }
    }

    /**
     * Sends the node request as is and returns the unmarshalled GJaxbAddNodeResponse; any failure
     * becomes an AddNodeFault.
     */
    @Override
    public GJaxbAddNodeResponse addNode(GJaxbAddNode parameters) throws AddNodeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/addNode");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbAddNodeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddNodeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new AddNodeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same steps as addNode, with the updateEdge action; unlike addEdge, the edge's nodes are sent
     * embedded in the request.
     */
    @Override
    public GJaxbUpdateEdgeResponse updateEdge(GJaxbUpdateEdge parameters) throws UpdateEdgeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/updateEdge");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbUpdateEdgeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUpdateEdgeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new UpdateEdgeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same steps as addNode, with the updateNode action and UpdateNodeFault.
     */
    @Override
    public GJaxbUpdateNodeResponse updateNode(GJaxbUpdateNode parameters) throws UpdateNodeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/updateNode");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbUpdateNodeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUpdateNodeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new UpdateNodeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same steps as addNode, with the removeEdge action and RemoveEdgeFault.
     */
    @Override
    public GJaxbRemoveEdgeResponse removeEdge(GJaxbRemoveEdge parameters) throws RemoveEdgeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/removeEdge");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbRemoveEdgeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbRemoveEdgeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new RemoveEdgeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same steps as addNode, with the removeNode action and RemoveNodeFault.
     */
    @Override
    public GJaxbRemoveNodeResponse removeNode(GJaxbRemoveNode parameters) throws RemoveNodeFault {

        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/removeNode");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbRemoveNodeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbRemoveNodeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new RemoveNodeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Mutates the caller's request during the call: node ids are copied into the id fields and the
     * node objects are detached, so the request carries ids only. The nodes are put back before
     * returning or throwing.
     */
    @Override
    public GJaxbAddEdgeResponse addEdge(GJaxbAddEdge parameters) throws AddEdgeFault {
        GJaxbNode sourceTemp = null;
        GJaxbNode targetTemp = null;
        try {
            // A null edge throws a NullPointerException here. The catch then finds both saved
            // nodes null, skips the restore and throws AddEdgeFault.
            sourceTemp = parameters.getEdge().getSource();
            targetTemp = parameters.getEdge().getTarget();
            // An id that is already set wins. With sourceNodeId "n1" and a source node of id "n2",
            // the field keeps "n1"; with sourceNodeId null it becomes "n2"; with no source node it
            // stays null.
            parameters.setSourceNodeId(parameters.getSourceNodeId() == null && sourceTemp != null ? sourceTemp.getId() : parameters.getSourceNodeId());
            parameters.setTargetNodeId(parameters.getTargetNodeId() == null && targetTemp != null ? targetTemp.getId() : parameters.getTargetNodeId());
            // The id fields filled in above are not reset afterwards, so they remain on the
            // caller's request after the call.
            parameters.getEdge().setSource(null);
            parameters.getEdge().setTarget(null);
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/addEdge");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbAddEdgeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddEdgeResponse.class);
                // The nodes are restored here, and also in the catch below if the call faults
                // or throws.
                parameters.getEdge().setSource(sourceTemp);
                parameters.getEdge().setTarget(targetTemp);
                return response;
            }
        } catch (Exception e) {
            // Restores only when a node was saved. When both are null, the edge either had no
            // nodes or was null itself, and calling getEdge().setSource would throw again.
            if (sourceTemp != null || targetTemp != null) {
                parameters.getEdge().setSource(sourceTemp);
                parameters.getEdge().setTarget(targetTemp);
            }
            throw new AddEdgeFault(e.getMessage(), null, e);
        }
    }

    /**
     * After unmarshalling, the source and target nodes returned in separate fields are set onto
     * the edge, so callers see nodes embedded as addEdge received them. A present node field with
     * a null edge throws a NullPointerException, which becomes a GetEdgeFault.
     */
    @Override
    public GJaxbGetEdgeResponse getEdge(GJaxbGetEdge parameters) throws GetEdgeFault {
        try {

            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/getEdge");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbGetEdgeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetEdgeResponse.class);
                // Only the wrapper is checked; when the wrapper's node is null, the edge's source
                // is set to null.
                if (response.getSourceNode() != null) {
                    response.getEdge().setSource(response.getSourceNode().getNode());
                }
                if (response.getTargetNode() != null) {
                    response.getEdge().setTarget(response.getTargetNode().getNode());
                }
                return response;
            }
        } catch (Exception e) {
            throw new GetEdgeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same steps as addNode, with the getNode action, GJaxbGetNodeResponse and GetNodeFault.
     */
    @Override
    public GJaxbGetNodeResponse getNode(GJaxbGetNode parameters) throws GetNodeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/core_gov/getNode");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbGetNodeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetNodeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new GetNodeFault(e.getMessage(), null, e);
        }
    }
}
