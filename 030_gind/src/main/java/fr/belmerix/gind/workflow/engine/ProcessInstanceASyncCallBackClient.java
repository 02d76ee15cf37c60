/*
 * Sends asynchronous process-instance replies over SOAP: sendASyncResponse marshals the request,
 * posts it to the stored address with the sendASyncResponse action, and unmarshals the reply
 * payload, turning a SOAP fault or any other error into a RuntimeException that keeps the original
 * message.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.process.instance.GJaxbSendASyncResponse;
import fr.belmerix.gind.process.instance.GJaxbSendASyncResponseResponse;
import fr.belmerix.gind.process.instance.ProcessInstanceASyncCallBack;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import org.w3c.dom.Document;

public class ProcessInstanceASyncCallBackClient implements ProcessInstanceASyncCallBack {

	private SOAPSender sender = null;
	private String serverAddress = null;

	public ProcessInstanceASyncCallBackClient(String server) throws Exception {
		assert (server != null);
		this.serverAddress = server;
		this.sender = new SOAPSender();
	}

	public String getAddress() {
		return this.serverAddress;
	}
	
	/**
	 * Returns any ProcessInstanceASyncCallBack registered in LocalRegistry, which need not be this
	 * class, and builds a remote client only when none is found; remoteAddress is unused in the
	 * first case.
	 */
	public static ProcessInstanceASyncCallBack createClient(String remoteAddress) throws Exception {
		ProcessInstanceASyncCallBack client = (ProcessInstanceASyncCallBack) LocalRegistry.getInstance()
				.findWSImplementation(ProcessInstanceASyncCallBack.class);
		if (client == null) {
			client = new ProcessInstanceASyncCallBackClient(remoteAddress);
		}
		return client;
	}

	@Override
	public GJaxbSendASyncResponseResponse sendASyncResponse(GJaxbSendASyncResponse parameters) {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress,
					"http://www.gind.belmerix.fr/process/instance/sendASyncResponse");

			// check for fault ...
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbSendASyncResponseResponse response = XMLJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbSendASyncResponseResponse.class);
			return response;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

}
