package fr.belmerix.gind.workflow.engine.message;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

/**
 * Loads a received message into a variable of the execution.
 */
public interface BindingInputMessageAdapter extends BindingMessageAdapter {

	void adaptFromBindingInput(Execution execution, Message inputMessage, VariableDefinition variable, BindingMessageAdapter.Direction direction,
			boolean isBindingStyleRpc) throws Exception;
}
