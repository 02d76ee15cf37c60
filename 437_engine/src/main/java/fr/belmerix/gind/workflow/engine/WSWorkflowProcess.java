/*
 * Receives SOAP requests for one deployed workflow endpoint and hands them to the container's
 * engine as messages. WSContainer.addEndpoint builds it and sets its URL and monitors before the
 * first call to accept. For the in-out pattern accept blocks until the execution ends and writes
 * the output variable into the response as a SOAP message; otherwise it returns once the engine
 * has accepted the message.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.monitoring.interceptor.SOAPListenerMonitoringThreadLocal;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.servlet.soap.impl.servlet.SoapReceiver;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.workflow.engine.handlers.MonitoringInitializationHandler;
import fr.belmerix.gind.workflow.engine.handlers.MonitoringTerminaisonHandler;
import fr.belmerix.gind.workflow.engine.message.Message;

import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSWorkflowProcess implements SoapReceiver {

	private static final Logger LOG = Logger.getLogger(WSWorkflowProcess.class.getName());

	private QName serviceQName = null;
	private String endpointName = null;
	private URL endpointURL = null;

	private WSContainer container = null;

	private String outputVariable = null;

	private SOAPSenderMonitoringThreadLocal sender = null;
	private SOAPListenerMonitoringThreadLocal listener = null;

	public WSWorkflowProcess(String outputVariable, QName serviceQName, String endpointName, WSContainer container) {
		this.serviceQName = serviceQName;
		this.endpointName = endpointName;
		this.container = container;
		this.outputVariable = outputVariable;
	}

	public QName getServiceQName() {
		return serviceQName;
	}

	public String getEndpointName() {
		return endpointName;
	}

	/**
	 * The context must carry messageQName, interfaceQName and pattern; this method adds what the
	 * engine needs, such as the sender monitor, monitoring start and end handlers built on the
	 * listener, the humantask configuration and the output variable name.
	 */
	@Override
	public void accept(Document request, Map<String, Object> context, Document response) throws Exception {

		try {

			// Create Message
			Message inputMessage = new Message((QName) context.get("messageQName"), endpointName);
			inputMessage.setInterfaceQName((QName) context.get("interfaceQName"));
			inputMessage.setServiceQName(serviceQName);
			inputMessage.setEndpoint(endpointName);
			inputMessage.setURL(endpointURL);
			inputMessage.setPayload(request);

			context.put("sender", sender);

			// Add context values
			context.put("serviceQName", serviceQName);
			context.put("endpointName", endpointName);
			context.put("endpointURL", endpointURL);
			context.put("initializationHandlers", Arrays.asList(new MonitoringInitializationHandler(listener)));
			context.put("terminaisonHandlers", Arrays.asList(new MonitoringTerminaisonHandler(listener)));
			context.put("humantask", container.getEngine().getConfiguration().get("humantask"));
			context.put("outputVariable", outputVariable);

			Execution execution = this.container.getEngine().accept(inputMessage, context);
			// Only "in-out" waits; any other pattern leaves the response document untouched.
			if (context.get("pattern").equals("in-out")) {
				// on attend la fin de l execution pour recuperer le resp avant de rendre le prog
				LOG.info("******Wait execution end ********");
				execution.lock();
				LOG.info("*****Execution Done *****");
				// a failed execution answers its failure (the engine keeps it on the execution)
				if (execution.getFailure() != null) {
					// The execution's failure becomes the cause, so the caller gets its message
					// and cause instead of a reply.
					throw new Exception(execution.getFailure().getMessage(), execution.getFailure());
				}
				
				
				// The output variable must hold a DOM Element once the execution ends; it is
				// wrapped in a SOAP envelope whose root is adopted into the response, which must
				// still be empty since a Document has one root element.
				Element elmt = (Element) execution.getVariableValue(outputVariable).getValue(execution);
				System.out.println("elmt resp = \n"+ XMLPrettyPrinter.print(elmt));
				Document soapResponse = SOAPSender.createSOAPMessageRequest(DOMUtil.getInstance().createDocumentFromElement(elmt), null);
				System.out.println("soapResponse = "+XMLPrettyPrinter.print(soapResponse));
				response.appendChild(response.adoptNode(soapResponse.getDocumentElement()));
				System.out.println("response end = "+ XMLPrettyPrinter.print(response));
			}
		} catch (Exception e) {
			// Every failure is printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
	}

	public void setSOAPSenderThreadLocal(SOAPSenderMonitoringThreadLocal sender) {
		this.sender = sender;
	}

	public void setSOAPListenerThreadLocal(SOAPListenerMonitoringThreadLocal listener) {
		this.listener = listener;
	}

	public void setURL(URL endpointURL) {
		this.endpointURL = endpointURL;
	}

}
