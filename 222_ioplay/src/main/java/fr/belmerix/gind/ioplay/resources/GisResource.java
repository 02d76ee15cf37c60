/*
 * Two authenticated POST endpoints take a JSON body map, build a GIS request from it, send it
 * through the GIS storage client and return the client's reply marshalled to JSON. A static block
 * registers extra object factories with the shared JSON/JAXB context once, when the class loads,
 * so the node model can be read and the replies written. The constructor builds the client from
 * the configured server address and keeps the configuration, which supplies the callback notifier
 * port. Each endpoint turns any exception raised in its body into a web exception with status 500
 * that names the failing method.
 */
package fr.belmerix.gind.ioplay.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.core.gis.client.CoreGisClient;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbParam;
import fr.belmerix.gind.gis.core_gis.GJaxbPoint;
import fr.belmerix.gind.gis.core_gis.GJaxbPolygon;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/{genericApplication}/gis")
@Produces({MediaType.APPLICATION_JSON})
public class GisResource {

    private CoreGisClient gisClient = null;
    private Configuration conf = null;

    static {
        try {
            // If registration fails, the RuntimeException thrown from this static initializer
            // stops the class from initializing, so no instance of this resource can be created.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{
                    ObjectFactory.class,
                    fr.belmerix.gind.gov.models_gov.ObjectFactory.class
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public GisResource(Configuration conf) {
        // The property is cast to String, so a non-string value makes construction fail with a
        // ClassCastException.
        this.gisClient = new CoreGisClient((String) conf.getProperties().get("gis-storage-server"));
        this.conf = conf;
    }

    @POST
    @Path("/findConceptsHere")
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({ MediaType.APPLICATION_JSON })
    public String findConceptsHere( @Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        String res = null;
        // This check runs only when assertions are enabled with -ea, so it never guards production
        // calls on its own.
        assert user != null && user.getPassword() != null;

        try {
            System.out.println("*********************************** findConcepts");

            GJaxbFindConceptsFromLatLng request = new GJaxbFindConceptsFromLatLng();
            request.setPoint(new GJaxbPoint());
            // Values are converted with toString, so a JSON number 48.85 becomes "48.85". A
            // missing key throws a NullPointerException, which the catch below reports as a 500.
            request.getPoint().setLatitude(jsonObject.get("latitude").toString());
            request.getPoint().setLongitude(jsonObject.get("longitude").toString());

            GJaxbFindConceptsFromLatLngResponse response = this.gisClient.findConceptsFromLatLng(request);

            res = JSONJAXBContext.getInstance().marshallAnyElement(response);
            return res;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }
    @POST
    @Path("/detectConceptsInside")
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({ MediaType.APPLICATION_JSON })
    public String detectConceptsInside(@Auth GJaxbUser user,Map<String, Object> jsonObject) throws Exception {
        String res = null;
        assert user != null && user.getPassword() != null;

        try {
            System.out.println("*********************************** findConcepts");

            String nodeS = jsonObject.get("nodeModel").toString();
            System.out.println("nodeS = " + nodeS);

            // The raw node JSON is wrapped under a "node" key before unmarshalling, e.g.
            // {"id":"n1"} becomes { "node" : {"id":"n1"}}.
            GJaxbNode node = JSONJAXBContext.getInstance().unmarshall("{ \"node\" : "+nodeS+"}", GJaxbNode.class);
            String collaborationName = jsonObject.get("collaborationName").toString();
            String knownledgeSpaceName = jsonObject.get("knowledgeSpaceName").toString();

            // Query the concepts inside this area, with a callback address on localhost
            GJaxbFindConceptsInsideArea queryArea = new GJaxbFindConceptsInsideArea();
            // The port property must parse as an int; a non-numeric value throws
            // NumberFormatException and the call fails with a 500.
            queryArea.setCallbackAddress("http://" + IPUtil.createPrettyHost("localhost", Integer.valueOf( Integer.parseInt(( (String)this.conf.getProperties().get("gis-notifier-port-for-h2gis" )))), null) + "/CoreGisCallBack");
            queryArea.setPolygon(new GJaxbPolygon());
            GJaxbParam pc = new GJaxbParam();
            pc.setName("collaborationName");
            pc.setValue(collaborationName);
            queryArea.getParam().add(pc);

            GJaxbParam pk = new GJaxbParam();
            // The parameter is sent under this exact name, which differs from the body key read
            // above.
            pk.setName("knownledgeSpaceName");
            pk.setValue(knownledgeSpaceName);
            queryArea.getParam().add(pk);

            GJaxbParam pp = new GJaxbParam();
            pp.setName("parentNodeId");
            // The node's own id is sent as parentNodeId.
            pp.setValue(node.getId());
            queryArea.getParam().add(pp);
            // Area points are copied in order into the polygon, and their coordinates become
            // strings by concatenation. A node without a geolocalisation or area throws a
            // NullPointerException that ends as a 500.
            for (GJaxbNode.GeoLocalisation.Area.Point pt : node.getGeoLocalisation().getArea().getPoint()) {
                GJaxbPoint newPt = new GJaxbPoint();
                newPt.setLatitude("" + pt.getLatitude());
                newPt.setLongitude("" + pt.getLongitude());
                queryArea.getPolygon().getPoint().add(newPt);
            }
            GJaxbFindConceptsInsideAreaResponse queryAreaResp = this.gisClient.findConceptsInsideArea(queryArea);
            res = JSONJAXBContext.getInstance().marshallAnyElement(queryAreaResp);
            return res;
        }   catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
}

}
