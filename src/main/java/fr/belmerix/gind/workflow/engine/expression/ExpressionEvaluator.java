package fr.belmerix.gind.workflow.engine.expression;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

/**
 * Evaluates expressions over the variables of an execution, at a node.
 */
public interface ExpressionEvaluator {

	void setDefinition(Object model);

	boolean evaluateAsBoolean(Execution execution, Expression expression, Node node) throws Exception;

	Number evaluateAsNumber(Execution execution, Expression expression, Node node) throws Exception;

	String evaluateAsString(Execution execution, Expression expression, Node node) throws Exception;

	Object evaluateAsNodeSet(Execution execution, Expression expression, Node node) throws Exception;

	Object evaluateAsNode(Execution execution, Expression expression, Node node) throws Exception;

	/**
	 * Sets what "to" designates to the value of "from".
	 */
	void affect(Execution execution, Node node, Expression to, Expression from) throws Exception;
}
