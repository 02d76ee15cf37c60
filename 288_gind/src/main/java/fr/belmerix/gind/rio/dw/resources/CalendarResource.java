/*
 * JAX-RS resource class mapped under a per-application "cep" path that emits JSON; loading the
 * class registers extra JAXB object factories with the shared JSON context, and each instance
 * keeps the configuration it was built with.
 */
package fr.belmerix.gind.rio.dw.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.launcher.Configuration;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{genericApplication}/cep")
@Produces(MediaType.APPLICATION_JSON)
@Api(value = "cep")
public class CalendarResource {
    private Configuration conf = null;

    static {
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
                    fr.belmerix.gind.gov.models_gov.ObjectFactory.class});
        } catch (Exception e) {
            // A failure here fails the class's static initialization, so the class can't be used.
            throw new RuntimeException(e);
        }
    }

    public CalendarResource(Configuration conf) throws Exception {
        this.conf = conf;
    }
}
