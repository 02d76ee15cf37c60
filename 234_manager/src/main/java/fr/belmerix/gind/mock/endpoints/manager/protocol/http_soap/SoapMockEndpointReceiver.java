/*
 * Answers SOAP requests for a mock endpoint from its model of expected exchanges. For each request
 * it unwraps the SOAP payload and finds the first expected exchange whose input is XML-similar to
 * it. It then runs that exchange's intermediate send-event actions as HTTP POSTs and writes the
 * exchange's output, wrapped in a SOAP envelope, into the response document. It marks whether a
 * reply exists by setting "pattern" in the request context to "in-out" or "in-only". Exchanges are
 * only read, never removed, so one exchange can answer any number of requests.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol.http_soap;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbActionType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbHttpMethodType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockOperation;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapReceiver;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.custommonkey.xmlunit.Diff;
import org.custommonkey.xmlunit.XMLUnit;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapMockEndpointReceiver implements SoapReceiver {
    private static final Logger LOG = LoggerFactory.getLogger(SoapMockEndpointReceiver.class.getName());

    /**
     * Endpoint model whose operations and exchanges are searched on every request.
     */
    private GJaxbMockEndpoint mockEndpointModel = null;
    /**
     * Endpoint-wide context used only to fill address placeholders; it is distinct from the
     * per-request context parameter of accept.
     */
    private Map<String, Object> context = null;

    public SoapMockEndpointReceiver(GJaxbMockEndpoint mockEndpointModel, Map<String, Object> context) {
        this.mockEndpointModel = mockEndpointModel;
        this.context = context;
    }

    @Override
    public void accept(Document request, Map<String, Object> context, Document response) throws Exception {
        System.out.println("xml req: \n" + XMLPrettyPrinter.print(request));
        Document payload = SOAPHandler.extractPayload(request);
        System.out.println("xml payload: \n" + XMLPrettyPrinter.print(payload));
        // Read from the per-request context; it may be null, which widens the operation search.
        String soapAction = (String)context.get("soapAction");

        GJaxbExpectedExchange expectedExchange = findExpectedExchange(payload, soapAction);
        if (expectedExchange != null) {
            // Actions run in list order before the output is built; one that throws stops the
            // rest, and no response body is written.
            if (!(expectedExchange).getIntermediateAction().isEmpty()) {
                for(GJaxbActionType action : expectedExchange.getIntermediateAction()) {
                    // Actions without a send event are skipped; a send event that is not an HTTP
                    // REST POST throws.
                    if (action.isSetSendEvent()) {
                        if (action.getSendEvent().isSetHttpRest()) {
                            if (action.getSendEvent().getHttpRest().getHttpMethod().equals(GJaxbHttpMethodType.POST)) {
                                Client client = ClientBuilder.newClient();
                                try {
                                    String address = action.getSendEvent().getEndpointAddress().strip().stripIndent().toString();
                                    // All three placeholder values must be present; if any is
                                    // missing, the POST is skipped without error.
                                    if (this.context.get("protocol") != null && this.context.get("host") != null && this.context.get("json-connector-listener-port") != null) {
                                        address = address.replace("${protocol}", this.context.get("protocol").toString());
                                        address = address.replace("${host}", this.context.get("host").toString());
                                        address = address.replace("${json-connector-listener-port}", this.context.get("json-connector-listener-port").toString());
                                        WebTarget webTarget = client.target(address);
                                        String jsonPayload = action.getSendEvent().getHttpRest().getJsonRequest().strip().stripIndent().toString();
                                        // Parsing and then re-serializing through JSONObject
                                        // requires the request text to be a JSON object and sends
                                        // it in compact form; getBytes uses the platform default
                                        // charset.
                                        InputStream jsonStream = new ByteArrayInputStream((new JSONObject(jsonPayload)).toString().getBytes());
                                        Invocation.Builder invocationBuilder = webTarget.request(new String[]{"application/json"});
                                        Response responseRest = invocationBuilder.post(Entity.entity(jsonStream, "application/json"));
                                        // Any status other than 200, other 2xx codes included,
                                        // aborts the request with the server's error text.
                                        if (responseRest.getStatus() != 200) {
                                            String error = responseRest.readEntity(String.class);
                                            LOG.error("Error from Server .... \n");
                                            LOG.error(error);
                                            throw new Exception("Failed on Server (HTTP error code : " + responseRest.getStatus() + ") : " + error);
                                        }

                                        String output = responseRest.readEntity(String.class);
                                        System.out.println("output: \n" + output);
                                    }
                                } finally {
                                    // Closed in finally, so the client is released on success, on
                                    // a skipped POST and on failure alike.
                                    client.close();
                                }
                            } else {
                                throw new Exception("Not implemented !!!");
                            }
                        } else {
                            throw new Exception("Not implemented !!!");
                        }
                    }
                }
            }

            if ((expectedExchange).isSetOutput()) {
                context.put("pattern", "in-out");
                String output = (expectedExchange).getOutput().getPayload();
                // The output text is parsed as XML, and its root element becomes the body of a new
                // SOAP envelope, which is adopted into the response document supplied by the
                // caller.
                Element outputElmt = DOMUtil.getInstance().parse(new ByteArrayInputStream(output.getBytes())).getDocumentElement();
                Document outputDoc = SOAPSender.createSOAPMessageRequest(DOMUtil.getInstance().createDocumentFromElement(outputElmt), null);
                response.appendChild(response.adoptNode(outputDoc.getDocumentElement()));
            } else {
                context.put("pattern", "in-only");
            }

        } else {
            // A request that matches no exchange is answered by throwing, which is left to the
            // SOAP handler.
            throw new Exception("Expected Exchange not found !!!");
        }
    }

    /**
     * Returns the first match in operation order, then in exchange order within an operation, or
     * null when nothing matches.
     */
    private GJaxbExpectedExchange findExpectedExchange(Document payload, String soapAction) throws Exception {
        List<GJaxbMockOperation> possibleOperations = findPossibleOperations(soapAction);
        List<GJaxbExpectedExchange> expectedExchanges = findPossibleExpectedExchanges(possibleOperations, payload);
        if (expectedExchanges.size() > 0) {
            return expectedExchanges.get(0);
        } else {
            return null;
        }
    }

    private List<GJaxbExpectedExchange> findPossibleExpectedExchanges(List<GJaxbMockOperation> possibleOperations, Document payload) throws Exception {
        List<GJaxbExpectedExchange> res = new ArrayList<>();

        for (GJaxbMockOperation op : possibleOperations) {
            for (GJaxbExpectedExchange exExch : op.getExpectedExchange()) {
                String input = exExch.getInput().getPayload();
                Document inputDoc = DOMUtil.getInstance().parse(new ByteArrayInputStream(input.getBytes()));
                // XMLUnit's similar() passes documents whose only differences it counts as
                // recoverable, such as namespace prefixes, so the input need not be identical
                // text.
                Diff diff = XMLUnit.compareXML(inputDoc, payload);
                if (diff.similar()) {
                    res.add(exExch);
                }
            }
        }

        return res;
    }

    private List<GJaxbMockOperation> findPossibleOperations(String soapAction) {
        List<GJaxbMockOperation> res = new ArrayList<>();

        for (GJaxbMockOperation mop : this.mockEndpointModel.getMockOperation()) {
            // With a SOAP action, every operation that declares any SOAP action is kept, whatever
            // its value; without one, all operations are kept.
            if (soapAction != null) {
                if (mop.getSoapAction() != null) {
                    res.add(mop);
                }
            } else {
                res.add(mop);
            }
        }

        return res;
    }
}
