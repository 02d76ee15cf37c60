package fr.belmerix.gind.workflow.deduction.domain.collaborative;

import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.SubProcess_Task;

/**
 * A correction of a solution: the sub-process treating a corrective objective, started when the
 * actuality that triggers it happens (generated, when named, by a potentiality).
 */
public class EventFlowCorrection {

	private final String correctiveObjectiveId;
	private final SubProcess_Task correction;
	private final AbstractNodeModel<?> triggerActuality;
	private final String triggerPotentialityName;

	public EventFlowCorrection(String correctiveObjectiveId, SubProcess_Task correction, AbstractNodeModel<?> triggerActuality, String triggerPotentialityName) {
		this.correctiveObjectiveId = correctiveObjectiveId;
		this.correction = correction;
		this.triggerActuality = triggerActuality;
		this.triggerPotentialityName = triggerPotentialityName;
	}

	public String getCorrectiveObjectiveId() {
		return correctiveObjectiveId;
	}

	public SubProcess_Task getCorrection() {
		return correction;
	}

	public AbstractNodeModel<?> getTriggerActuality() {
		return triggerActuality;
	}

	public String getTriggerPotentialityName() {
		return triggerPotentialityName;
	}
}
