package fr.belmerix.gind.service;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.service.callbackthread.AbstractLeanTaskCallBackOperationThread;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.net.URL;
import java.util.Map;

import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTLeanTask;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Publishes the lean-task service. The context gives address (the service's URL, e.g.
 * http://localhost:9090/services/LeanTaskSoapPort) and callBackThread (the
 * AbstractLeanTaskCallBackOperationThread class run for each lean task received).
 */
public class LeanTaskOperationsWebService extends SPIWebServicePrimitives {

	public static final String NAMESPACE = "http://www.gind.belmerix.fr/leantask";

	public LeanTaskOperationsWebService() throws Exception {
		super();
	}

	@Override
	public synchronized void start(Map<String, Object> context) throws Exception {
		URL address = new URL((String) context.get("address"));
		context.put("host", address.getHost());
		context.put("port", address.getPort());
		super.start(context);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onInit(Map<String, Object> context) {
		try {
			String path = new URL((String) context.get("address")).getPath();
			if (getWsMap().get(path) == null) {
				registerWSImplementation(path, new LeanTaskOperations((Class<? extends AbstractLeanTaskCallBackOperationThread>) context.get("callBackThread")));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * createLeanTask receives a lean task (its name, definition and input message) and answers, as
	 * its output message, the element that a new callback thread makes of it.
	 */
	@WebService(name = "LeanTaskOperations", targetNamespace = NAMESPACE, serviceName = "LeanTaskService", portName = "LeanTaskSoapPort")
	public static class LeanTaskOperations {

		private final Class<? extends AbstractLeanTaskCallBackOperationThread> callBackThread;

		public LeanTaskOperations(Class<? extends AbstractLeanTaskCallBackOperationThread> callBackThread) {
			this.callBackThread = callBackThread;
		}

		@WebMethod(action = NAMESPACE + "/createLeanTask")
		@WebResult(name = "outputMessage", targetNamespace = NAMESPACE)
		@RequestWrapper(localName = "createLeanTask", targetNamespace = NAMESPACE)
		@ResponseWrapper(localName = "createLeanTaskResponse", targetNamespace = NAMESPACE)
		public Object createLeanTask(@WebParam(name = "taskName", targetNamespace = NAMESPACE) String taskName,
				@WebParam(name = "taskDefinition", targetNamespace = NAMESPACE) GJaxbTLeanTask taskDefinition,
				@WebParam(name = "inputMessage", targetNamespace = NAMESPACE) Object inputMessage) throws Exception {
			Element output = callBackThread.getDeclaredConstructor().newInstance().answer(taskName, taskDefinition, inputMessage);
			// an element given as the answer is written as its content: the output element goes in one
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
			Element outputMessage = doc.createElement("outputMessage");
			if (output != null) {
				outputMessage.appendChild(doc.importNode(output, true));
			}
			return outputMessage;
		}
	}
}
