package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.controller.TransitionController;

import java.util.ArrayList;
import java.util.List;

/**
 * What a node does when an execution reaches it, and which transitions it leaves by: those its
 * transition controller selects, or else all its outgoing ones.
 */
public abstract class AbstractBehaviour {

	/**
	 * Where the activity of a behaviour stands in an execution.
	 */
	public enum Status {
		INACTIVE, ACTIVE, ENDED
	}

	private Node node = null;
	private TransitionController transitionController = null;

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public TransitionController getTransitionController() {
		return transitionController;
	}

	public void setTransitionController(TransitionController transitionController) {
		this.transitionController = transitionController;
	}

	public abstract void execute(Execution execution) throws Exception;

	/**
	 * Hands the behaviour the address of the modeler's command service that it reports to (none:
	 * it reports nothing); nothing to do by default.
	 */
	public void init(String commandEndpoint) throws Exception {
	}

	public Transition[] selectNextTransitions(Execution execution) throws Exception {
		if (transitionController != null) {
			return transitionController.seletNextTransitions(execution, node);
		}
		return node.getOutgoingTransitions().toArray(new Transition[0]);
	}

	/**
	 * The incoming transitions an execution must have arrived by before the node runs (a join when
	 * there are several).
	 */
	public Transition[] getValidIncomingTransitions(Execution execution) throws Exception {
		if (transitionController != null) {
			return transitionController.getValidIncomingTransitions(execution, node);
		}
		List<Transition> res = new ArrayList<Transition>();
		for (Transition t : node.getIncomingTransitions()) {
			if (!t.isInitialTransition()) {
				res.add(t);
			}
		}
		return res.toArray(new Transition[res.size()]);
	}
}
