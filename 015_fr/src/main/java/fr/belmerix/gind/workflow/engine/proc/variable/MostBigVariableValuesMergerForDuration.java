/*
 * Merges a child execution's duration into its parent by keeping the larger of the two values.
 * Both executions are then given the currentPath list of the execution whose duration won, so the
 * longest path stays paired with its duration. Both values must be non-null Doubles.
 */
package fr.belmerix.gind.workflow.engine.proc.variable;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValueMerger;

import java.util.ArrayList;
import java.util.List;

public class MostBigVariableValuesMergerForDuration implements VariableValueMerger {

	@Override
	public Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue,
			int numberOfMerge) throws Exception {
		Double childDuration = (Double) childValue;
		Double parentDuration = (Double) parentValue;

		@SuppressWarnings("unchecked")
		List<TaskResult> childPath = (List<TaskResult>) childExecution.getVariableValue("currentPath")
				.getValue(childExecution);
		@SuppressWarnings("unchecked")
		List<TaskResult> parentPath = (List<TaskResult>) parentExecution.getVariableValue("currentPath")
				.getValue(parentExecution);

		Double newDuration = childDuration;
		List<TaskResult> newPath = new ArrayList<TaskResult>();
		newPath = childPath;
		// The comparison is strict, so on a tie the child's duration and path win. E.g. child 4.0
		// and parent 6.5 return 6.5 with the parent's path.
		if (parentDuration > childDuration) {
			newDuration = parentDuration;
			newPath = parentPath;
		}

		parentExecution.assignVariableValue("currentPath", newPath);
		childExecution.assignVariableValue("currentPath", newPath);

		System.out.println("Merge duration value between (" + childDuration + ", " + parentDuration
				+ ") => keep : " + newDuration);

		return newDuration;
	}

}
