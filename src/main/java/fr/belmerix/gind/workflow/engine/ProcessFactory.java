package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;

/**
 * Creates the parts of a process for the compilers.
 */
public class ProcessFactory {

	public Process createProcess(String name, ExpressionEvaluator expressionEvaluator) {
		return new Process(name, expressionEvaluator);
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
