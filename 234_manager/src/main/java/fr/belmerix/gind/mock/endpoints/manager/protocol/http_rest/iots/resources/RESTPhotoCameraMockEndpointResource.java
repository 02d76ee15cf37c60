/*
 * Gives a JAX-RS resource for mock photo cameras that holds no endpoint of its own: each call
 * looks up the target endpoint by the {mockEndpointName} path segment in the static
 * RESTMockEndpoint.jsonMockEndpoints map. GET returns the found endpoint's model marshalled as
 * JSON. POST takeAPhoto pops the next expected exchange of that endpoint's first operation and
 * returns its output payload as text. A missing endpoint or an empty queue yields a JSON error
 * object instead of an exception.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockOperation;
import fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.RESTMockEndpoint;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("mockEndpoint/{mockEndpointName}/operation")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RESTPhotoCameraMockEndpointResource {

    private static Logger LOG = LoggerFactory.getLogger(fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots.resources.RESTPhotoCameraMockEndpointResource.class);

    private GJaxbMockOperation takeAPhoto = null;


    /**
     * Injected by the JAX-RS runtime before any handler runs.
     */
    @Context
    Configuration config;

    /**
     * No-argument constructor so the JAX-RS runtime can create the resource; all state comes from
     * the shared endpoint map.
     */
    public RESTPhotoCameraMockEndpointResource() throws Exception {
    }

    /**
     * Returns the first endpoint whose address has "/" + name as a whole path segment, or null.
     * Matching is by whole segment, so the name "cam" does not match an address ending in
     * "/camera". Map iteration order decides between several matches.
     */
    private RESTMockEndpoint foundMockEndpoint(String mockEndpointName){
        RESTMockEndpoint mockEndpointFound=null;
        Set<Map.Entry<String, RESTMockEndpoint>> mockEndpointSet = RESTMockEndpoint.jsonMockEndpoints.entrySet();
        for (Map.Entry<String, RESTMockEndpoint> obj : mockEndpointSet) {
            RESTMockEndpoint mockEndpoint = obj.getValue();
            System.out.println(mockEndpointName);
            System.out.println(mockEndpoint.getAddress());
            // Example: the name "cam1" matches an address ending in "/cam1" through endsWith and
            // one holding "/cam1/op" through contains, but not one ending in "/cam10".
            if (mockEndpoint.getAddress().endsWith("/" + mockEndpointName) || mockEndpoint.getAddress().contains("/" + mockEndpointName + "/")) {
                mockEndpointFound=mockEndpoint;
                break;
            }
        }
        return mockEndpointFound;
    }

    @GET
    public String getInfos(@PathParam("mockEndpointName") String mockEndpointName) throws Exception {
        return getInformations(mockEndpointName);
    }

    @GET
    @Path("/operation")
    public String getInfos2(@PathParam("mockEndpointName") String mockEndpointName) throws Exception {
        return getInformations(mockEndpointName);
    }

    private String getInformations(String mockEndpointName) throws Exception {
        String msg = "";
        MockEndpointManagerWebService mockEndpointsWebService = (MockEndpointManagerWebService) config.getProperty("mockEndpointsWebService");
        RESTMockEndpoint mockEndpointFound=foundMockEndpoint(mockEndpointName);
        // An unknown name gives the empty string rather than an error.
        if(mockEndpointFound!=null)
            msg = JSONJAXBContext.getInstance().marshallAnyElement(mockEndpointFound.getMockEndpointModel());
        return msg;
    }


    @POST
    @Path("/takeAPhoto")
    public String takeAPhoto(@PathParam("mockEndpointName") String mockEndpointName) throws Exception{
        JSONObject response=null;
        try {
            RESTMockEndpoint mockEndpointFound=foundMockEndpoint(mockEndpointName);
            if(mockEndpointFound!=null){
                // Uses the found endpoint's first operation; get(0) throws when its model lists no
                // operations, and that exception is wrapped below.
                if(!(mockEndpointFound.getMockEndpointModel().getMockOperation().get(0)).getExpectedExchange().isEmpty()) {
                    // The exchange is removed from the shared model, so the endpoint's own
                    // takeAPhoto handler no longer sees it either.
                    GJaxbExpectedExchange expectedExchange = (mockEndpointFound.getMockEndpointModel().getMockOperation().get(0)).getExpectedExchange().removeFirst();
                    response = new JSONObject(expectedExchange.getOutput().getPayload());

                } else {
                    // An empty queue is answered as the endpoint's own takeAPhoto answers it.
                    LOG.debug("no exchange found");
                    response = new JSONObject().put("error", "no exchange found");
                }
            } else {
                // Both error cases still return status 200 with an error field, because the method
                // returns a plain String.
                LOG.debug("no endpoint found");
                response = new JSONObject().put("error", "no endpoint found");
            }
            } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
        // response is set on every path that reaches here, since each failure rethrows.
        return response.toString();
    }

}
