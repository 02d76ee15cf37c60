/*
 * On execution, copies the node model's "name" property into a field and does nothing else with
 * it.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.simulate;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;

public class SimulateMediationTaskBehaviour extends AbstractSimpleBehaviour {

	private String name = null;

	
	@Override
	public void onExecute(Execution execution) throws Exception {
		// Reassigned on every execution, so the field holds the name read by the latest run.
		this.name = GenericModelHelper.findProperty("name", ((GJaxbNode) this.getNode().getModel()).getProperty()).getValue();

	}



}
