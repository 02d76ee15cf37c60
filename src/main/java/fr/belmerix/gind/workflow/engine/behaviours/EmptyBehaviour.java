package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Execution;

/**
 * Does nothing: events and gateways, which only route the execution.
 */
public class EmptyBehaviour extends AbstractSimpleBehaviour {

	@Override
	public void onExecute(Execution execution) throws Exception {
	}
}
