/*
 * Turns an incoming SOAP message into a process variable. For document-style bindings, the payload
 * is extracted from the message's SOAP document through SOAPHandler.getPayload and used to
 * initialize the given variable on the execution. RPC style is rejected before any payload is
 * read.
 */
package fr.belmerix.gind.workflow.engine.message.binding.soap;

import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.util.logging.Logger;

import org.w3c.dom.Document;

public class SoapBindingInputMessageAdapter implements BindingInputMessageAdapter{

    /** The log. */
    private Logger log = Logger.getLogger(SoapBindingInputMessageAdapter.class.getName());
    private WSDLDefinitionsManager wsdlManager = null;
    
    /**
     * Gets the wsdl manager.
     * 
     * @return the wsdl manager
     */
    public WSDLDefinitionsManager getWsdlManager() {
        return wsdlManager;
    }

    /**
     * Sets the wsdl manager.
     * 
     * @param wsdlManager
     *            the new wsdl manager
     */
    public void setWsdlManager(WSDLDefinitionsManager wsdlManager) {
        this.wsdlManager = wsdlManager;
    }

    public void adaptFromBindingInput(Execution execution, Message inputMessage, VariableDefinition variable, BindingMessageAdapter.Direction direction, boolean isBindingStyleRpc) throws Exception {
        // Rejecting RPC first leaves the variable uninitialized, with no partial state written.
        if (isBindingStyleRpc){
            throw new UnsupportedOperationException("RPC style not supported!!!");
        }
        // The message payload must be a DOM Document; any other type fails the cast.
        execution.initializeVariable(variable, SOAPHandler.getPayload((Document) inputMessage.getPayload()));
    }
    
}
