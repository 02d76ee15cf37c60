/*
 * Serves POST /{genericApplication}/collaborativeProcess/run, which runs a deployed process
 * synchronously. The JSON body carries the endPointAddress returned by deployment. The method
 * builds an orchestration runSync request and adds SOAP headers naming the modeler command
 * endpoint and the encrypted caller. It sends the request through the resource's SOAPSender and
 * returns the unmarshalled runSync response.
 */
package fr.belmerix.gind.ioda.resources;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.cxf.CXFClientHelper;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.weltavo.emac.defaultprocess.DefaultProcess;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import io.dropwizard.auth.Auth;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

@Path("/{genericApplication}/collaborativeProcess")
public class RunResource {

	private Configuration conf = null;
	/**
	 * One sender per resource instance, reused by every run request.
	 */
	private SOAPSender sender = new SOAPSender();

	static {
		// Initialize JSON
		try {
			// Registers both object factories with the JSON context once, when the class loads; a
			// failure is rethrown unchecked, so the class cannot be initialized.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class, fr.weltavo.emac.defaultprocess.ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	public RunResource(Configuration configuration) {
		conf = configuration;
	}

	@POST
	@Path("/run")
	@Consumes("application/json")
	@Produces("application/json")
	public GJaxbRunSyncResponse run(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		// A missing key gives a null address, and a value that is not a string throws
		// ClassCastException.
		String endpointAddress = (String) jsonObject.get("endPointAddress");

		System.out.println("endpointAddress = " + endpointAddress);

		System.out.println("****************** A Runnee ********************");
		GJaxbRunSync request = new GJaxbRunSync();
		request.setExecutionType(GJaxbExecType.ORCHESTRATION);

		DefaultProcess client = CXFClientHelper.getClient(endpointAddress, DefaultProcess.class);
		 
		System.out.println("**************************");
		System.out.println(
				"**  DEBUG: soapCommandEndpoint = http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
		System.out.println("**************************");

		SOAPHeader header = new SOAPHeader(new HashMap<QName, String>() {
			{
				put(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"),
						"http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
				// The caller is marshalled to JSON and then AES-encrypted, so it travels in the
				// header as one string.
				put(new QName("http://fr.belmerix.gind/", "currentUser"), new AES().encrypt(JSONJAXBContext.getInstance().marshallAnyElement(user)));
			}
		});

		// The request is sent with the runSync SOAP action to the endpoint address taken from the
		// body.
		Document resp = sender.sendSoapRequest(SOAJAXBContext.getInstance().marshallAnyElement(request), endpointAddress, "http://www.emac.weltavo.fr/DefaultProcess/runSync", header);
		GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(resp, GJaxbRunSyncResponse.class);
		return response;
	}
}
