/*
 * Runs a mediation task in orchestration mode by printing the node's "name" property to standard
 * output; it sends no request and changes no execution variables or context.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.orchestrate;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;

import java.util.logging.Logger;

public class OrchestrateMediationTaskBehaviour extends AbstractSimpleBehaviour {

	/** LOG. */
	private static Logger LOG = Logger.getLogger(OrchestrateMediationTaskBehaviour.class.getName());

	@Override
	public void onExecute(Execution execution) throws Exception {
		System.out.println("orchestrate task: " + GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue());
	}

}
