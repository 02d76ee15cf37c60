package fr.belmerix.gind.workflow.engine.variable;

import fr.belmerix.gind.workflow.engine.Execution;

/**
 * The value of a variable in an execution.
 */
public class VariableValue {

	private VariableDefinition definition = null;
	private Object value = null;

	public VariableValue(VariableDefinition definition, Object value) {
		this.definition = definition;
		this.value = value;
	}

	public VariableDefinition getDefinition() {
		return definition;
	}

	public Object getValue(Execution... executions) {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Gives the variable a new value in an execution.
	 */
	public void assignValue(Object value, Execution... executions) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "VariableValue[" + (definition == null ? "" : definition.getName()) + "=" + value + "]";
	}
}
