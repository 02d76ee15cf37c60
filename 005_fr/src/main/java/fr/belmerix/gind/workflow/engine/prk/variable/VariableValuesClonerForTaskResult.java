/*
 * Copies a path list for a child execution into a new ArrayList holding the same TaskResult
 * references. Adding to the copy leaves the parent's list unchanged, though the entries themselves
 * are shared.
 */
package fr.belmerix.gind.workflow.engine.prk.variable;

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
