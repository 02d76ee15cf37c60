/*
 * Simulates a mediation task by storing the node's "name" property in a field and printing it; it
 * adds nothing to the duration, cost or path totals.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.simulate;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;

public class SimulateMediationTaskBehaviour extends AbstractSimpleBehaviour {

	private String name = null;

	@Override
	public void onExecute(Execution execution) throws Exception {
		name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();
		System.out.println("simulate task: " + name);
	}

}
