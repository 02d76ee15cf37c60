package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Execution;

/**
 * The behaviour of a plain node: its work is onExecute.
 */
public abstract class AbstractSimpleBehaviour extends AbstractBehaviour {

	public abstract void onExecute(Execution execution) throws Exception;

	@Override
	public void execute(Execution execution) throws Exception {
		onExecute(execution);
	}
}
