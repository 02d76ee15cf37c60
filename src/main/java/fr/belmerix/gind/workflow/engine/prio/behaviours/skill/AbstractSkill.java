package fr.belmerix.gind.workflow.engine.prio.behaviours.skill;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

/**
 * What a mediation task does (assign variables, query the governance...): its behaviour hands it
 * the task's node and the execution that reaches it, then executes it.
 */
public abstract class AbstractSkill {

	private Node node = null;
	private Execution execution = null;

	public abstract void execute() throws Exception;

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public Execution getExecution() {
		return execution;
	}

	public void setExecution(Execution execution) {
		this.execution = execution;
	}
}
