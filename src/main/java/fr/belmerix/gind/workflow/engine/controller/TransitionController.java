package fr.belmerix.gind.workflow.engine.controller;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Transition;

/**
 * Chooses the transitions an execution takes at a node.
 */
public interface TransitionController {

	/**
	 * The transitions the execution leaves the node by (several: the execution forks).
	 */
	Transition[] seletNextTransitions(Execution execution, Node currentNode) throws Exception;

	/**
	 * The incoming transitions that lead to the node in this execution (several: the node joins
	 * them).
	 */
	Transition[] getValidIncomingTransitions(Execution execution, Node currentNode) throws Exception;

	Transition[] getValidOutgoingTransitions(Execution execution, Node currentNode) throws Exception;
}
