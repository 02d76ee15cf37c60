/*
 * Exposes a REST endpoint that turns a stored virtual path into a simulated sequence of sensor
 * events. generateEvents runs three graph queries through the core governance client, scoped to
 * the collaboration and knowledge space named in the request body. They fetch the virtual_path
 * node, the location_tag fixed onto the path's first beneficiary, and all zones. MapleLogGenerator
 * receives the path, the zones, the configuration's map objects and the tag's eui, and the
 * response is JSON with the tag name, beneficiary name and events. A missing path, beneficiary or
 * tag yields a null body, and any exception becomes an HTTP 500.
 */
package fr.belmerix.gind.ioda.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;

@Path("/{genericApplication}/healthcareContext")
public class HealthcareContextResource {

    static {
        try {
            // Runs once at class load and registers the generic-model ObjectFactory with the
            // shared JSON/JAXB context. If this fails, class initialisation fails and the resource
            // cannot be created.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    private Configuration conf = null;
    private SOAPSender sender = null;
    private CoreGovClient coreClient = null;

    public HealthcareContextResource(Configuration configuration) throws Exception {
        this.conf = configuration;
        this.sender = new SOAPSender(new SOAPInterceptor[] {});
        // Derives the core endpoint from the governance URL, e.g. ".../gov" becomes
        // ".../gov_core". Only the path segment that is exactly "gov" is rewritten.
        this.coreClient = new CoreGovClient(((String) this.conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
    }

    // Escapes a value placed inside a single-quoted query string literal.
    private static String escapeQueryValue(String value) {
        // A null value passes through, and string concatenation then writes the literal text null
        // into the query.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslash just added before each quote. For example, a'b becomes a\'b and a\b becomes
        // a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @POST
    @Path("/generateEvents")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String generateEvents(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
        String resp = null;
        try {
            // A missing key gives null. A non-string value throws ClassCastException, which is
            // reported as a 500 by the catch below.
            String collaborationName = (String) jsonObject.get("collaborationName");
            String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
            String nodeId = (String) jsonObject.get("nodeId");

            //1. Lookup route.
            GJaxbQuery request = new GJaxbQuery();
            request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
            request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
            // Graph node ids are composite. For nodeId n1, collaboration c and knowledge space k,
            // the query looks for modelNodeId 'n1_c__c_k__k'.
            request.setQuery("Match (n:virtual_path { modelNodeId : '" + escapeQueryValue(nodeId) + "_c__" + escapeQueryValue(collaborationName) + "_k__" + escapeQueryValue(knowledgeSpaceName) + "'}) return n;");

            GJaxbQueryResponse response = this.coreClient.query(request);

            // A null response or one without a single result leaves resp null, so the endpoint
            // returns an empty body instead of an error.
            if (response != null && response.getSingle() != null) {
                // Only the first node of the single result is used as the path.
                GJaxbNode virtualPath = response.getSingle().getGenericModel().getNode().get(0);

                //2. Lookup beneficiary
                GJaxbProperty beneProp = GenericModelHelper.findProperty("beneficiary", virtualPath.getProperty());
                // The beneficiary property holds a JSON array as text. Only its first element's id
                // and name are read, and a missing or blank value skips event generation.
                if (beneProp != null && beneProp.getValue() != null && !beneProp.getValue().trim().isEmpty()) {
                    JSONArray json = new JSONArray(beneProp.getValue());
                    JSONObject beneJson = json.getJSONObject(0);
                    String beneficiaryId = beneJson.getString("id");


                    //3. Find location_tag attached to the beneficiary.
                    GJaxbQuery request1 = new GJaxbQuery();
                    request1.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                    request1.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                    request1.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                    // The relationship type is namespaced with the core-model URI, which is why it
                    // is quoted in backticks. The beneficiary id uses the same composite
                    // modelNodeId form as the path lookup.
                    request1.setQuery("Match (lt:location_tag)-[:`{http://fr.belmerix.gind/core-model}Fixed Onto`]->(b:beneficiary { modelNodeId : '" + escapeQueryValue(beneficiaryId) + "_c__" + escapeQueryValue(collaborationName) + "_k__" + escapeQueryValue(knowledgeSpaceName) + "'}) return lt;");

                    GJaxbQueryResponse response1 = this.coreClient.query(request1);

                    if (response1 != null && response1.getSingle() != null) {
                        GJaxbNode locationTag = response1.getSingle().getGenericModel().getNode().get(0);
                        // The tag's eui identifies the device in every generated event. A tag
                        // without an eui property throws here and is reported as a 500.
                        String eui = GenericModelHelper.findProperty("eui", locationTag.getProperty()).getValue();


                        //4. Lookup the zone elements.
                        GJaxbQuery request2 = new GJaxbQuery();
                        request2.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                        request2.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
                        request2.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
                        // Fetches every zone in the knowledge space. MapleLogGenerator tests each
                        // path leg against each of these zones.
                        request2.setQuery("Match (z:zone) return z;");
                        GJaxbQueryResponse response2 = this.coreClient.query(request2);

                        // This response is read without a null check, so a missing single result
                        // throws and becomes a 500.
                        GJaxbGenericModel zoneModel = response2.getSingle().getGenericModel();

                        //5. Generate the events
                        MapleLogGenerator mlg = new MapleLogGenerator();
                        // The configuration's map objects are passed on to build the distance/time
                        // matrix used to time each leg.
                        JSONArray events = mlg.buildDataSensorFromPath(virtualPath, zoneModel, this.conf.getMapObjects(), eui);

                        JSONObject responseJson = new JSONObject();
                        responseJson.put("locationTagName", GenericModelHelper.getName(locationTag));
                        responseJson.put("beneficiaryName", beneJson.getString("name"));
                        responseJson.put("events", events);

                        resp = responseJson.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any failure, including the casts and JSON parsing above, as a 500 that carries
            // the current method.
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }

        return resp;
    }


}
