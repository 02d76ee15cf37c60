/*
 * Sends queries to a Neo4J service at a fixed address through a sender created once, with no
 * interceptors. createClient returns a Neo4J registered in the local registry and builds a remote
 * client only when none is found. The typed query marshals the request, posts it with the neo4j
 * query action and unmarshals the body payload. A fault response, or any exception on the way,
 * becomes a FaultMessage. The string overload wraps the query text and parses the JSON answer.
 */
package fr.belmerix.gind.gov.core.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.neo4j.FaultMessage;
import fr.weltavo.emac.neo4j.Neo4J;

import org.json.JSONObject;
import org.w3c.dom.Document;

public class Neo4JClient implements Neo4J {
    private SOAPSender sender = null;
    private String serverAddress = null;

    public Neo4JClient(String serverAddress) throws Exception {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * When LocalRegistry holds a Neo4J, remoteAddress is ignored and that instance is returned.
     */
    public static Neo4J createClient(String remoteAddress) throws Exception {
        Neo4J client = LocalRegistry.getInstance().findWSImplementation(Neo4J.class);
        if (client == null) {
            client = new Neo4JClient(remoteAddress);
        }
        return client;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/neo4j/query");
            // A fault response is not unmarshalled; its pretty-printed XML becomes the message of
            // the FaultMessage thrown by the catch.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbQueryResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbQueryResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Returns null when the response has no JSON part. A JSON part that is not an object makes the
     * JSONObject constructor throw an unchecked JSONException, not a FaultMessage.
     */
    public JSONObject query(String query) throws FaultMessage {
        GJaxbQuery q = new GJaxbQuery();
        q.setQuery(query);
        GJaxbQueryResponse qres = query(q);
        if (qres.isSetJsonResponse()) {
            return new JSONObject(qres.getJsonResponse());
        } else {
            return null;
        }
    }
}
