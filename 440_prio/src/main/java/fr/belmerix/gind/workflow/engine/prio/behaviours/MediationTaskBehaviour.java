/*
 * Runs a mediation-task node. It first makes sure a runSyncResponse variable exists, then runs the
 * skill injected through setSkill against the current node and execution. Finally it hands over to
 * the simulation or orchestration delegate according to the request's execution type.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.orchestrate.OrchestrateMediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.simulate.SimulateMediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.skill.AbstractSkill;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

public class MediationTaskBehaviour extends AbstractSimpleBehaviour {

	private String name = null;
	private SimulateMediationTaskBehaviour simulateMediationTaskBehaviour = new SimulateMediationTaskBehaviour();
	private OrchestrateMediationTaskBehaviour orchestrateMediationTaskBehaviour = new OrchestrateMediationTaskBehaviour();
	private AbstractSkill skill = null;

	@Override
	public void onExecute(Execution execution) throws Exception {
		this.name = GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue();
		// Created once per execution from an empty GJaxbRunSyncResponse so that later steps can
		// fill it in; an existing value is kept.
		if (execution.getVariableValue("runSyncResponse") == null) {
			execution.initializeVariable(new VariableDefinition("runSyncResponse", null, null), XMLJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
		}
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		// setSkill must be called before onExecute; with no skill set, these calls throw
		// NullPointerException.
		this.skill.setNode(getNode());
		this.skill.setExecution(execution);
		// The skill runs for every execution type and always before either delegate.
		this.skill.execute();

		// CALCULATION and any other type get no delegate here, only the skill run above.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			// The simulation task execution

			simulateMediationTaskBehaviour.setNode(getNode());
			simulateMediationTaskBehaviour.onExecute(execution);
		} else if (request.getExecutionType().equals(GJaxbExecType.ORCHESTRATION)) {
			orchestrateMediationTaskBehaviour.setNode(getNode());
			orchestrateMediationTaskBehaviour.onExecute(execution);
		}
	}

	public void setSkill(AbstractSkill skill) {
		this.skill = skill;
	}
}
