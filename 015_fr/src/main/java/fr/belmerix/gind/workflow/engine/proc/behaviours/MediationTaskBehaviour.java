/*
 * Runs a mediation-task node. It first executes the injected skill against the node and the
 * execution, and only then applies the simulation or orchestration delegate chosen by the
 * execution type of the cached run request. Like the human task, it records the node's name for
 * logging and creates a "runSyncResponse" variable when none exists. setSkill has to be called
 * before onExecute, because the skill is used on every execution, whatever the mode.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours;

import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.orchestrate.OrchestrateMediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.simulate.SimulateMediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.skill.AbstractSkill;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

public class MediationTaskBehaviour extends AbstractSimpleBehaviour {
	private String name = null;
	private SimulateMediationTaskBehaviour simulateMediationTaskBehaviour = new SimulateMediationTaskBehaviour();
	private OrchestrateMediationTaskBehaviour orchestrateMediationTaskBehaviour = new OrchestrateMediationTaskBehaviour();
	/**
	 * A single skill instance is shared by all executions of this behaviour; its node and
	 * execution are overwritten on each call.
	 */
	private AbstractSkill skill = null;

	@Override
	public void onExecute(Execution execution) throws Exception {
		this.name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty())
				.getValue();
		if (execution.getVariableValue("runSyncResponse") == null) {
			execution.initializeVariable(new VariableDefinition("runSyncResponse", null, null),
					SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
		}
		System.out.println("start task: " + this.name);
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		// The skill runs before the mode check, so it runs in simulation, in orchestration and in
		// any other mode.
		skill.setNode(getNode());
		skill.setExecution(execution);
		skill.execute();
		
		// For other execution types the skill is the only work done.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			simulateMediationTaskBehaviour.setNode(getNode());
			simulateMediationTaskBehaviour.onExecute(execution);
		} else {
			if (request.getExecutionType().equals(GJaxbExecType.ORCHESTRATION)) {
				orchestrateMediationTaskBehaviour.setNode(getNode());
				orchestrateMediationTaskBehaviour.onExecute(execution);
			}
		}
		System.out.println("end task");
	}

	public void setSkill(AbstractSkill skill) {
		this.skill = skill;
	}
	
}
