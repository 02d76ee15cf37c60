/*
 * Exposes a JSON-producing REST resource under a per-application cep path; loading the class
 * registers two extra JAXB object factories, and each instance keeps the Configuration it was
 * built with.
 */
package fr.belmerix.gind.rio.dw.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.launcher.Configuration;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path(value = "/{genericApplication}/cep")
@Api(value = "cep")
@Produces(MediaType.APPLICATION_JSON)
public class DeductionResource {

	private Configuration conf = null;

	/**
	 * This configures the (de)serialization subsystem for JSON.
	 */
	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
					fr.belmerix.gind.gov.models_gov.ObjectFactory.class);
		} catch (Exception e) {
			// A failure here makes class initialization fail, so the resource class cannot be
			// loaded at all.
			throw new RuntimeException(e);
		}
	}

	public DeductionResource(Configuration _conf) throws Exception {
		// Stored as given, without a null check.
		conf = _conf;
	}

}
