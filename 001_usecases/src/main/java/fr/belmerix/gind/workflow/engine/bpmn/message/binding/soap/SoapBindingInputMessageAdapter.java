/*
 * Turns an incoming SOAP document into the value of a workflow variable: the payload is taken from
 * the DOM document with SOAPHandler.getPayload and stored through Execution.initializeVariable.
 * Only document-style bindings are handled; an RPC-style call fails before any variable is
 * touched, and the WSDL manager held here is not read by the conversion.
 */
package fr.belmerix.gind.workflow.engine.bpmn.message.binding.soap;

import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.util.logging.Logger;

import org.w3c.dom.Document;

public class SoapBindingInputMessageAdapter implements BindingInputMessageAdapter {

	private Logger log = Logger.getLogger(SoapBindingInputMessageAdapter.class.getName());

	private WSDLDefinitionsManager wsdlManager = null;

	public WSDLDefinitionsManager getWsdlManager() {
		return wsdlManager;
	}

	public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
		this.wsdlManager = wsdlManager;
	}

	public void adaptFromBindingInput(Execution execution, Message inputMessage, VariableDefinition variable,
			BindingMessageAdapter.Direction direction, boolean isBindingStyleRpc) throws Exception {
		if (isBindingStyleRpc) {
			throw new UnsupportedOperationException("RPC style not supported!!!");
		}

		// The cast requires the message payload to be a whole DOM Document; the content returned
		// by getPayload becomes the variable's initial value.
		execution.initializeVariable(variable, SOAPHandler.getPayload((Document) inputMessage.getPayload()));
	}
}
