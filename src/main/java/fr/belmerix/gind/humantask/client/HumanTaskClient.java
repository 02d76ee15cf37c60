/*
 * Implements the Humantask operations as a remote client: each public method hands its request
 * object to one shared send routine together with the operation name and the expected answer
 * class. send marshals the request to a DOM, posts it to the fixed server address with a
 * SOAPAction built from the humantask namespace and the operation name, checks for a SOAP fault,
 * and unmarshals the body payload into the answer class. The sender and the address are set once
 * in the constructor and never changed afterwards.
 */
package fr.belmerix.gind.humantask.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.humantask.FaultMessage;
import fr.belmerix.gind.humantask.GJaxbAddTaskASync;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncResponse;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbAddTaskSyncResponse;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceId;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceIdResponse;
import fr.belmerix.gind.humantask.GJaxbGetTask;
import fr.belmerix.gind.humantask.GJaxbGetTaskResponse;
import fr.belmerix.gind.humantask.GJaxbGetTodoList;
import fr.belmerix.gind.humantask.GJaxbGetTodoListResponse;
import fr.belmerix.gind.humantask.GJaxbRemoveTask;
import fr.belmerix.gind.humantask.GJaxbRemoveTaskResponse;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUser;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUserResponse;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUser;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUserResponse;
import fr.belmerix.gind.humantask.GJaxbUpdateTask;
import fr.belmerix.gind.humantask.GJaxbUpdateTaskResponse;
import fr.belmerix.gind.humantask.Humantask;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * Client of the human-task service at one address: each operation is sent as a SOAP request and
 * every failure, a fault answer included, reaches the caller as a FaultMessage.
 */
public class HumanTaskClient implements Humantask {

	/**
	 * Built with an empty interceptor array, so this client applies no extra handlers to its
	 * requests.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint every request is posted to; it is fixed for the life of the client.
	 */
	private String serverAddress = null;

	public HumanTaskClient(String serverAddress) throws Exception {
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[] {});
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Generic helper behind every operation: responseClass decides the type unmarshalled, e.g.
	 * updateTask passes GJaxbUpdateTaskResponse.class and gets that type back without a cast.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
			// The SOAPAction is the humantask namespace followed by "/" and the operation, e.g.
			// ending in "/updateTask", and must match the action the server declares for that
			// operation.
			Document responseDOM = this.sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/humantask/" + operation);
			// A fault reply becomes an exception whose message is the pretty-printed fault
			// document, so the server's fault detail reaches the caller as text.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Only the payload inside the SOAP body is unmarshalled; a body holding a different
			// element than responseClass expects fails here and is wrapped below.
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Every failure (marshalling, transport, fault or unmarshalling) is rethrown as
			// FaultMessage with the original exception as cause and no fault detail object.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * The operations below differ only in the operation name and answer class they pass to send;
	 * the name must be spelled exactly as the server's action, e.g. unSubscribeTasksByUser with
	 * its capital S.
	 */
	@Override
	public GJaxbAddTaskSyncResponse addTaskSync(GJaxbAddTaskSync parameters) throws FaultMessage {
		return send(parameters, "addTaskSync", GJaxbAddTaskSyncResponse.class);
	}

	@Override
	public GJaxbRemoveTaskResponse removeTask(GJaxbRemoveTask parameters) throws FaultMessage {
		return send(parameters, "removeTask", GJaxbRemoveTaskResponse.class);
	}

	@Override
	public GJaxbGetTaskResponse getTask(GJaxbGetTask parameters) throws FaultMessage {
		return send(parameters, "getTask", GJaxbGetTaskResponse.class);
	}

	@Override
	public GJaxbGetTodoListResponse getTodoList(GJaxbGetTodoList parameters) throws FaultMessage {
		return send(parameters, "getTodoList", GJaxbGetTodoListResponse.class);
	}

	@Override
	public GJaxbAddTaskASyncResponse addTaskASync(GJaxbAddTaskASync parameters) throws FaultMessage {
		return send(parameters, "addTaskASync", GJaxbAddTaskASyncResponse.class);
	}

	@Override
	public GJaxbUpdateTaskResponse updateTask(GJaxbUpdateTask parameters) throws FaultMessage {
		return send(parameters, "updateTask", GJaxbUpdateTaskResponse.class);
	}

	@Override
	public GJaxbFindTaskResponse findTask(GJaxbFindTask parameters) throws FaultMessage {
		return send(parameters, "findTask", GJaxbFindTaskResponse.class);
	}

	@Override
	public GJaxbSubscribeTasksByUserResponse subscribeTasksByUser(GJaxbSubscribeTasksByUser parameters) throws FaultMessage {
		return send(parameters, "subscribeTasksByUser", GJaxbSubscribeTasksByUserResponse.class);
	}

	@Override
	public GJaxbUnSubscribeTasksByUserResponse unSubscribeTasksByUser(GJaxbUnSubscribeTasksByUser parameters) throws FaultMessage {
		return send(parameters, "unSubscribeTasksByUser", GJaxbUnSubscribeTasksByUserResponse.class);
	}

	@Override
	public GJaxbFindTasksByProcessInstanceIdResponse findTasksByProcessInstanceId(GJaxbFindTasksByProcessInstanceId parameters) throws FaultMessage {
		return send(parameters, "findTasksByProcessInstanceId", GJaxbFindTasksByProcessInstanceIdResponse.class);
	}

}
