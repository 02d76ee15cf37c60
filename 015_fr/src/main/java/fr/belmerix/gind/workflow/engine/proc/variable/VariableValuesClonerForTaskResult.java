/*
 * Copies a currentPath list into a new ArrayList so that a branch can add to its own path without
 * changing its parent's list. The TaskResult elements themselves are shared, not copied.
 */
package fr.belmerix.gind.workflow.engine.proc.variable;

import fr.belmerix.gind.workflow.engine.variable.VariableValueCloner;

import java.util.ArrayList;
import java.util.List;

public class VariableValuesClonerForTaskResult implements VariableValueCloner {

	@Override
	public Object clone(Object parentValue) throws Exception {
		List<TaskResult> newPath = new ArrayList<TaskResult>();
		newPath.addAll((List<TaskResult>) parentValue);
		return newPath;
	}
}
