/*
 * Exposes a POST endpoint under /seriousgames_command that takes a JSON add-resource request,
 * forwards it through a SOAP client bound to one address, and returns the new resource's id.
 */
package fr.belmerix.gind.io.seriousgames.resources;

import io.dropwizard.auth.Auth;
import com.codahale.metrics.annotation.Timed;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.io.seriousgames.client.SigCommandSoapClient;
import fr.belmerix.gind.sig.command.GJaxbAddResource;
import fr.belmerix.gind.sig.command.GJaxbAddResourceResponse;
import fr.belmerix.gind.sig.command.ObjectFactory;
import fr.belmerix.gind.users.model.GJaxbUser;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/seriousgames_command")
public class SeriousGamesCommandResource {

    private SigCommandSoapClient client = null;

    static {
        try {
            // Registers the command ObjectFactory with the shared JSON JAXB context once, at class
            // load; a failure aborts class initialization.
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    public SeriousGamesCommandResource(String address) {
        // One client, and so one address, serves every request to this resource instance.
        this.client = new SigCommandSoapClient(address);
    }

    @POST
    @Path("/addItemOnSig")
    @Timed
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    public String addItemOnSig(@Auth GJaxbUser user, GJaxbAddResource resource) throws Exception {
        System.out.println("resource = " + resource);
        GJaxbAddResourceResponse response = client.addResource(resource);
        // Only the id of the SOAP reply is returned, and an AddResourceFault from the client
        // propagates to the caller.
        return response.getId();
    }

}
