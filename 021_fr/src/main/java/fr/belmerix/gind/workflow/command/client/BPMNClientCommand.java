/*
 * Forwards workflow command operations over SOAP to one remote server, acting as a client-side
 * implementation of the command service port type. Each operation marshals its JAXB request into a
 * DOM document, sends it through the shared sender to the stored address with its own SOAP action
 * URI, rejects fault replies, then unmarshals the extracted payload into the typed response. The
 * sender and address are set once in the constructor and shared by every call. Any exception along
 * that path surfaces as the operation's declared fault type.
 */
package fr.belmerix.gind.workflow.command.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.we.command.GJaxbCancel;
import fr.belmerix.gind.we.command.GJaxbCancelResponse;
import fr.belmerix.gind.we.command.GJaxbDelete;
import fr.belmerix.gind.we.command.GJaxbDeleteResponse;
import fr.belmerix.gind.we.command.GJaxbGetProcessModels;
import fr.belmerix.gind.we.command.GJaxbGetProcessModelsResponse;
import fr.belmerix.gind.we.command.GJaxbPause;
import fr.belmerix.gind.we.command.GJaxbPauseResponse;
import fr.belmerix.gind.we.command.GJaxbResume;
import fr.belmerix.gind.we.command.GJaxbResumeResponse;
import fr.belmerix.gind.we.command.GJaxbStop;
import fr.belmerix.gind.we.command.GJaxbStopResponse;
import fr.weltavo.emac.we.command.CancelFault;
import fr.weltavo.emac.we.command.CommandServicePortType;
import fr.weltavo.emac.we.command.DeleteFault;
import fr.weltavo.emac.we.command.GetProcessModelsFault;
import fr.weltavo.emac.we.command.PauseFault;
import fr.weltavo.emac.we.command.ResumeFault;
import fr.weltavo.emac.we.command.StopFault;

import java.util.logging.Logger;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;

import org.w3c.dom.Document;

/**
 * The annotation names the same service, port, namespace and WSDL contract as the port type this
 * class implements.
 */
@WebService(serviceName = "CommandService", portName = "CommandServiceSOAPport", targetNamespace = "http://www.emac.weltavo.fr/we/command", wsdlLocation = "classpath:wsdl/CommandService.wsdl", endpointInterface = "fr.weltavo.emac.we.command.CommandServicePortType")

public class BPMNClientCommand implements CommandServicePortType {
	private static Logger LOG = Logger.getLogger(BPMNClientCommand.class.getName());

	/**
	 * Built once in the constructor with an empty interceptor array and reused by every operation.
	 */
	private SOAPSender sender;
	/**
	 * Endpoint every request goes to; there is no setter, so it stays fixed after construction.
	 */
	private String serverAddress = null;

	/**
	 * The assert only runs when assertions are enabled; otherwise a null address is stored, and
	 * whatever the first send throws with it is wrapped into that operation's fault.
	 */
	public BPMNClientCommand(String serverAddress) {
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Marshal, send, check for a fault, unmarshal: the order matters because a fault reply carries
	 * no stopResponse payload for the unmarshaller to read.
	 */
	@Override
	@WebResult(name = "stopResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/stop")
	public GJaxbStopResponse stop(@WebParam(partName = "parameters", name = "stop", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbStop parameters) throws StopFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/stop");
			// A fault reply is turned into an exception whose message holds the whole
			// pretty-printed reply, so the server's fault text reaches the caller.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbStopResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbStopResponse.class);
			return response;
		} catch (Exception e) {
			// Catching Exception also covers marshalling, transport, fault and unmarshalling
			// failures, including runtime ones. The StopFault keeps the message and the cause but
			// gets null fault info, so callers receive no typed fault detail.
			throw new StopFault(e.getMessage(), null, e);
		}
	}

	/**
	 * Same four steps as stop, using the resume action URI, request type and response type.
	 */
	@Override
	@WebResult(name = "resumeResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/resume")
	public GJaxbResumeResponse resume(@WebParam(partName = "parameters", name = "resume", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbResume parameters) throws ResumeFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/resume");
			// Checked before extractPayload so a fault envelope never reaches the unmarshaller.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbResumeResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbResumeResponse.class);
			return response;
		} catch (Exception e) {
			// Any failure becomes a ResumeFault with null fault info and the original exception as
			// cause.
			throw new ResumeFault(e.getMessage(), null, e);
		}
	}

	/**
	 * Same four steps as stop, using the pause action URI, request type and response type.
	 */
	@Override
	@WebResult(name = "pauseResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/pause")
	public GJaxbPauseResponse pause(@WebParam(partName = "parameters", name = "pause", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbPause parameters) throws PauseFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/pause");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbPauseResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPauseResponse.class);
			return response;
		} catch (Exception e) {
			// Any failure becomes a PauseFault with null fault info and the original exception as
			// cause.
			throw new PauseFault(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence as stop, with the getProcessModels action and types.
	 */
	@Override
	@WebResult(name = "getProcessModelsResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/getProcessModels")
	public GJaxbGetProcessModelsResponse getProcessModels(@WebParam(partName = "parameters", name = "getProcessModels", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbGetProcessModels parameters) throws GetProcessModelsFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/getProcessModels");
			// When the server reports a fault, the method leaves here and no response object is
			// built.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbGetProcessModelsResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetProcessModelsResponse.class);
			return response;
		} catch (Exception e) {
			// Failures at any step, including the fault reply thrown above, end up in this one
			// GetProcessModelsFault.
			throw new GetProcessModelsFault(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence as stop, with the delete action and types.
	 */
	@Override
	@WebResult(name = "deleteResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/delete")
	public GJaxbDeleteResponse delete(@WebParam(partName = "parameters", name = "delete", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbDelete parameters) throws DeleteFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/delete");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbDeleteResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeleteResponse.class);
			return response;
		} catch (Exception e) {
			// Wrapping keeps the cause, so the stack trace of a transport or unmarshalling error
			// stays reachable through DeleteFault.
			throw new DeleteFault(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence as stop, with the cancel action and types.
	 */
	@Override
	@WebResult(name = "cancelResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/cancel")
	public GJaxbCancelResponse cancel(@WebParam(partName = "parameters", name = "cancel", targetNamespace = "http://www.emac.weltavo.fr/we/command") GJaxbCancel parameters) throws CancelFault {
		try {
			// request
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// response
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/we/command/cancel");
			// The pretty-printed reply becomes the exception text, so a large fault produces a
			// large CancelFault message.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// unmarshall response
			GJaxbCancelResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbCancelResponse.class);
			return response;
		} catch (Exception e) {
			// Like the other operations, this passes null fault info, so the message and cause are
			// the only details the caller gets.
			throw new CancelFault(e.getMessage(), null, e);
		}
	}
}
