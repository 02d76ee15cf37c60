package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Sequence_Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a deduced process (task or event) with the sequence flows entering and leaving it.
 */
public abstract class FlowNode extends AbstractNodeModel<GJaxbNode> {

	private final List<Sequence_Flow> directPredecessors = new ArrayList<>();
	private final List<Sequence_Flow> directSuccessors = new ArrayList<>();

	public FlowNode(GJaxbNode model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	public void addDirectPredecessors(Sequence_Flow flow) {
		if (!directPredecessors.contains(flow)) {
			directPredecessors.add(flow);
		}
	}

	public void addDirectSuccessors(Sequence_Flow flow) {
		if (!directSuccessors.contains(flow)) {
			directSuccessors.add(flow);
		}
	}

	public List<Sequence_Flow> getDirectPredecessors() {
		return directPredecessors;
	}

	public List<Sequence_Flow> getDirectSuccessors() {
		return directSuccessors;
	}

	/**
	 * The tasks right before this node (sources of its incoming flows that are tasks).
	 */
	public List<Task> getPredecessorTasks() {
		return directPredecessors.stream().map(Sequence_Flow::getSource).filter(Task.class::isInstance).map(Task.class::cast).distinct().toList();
	}
}
