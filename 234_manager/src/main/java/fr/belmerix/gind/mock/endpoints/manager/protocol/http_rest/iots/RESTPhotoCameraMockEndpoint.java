/*
 * Serves a mock photo camera over JAX-RS: the constructor adds a "Take a photo" operation to the
 * endpoint model, the GET handlers return a registered endpoint's model as JSON, and the POST
 * takeAPhoto handler answers from a queue of expected exchanges. Each takeAPhoto call removes the
 * head of the queue of the model's first operation and returns its output payload, so prepared
 * answers are given once each, in order. The GET lookup goes through the static jsonMockEndpoints
 * map shared with RESTMockEndpoint, not through this instance's own model.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockOperation;
import fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.RESTMockEndpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("mockEndpoint/{mockEndpointName}/operation")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RESTPhotoCameraMockEndpoint extends RESTMockEndpoint {

    private static Logger LOG = LoggerFactory.getLogger(fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots.RESTPhotoCameraMockEndpoint.class);

    /**
     * Operation created by the constructor; it is appended after any operations the model already
     * lists, so it sits at index 0 only when that list was empty.
     */
    private GJaxbMockOperation takeAPhoto = null;


    /**
     * Injected by the JAX-RS runtime; getInformations reads the "mockEndpointsWebService" property
     * from it.
     */
    @Context
    Configuration config;

    public RESTPhotoCameraMockEndpoint(GJaxbMockEndpoint mockEndpointModel, MockEndpointManagerWebService mockEndpointsWebService, String collaborationName,
                                       String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
        super(mockEndpointModel,mockEndpointsWebService,collaborationName,knowledgeSpaceName,context);

        // Added to the live model, so it appears in the JSON that getInformations marshals and in
        // the list that takeAPhoto reads from.
        takeAPhoto = new GJaxbMockOperation();
        takeAPhoto.setOperationName("Take a photo");
        this.mockEndpointModel.getMockOperation().add(takeAPhoto);
    }

    @GET
    public String getInfos(@PathParam("mockEndpointName") String mockEndpointName) throws Exception {
        return getInformations(mockEndpointName);
    }

    /**
     * Answers the class path followed by a second "/operation" segment and gives the same JSON as
     * getInfos.
     */
    @GET
    @Path("/operation")
    public String getInfos2(@PathParam("mockEndpointName") String mockEndpointName) throws Exception {
        return getInformations(mockEndpointName);
    }

    /**
     * Scans every registered endpoint and marshals the model of each one whose address contains
     * "/" + name. The loop has no break, so with several matches the last one in map iteration
     * order wins, and with none the result is the empty string. The test is a substring match, so
     * the name "cam" also matches an address holding "/camera".
     */
    private String getInformations(String mockEndpointName) throws Exception {
        String msg = "";
        MockEndpointManagerWebService mockEndpointsWebService = (MockEndpointManagerWebService) config.getProperty("mockEndpointsWebService");
        Set<Map.Entry<String, RESTMockEndpoint>> mockEndpointSet = jsonMockEndpoints.entrySet();
        for (Map.Entry<String, RESTMockEndpoint> obj : mockEndpointSet) {
            RESTMockEndpoint sensor = obj.getValue();
            System.out.println(mockEndpointName);
            System.out.println(sensor.getAddress());
            if (sensor.getAddress().contains("/" + mockEndpointName)) {
                if (sensor instanceof RESTMockEndpoint) {
                    RESTMockEndpoint jsonSensor = sensor;
                    msg = JSONJAXBContext.getInstance().marshallAnyElement(jsonSensor.getMockEndpointModel());
                }
            }
        }
        return msg;
    }


    @POST
    @Path("/takeAPhoto")
    public Response takeAPhoto() throws Exception{
        JSONObject response=null;
        try {
            LOG.debug("--------------------- receive takeAPhoto request");
            System.out.println("--------------------- receive takeAPhoto request");
            // Always reads the first operation of the model; get(0) throws
            // IndexOutOfBoundsException when the model has no operations, and the catch block
            // wraps it.
            if(!(mockEndpointModel.getMockOperation().get(0)).getExpectedExchange().isEmpty()){
                System.out.println("--------------------- get exchange");
                // removeFirst consumes the exchange, so with one queued answer a second call falls
                // into the empty branch below.
                GJaxbExpectedExchange expectedExchange=(mockEndpointModel.getMockOperation().get(0)).getExpectedExchange().removeFirst() ;
                if(expectedExchange!=null) {
                    System.out.println("exchange found: " + expectedExchange.getId());
                    LOG.debug("exchange found: " + expectedExchange.getId());
                    // The payload must be the text of a JSON object, or the JSONObject constructor
                    // throws and the caller gets the wrapped exception.
                    response = new JSONObject(expectedExchange.getOutput().getPayload());
                    System.out.println("--------------------- send takeAPhotoResponse: " + response);
                    LOG.debug("send takeAPhotoResponse: " + response);
                    // An explicit Content-Length and a blank Transfer-Encoding make the body go
                    // out with a fixed length. The length counts the bytes of the JSON text in the
                    // UTF-8 charset.
                    return Response.ok(response).header("Transfer-Encoding", "").header("Content-Length", response.toString().getBytes(StandardCharsets.UTF_8).length).build();
                }else{
                    System.out.println("--------------------- No exchange found !!!");
                    throw new Exception("No exchange found !!!");

                }
            }else{
                // An empty queue still gives status 200, with the body {"error":"no exchange
                // found"}.
                LOG.debug("no exchange found");
                System.out.println("--------------------- no exchange found");
                response =new JSONObject();
                 response.put("error","no exchange found");
                System.out.println("--------------------- send takeAPhotoResponse: " + response);
                LOG.debug("send takeAPhotoResponse: " + response);
                // This getBytes call uses the platform default charset; for this ASCII-only text
                // it gives the same count as UTF-8.
                return Response.ok(response).header("Transfer-Encoding", "").header("Content-Length", response.toString().getBytes().length).build();

            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is wrapped in a checked Exception and rethrown for
            // the JAX-RS runtime to map.
            e.printStackTrace();
            throw new Exception(e);
        }
    }

}
