/*
 * Exposes a POST endpoint that reads a WSDL from the URL given as "wsdlUrl" in the JSON body and
 * describes its SOAP services as JSON. For each binding that has a port, it emits an interface
 * entry with the endpoint address and every document-style operation, giving each operation
 * generated input and output variable names typed by the message element. The static counter
 * cptVar is shared by all requests, so each described operation gets a number no other operation
 * in the running JVM has used.
 */
package fr.belmerix.gind.ioda.resource;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTMessage;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTParam;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPart;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPortType;

import io.dropwizard.auth.Auth;

import java.net.URL;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

@Path("/{genericApplication}/services/")
@Produces(MediaType.APPLICATION_JSON)
public class ServiceResource {

	/**
	 * Read and incremented only inside a lock on ServiceResource.class in this class; one value is
	 * used for both variable names of an operation.
	 */
	public static int cptVar = 1;

	@POST
	@Path("/addWsdl")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String addWsdl(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		String response = null;
		// Only checked when assertions are enabled; otherwise a null user or password goes
		// unnoticed here.
		assert user != null && user.getUser().getPassword() != null;
		try {

			// unmarshall wsdl
			String wsdlUrl = (String) jsonObject.get("wsdlUrl");

			// A missing or malformed "wsdlUrl" makes this throw, and the catch below rethrows it
			// to the caller.
			GJaxbTDefinitions wsdl = XMLJAXBContext.getInstance().unmarshallDocument(new URL(wsdlUrl), GJaxbTDefinitions.class);
			WSDLDefinitionsManager manager = new WSDLDefinitionsManager(wsdl);

			JSONArray itfsJson = new JSONArray();
			for (GJaxbTBinding binding : manager.getBindings()) {
				SOAPBindingHelper.Style bindingStyle = SOAPBindingHelper.getBindingStyle(binding);
				GJaxbTPort[] ports = manager.getPortsUsingBinding(binding);
				// Only one port and therefore one endpoint is allowed
				assert ports.length <= 1 : "Several endpoints found for same bindings";
				// Bindings with no port are skipped entirely; when there are ports, only the first
				// one supplies the endpoint address.
				if (ports.length > 0) {

					JSONObject itfJson = new JSONObject();
					GJaxbTPort endpoint = ports[0];
					String endpointAddress = SOAPBindingHelper.getSOAPAddress(endpoint);

					GJaxbTPortType itf = manager.getPortType(binding.getType());
					itfJson.put("interfaceName", itf.getName());

					JSONArray opsJson = new JSONArray();
					itfJson.put("operations", opsJson);

					for (GJaxbTBindingOperation bop : binding.getOperation()) {
						SOAPBindingHelper.Style bopStyle = SOAPBindingHelper.getBindingOperationStyle(bop);
						// An operation's own style wins over the binding's: with binding DOCUMENT
						// and operation RPC it is skipped, while with binding DOCUMENT and no
						// operation style it is included.
						if (bopStyle == SOAPBindingHelper.Style.DOCUMENT || (bopStyle == null && bindingStyle == SOAPBindingHelper.Style.DOCUMENT)) {

							JSONObject opJson = new JSONObject();

							String soapAction = SOAPBindingHelper.getSOAPAction(bop);

							GJaxbTOperation op = manager.getOperationOfInterface(bop.getName(), binding.getType());

							// The object is added before it is filled; later puts still appear in
							// the array because it holds the same object.
							opsJson.put(opJson);

							GJaxbTParam input = manager.getInputOfOperation(op);
							GJaxbTMessage message = manager.getMessage(input.getMessage());
							// Only the first input part is used; a message with no parts throws
							// here.
							GJaxbTPart partIn = message.getPart().get(0);
							manager.getXSDSchemaManager().getElement(partIn.getElement());

							GJaxbElement elmtOut = null;
							GJaxbTPart partOut = null;
							GJaxbTParam output = manager.getOutputOfOperation(op);
							// A one-way operation has no output message, so its "Output
							// Properties" array stays empty.
							GJaxbTMessage messageOut = output != null ? manager.getMessage(output.getMessage()) : null;
							if (messageOut != null) {
								partOut = messageOut.getPart().get(0);
								elmtOut = manager.getXSDSchemaManager().getElement(partOut.getElement());
							}

							JSONArray inputProperties = new JSONArray();
							JSONObject inProp = new JSONObject();
							int varId;
							// The lock makes the read and increment atomic across concurrent
							// requests: with cptVar at 5, this operation gets varIn_5 and
							// varOut_5, and the counter becomes 6.
							synchronized (ServiceResource.class) {
								varId = cptVar++;
							}
							inProp.put("name", "varIn_" + varId);
							inProp.put("type", partIn.getElement());
							inputProperties.put(inProp);

							JSONArray outputProperties = new JSONArray();
							if (elmtOut != null) {
								JSONObject outProp = new JSONObject();
								outProp.put("name", "varOut_" + varId);
								outProp.put("type", partOut.getElement());
								outputProperties.put(outProp);
							}

							opJson.put("soapAction", soapAction);
							opJson.put("wsdlUrl", wsdlUrl);
							// These two keys contain spaces, and the JSON carries them exactly as
							// written.
							opJson.put("Input Properties", inputProperties);
							opJson.put("Output Properties", outputProperties);
							opJson.put("endpointAddress", endpointAddress);
							opJson.put("operationName", bop.getName());
							opJson.put("interfaceName", itf.getName());
						}
					}
					// The interface is added even when none of its operations is document-style,
					// leaving its "operations" array empty.
					itfsJson.put(itfJson);
				}
			}
			response = itfsJson.toString();
		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so the request still
			// fails.
			e.printStackTrace();
			throw e;
		}

		return response;
	}

}
