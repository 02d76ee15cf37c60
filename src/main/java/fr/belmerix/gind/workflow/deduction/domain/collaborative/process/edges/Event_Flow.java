package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges;

import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.FlowNode;

/**
 * An event flow of a deduced process: its target (a correction) starts from its source when the
 * actuality that triggers it happens (its "Condition Evaluation").
 */
public class Event_Flow extends Sequence_Flow {

	private AbstractNodeModel<?> triggerActuality = null;

	public Event_Flow(String name, UsecaseModelManager ucManager, FlowNode source, FlowNode target) {
		super(name, "Event_Flow", ucManager, source, target);
	}

	public AbstractNodeModel<?> getTriggerActuality() {
		return triggerActuality;
	}

	public void setTriggerActuality(AbstractNodeModel<?> triggerActuality) {
		this.triggerActuality = triggerActuality;
	}
}
