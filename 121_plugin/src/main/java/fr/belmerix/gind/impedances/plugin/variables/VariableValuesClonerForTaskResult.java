/*
 * Copies the parent's TaskResult list into a new ArrayList so that additions on one branch stay
 * out of the others, while the elements themselves stay shared; null or non-list input yields an
 * empty list.
 */
package fr.belmerix.gind.impedances.plugin.variables;

import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.variable.VariableValueCloner;

import java.util.ArrayList;
import java.util.List;

public class VariableValuesClonerForTaskResult implements VariableValueCloner {

	public VariableValuesClonerForTaskResult() {
	}

	@Override
	public Object clone(Object parentValue) throws Exception {
		List<TaskResult> newPath = new ArrayList<>();
		if (parentValue != null && parentValue instanceof List) {
			if (!((List<?>) parentValue).isEmpty()) {
				newPath.addAll((List<TaskResult>) parentValue);
			}
		}
		return newPath;
	}

}
