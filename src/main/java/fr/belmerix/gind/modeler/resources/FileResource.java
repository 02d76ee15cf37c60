package fr.belmerix.gind.modeler.resources;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * The files of a modeler: the model drawn exported as an XML document, and a model file uploaded
 * read back as the JSON the modeler draws.
 */
@Path("/{genericApplication}/file")
public class FileResource {

	private Configuration conf = null;

	public FileResource(Configuration conf) {
		this.conf = conf;
	}

	/**
	 * The generic model under "genericModel" (JSON text or object) as an XML document.
	 */
	@POST
	@Path("/exportModel")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_XML)
	public Document exportModel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		Object model = jsonObject.get("genericModel");
		String json = model instanceof String ? (String) model : new JSONObject((Map<?, ?>) model).toString();
		return SOAJAXBContext.getInstance().marshallAnyElement(ModelsResource.convertModel(json));
	}

	/**
	 * The generic model of the uploaded XML file, as JSON.
	 */
	@POST
	@Path("/importModel")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public String importModel(@Auth GJaxbUser user, @FormDataParam("file") InputStream is) throws Exception {
		GJaxbGenericModel model = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(is), GJaxbGenericModel.class);
		return JSONJAXBContext.getInstance().marshallAnyElement(model);
	}
}
