/*
 * Merges a finished branch's duration into its parent by keeping the larger of the two Double
 * values, and points both executions' "currentPath" at the TaskResult list that came with that
 * larger value.
 */
package fr.belmerix.gind.impedances.plugin.variables;

import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValueMerger;

import java.util.ArrayList;
import java.util.List;

public class MostBigVariableValuesMergerForDuration implements VariableValueMerger {

	public MostBigVariableValuesMergerForDuration() {
	}

	@Override
	public Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue,
			int numberOfMerge) throws Exception {
		Double childDuration = (Double) childValue;
		Double parentDuration = (Double) parentValue;

		List<TaskResult> childPath = (List<TaskResult>) childExecution.getVariableValue("currentPath")
				.getValue(childExecution);
		List<TaskResult> parentPath = (List<TaskResult>) parentExecution.getVariableValue("currentPath")
				.getValue(parentExecution);

		Double newDuration = childDuration;
		List<TaskResult> newPath = new ArrayList<>();
		newPath = childPath;
		// Ties keep the child's value and path; e.g. child 30 and parent 45 give 45 with the
		// parent's path.
		if (parentDuration > childDuration) {
			newDuration = parentDuration;
			newPath = parentPath;
		}

		// Apply this change to other branches
		parentExecution.assignVariableValue("currentPath", newPath);
		childExecution.assignVariableValue("currentPath", newPath);

		return newDuration;
	}

}
