/*
 * Declares the outgoing side of a binding adapter: building a message from a variable for an
 * endpoint, service, interface and operation, asking whether that operation is RPC style, and
 * sending a message either one-way or synchronously.
 */
package fr.belmerix.gind.workflow.engine.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Builds a message from a variable of the execution and sends it to a partner.
 */
public interface BindingOutputMessageAdapter extends BindingMessageAdapter {

	Message adaptToBindingOutput(Execution execution, VariableDefinition variable, String endpointName, QName serviceName, QName interfaceName,
			String operationName, BindingMessageAdapter.Direction direction, boolean isBindingStyleRpc) throws Exception;

	/**
	 * Takes the same four coordinates as adaptToBindingOutput, so its answer can be passed as that
	 * method's last flag.
	 */
	boolean isBindingStyleRpc(String endpointName, QName serviceName, QName interfaceName, String operationName) throws Exception;

	void sendTo(AbstractJaxbObject nodeModel, Execution execution, Message message, String address, Map<String, Object> context) throws Exception;

	/**
	 * Unlike sendTo, returns the reply as a Message.
	 */
	Message sendSyncTo(AbstractJaxbObject nodeModel, Execution execution, Message request, String address, Map<String, Object> context) throws Exception;
}
