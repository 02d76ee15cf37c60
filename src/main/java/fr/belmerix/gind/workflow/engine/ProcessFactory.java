package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;

/**
 * Creates the parts of a process for the compilers.
 */
public class ProcessFactory {

	public Process createProcess(String name, ExpressionEvaluator expressionEvaluator) {
		return new Process(name, expressionEvaluator);
	}

	/**
	 * A scope nested in the parent (none: placed later), with its own variable definitions and
	 * evaluator.
	 */
	public Scope createScope(Scope parent, String name, ExpressionEvaluator expressionEvaluator) {
		ScopeBehaviour behaviour = new ScopeBehaviour();
		behaviour.setExpressionEvaluator(expressionEvaluator);
		Scope scope = new Scope(name, behaviour);
		scope.setParent(parent);
		return scope;
	}

	public Node createNode(Scope parent, String name, AbstractBehaviour behaviour) {
		Node node = new Node(name, behaviour);
		node.setParent(parent);
		return node;
	}

	public Transition createTransition(boolean initialTransition, Scope scope, String name, Node from, Node to) {
		return new Transition(initialTransition, scope, name, from, to);
	}
}
