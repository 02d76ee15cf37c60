package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Transition;

/**
 * An exclusive gateway: the execution leaves by the first transition selected (whose condition
 * holds), never by several.
 */
public class ExclusiveConditionalBehaviour extends EmptyBehaviour {

	@Override
	public Transition[] selectNextTransitions(Execution execution) throws Exception {
		Transition[] selected = super.selectNextTransitions(execution);
		if (selected.length > 1) {
			return new Transition[] { selected[0] };
		}
		return selected;
	}
}
