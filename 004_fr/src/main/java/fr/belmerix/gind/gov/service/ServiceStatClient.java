/*
 * Calls the remote getBasicWorkflowInformation operation over SOAP. The request object is
 * marshalled to a DOM and posted to the address given at construction, with the operation's SOAP
 * action. The reply is then either unmarshalled into a response object or turned into an error.
 * One SOAPSender, built with no interceptors, is held per instance and reused for every call.
 * Every failure, including a SOAP fault reply, leaves the method as a
 * GetBasicWorkflowInformationFault.
 */
package fr.belmerix.gind.gov.service;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformationResponse;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.service_stat.GetBasicWorkflowInformationFault;
import fr.weltavo.emac.gov.service_stat.ServiceStat;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class ServiceStatClient implements ServiceStat {

	private SOAPSender sender = null;

	private String serverAddress = null;

	/**
	 * The address is stored as given and becomes the target of every request made through this
	 * instance.
	 */
	public ServiceStatClient(String serverAddress) {
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	@Override
	@WebResult(name = "getBasicWorkflowInformationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-stat/getBasicWorkflowInformation")
	public GJaxbGetBasicWorkflowInformationResponse getBasicWorkflowInformation(
			@WebParam(partName = "parameters", name = "getBasicWorkflowInformation", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/") GJaxbGetBasicWorkflowInformation parameters)
			throws GetBasicWorkflowInformationFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/gov/service-stat/getBasicWorkflowInformation");
			// A fault reply is never unmarshalled. Its whole DOM is pretty-printed into the
			// message of an exception, and the catch below wraps that exception, so callers see
			// the server's fault text in the fault's message.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			} else {
				// Only the payload extracted from the reply envelope is read, as the response
				// type.
				GJaxbGetBasicWorkflowInformationResponse response = SOAJAXBContext
						.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
								GJaxbGetBasicWorkflowInformationResponse.class);
				return response;
			}
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling errors all end here, with the
			// original exception kept as the cause.
			throw new GetBasicWorkflowInformationFault(e.getMessage(), e);
		}
	}

}
