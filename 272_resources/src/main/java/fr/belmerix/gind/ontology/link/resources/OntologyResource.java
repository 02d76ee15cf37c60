/*
 * Exposes a JSON POST endpoint that forwards a concept lookup to an ontology governance client and
 * returns the instances it reports. The client is built once, from the URL given to the
 * constructor, and shared by every request; the authenticated user is injected but never read.
 */
package fr.belmerix.gind.ontology.link.resources;

import io.dropwizard.auth.Auth;
import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.gov.ontology.client.OntologyGovClient;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConceptResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbInstance;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/ontologyLink")
public class OntologyResource {

    private OntologyGovClient client = null;

    public OntologyResource(String url) {
        client = new OntologyGovClient(url);
    }

    @POST
    @Path("/getInstancesOfConcept")
    @Timed
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public List<GJaxbInstance> getInstancesOfConcept(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        // Missing keys yield null and are passed on as is; a non-string value makes these casts
        // throw ClassCastException.
        String concept = (String) jsonObject.get("concept");
        String baseIRI = (String) jsonObject.get("baseIRI");
        System.out.println("concept = " + concept);
        GJaxbGetInstancesOfConcept parameters = new GJaxbGetInstancesOfConcept();
        parameters.setTypeOfConcept(concept);
        // The base IRI travels in the instanceOfConcept field of the request.
        parameters.setInstanceOfConcept(baseIRI);
        GJaxbGetInstancesOfConceptResponse response = client.getInstancesOfConcept(parameters);
        // The response's instance list is returned directly and serialized as the JSON body.
        return response.getInstance();
    }

}
