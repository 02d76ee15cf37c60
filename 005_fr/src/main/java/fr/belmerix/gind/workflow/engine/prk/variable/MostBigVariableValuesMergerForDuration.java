/*
 * Merges a Double duration variable when a child execution joins its parent. The larger duration
 * wins, and the "currentPath" list of the winning side is assigned to both executions, so they end
 * with the same path.
 */
package fr.belmerix.gind.workflow.engine.prk.variable;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValueMerger;

import java.util.ArrayList;
import java.util.List;

public class MostBigVariableValuesMergerForDuration implements VariableValueMerger {

    @Override
    public Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue, int numberOfMerge) throws Exception {
	Double childDuration = (Double) childValue;
	Double parentDuration = (Double) parentValue;

	List<TaskResult> childPath = (List<TaskResult>) childExecution.getVariableValue("currentPath").getValue(childExecution);
	List<TaskResult> parentPath = (List<TaskResult>) parentExecution.getVariableValue("currentPath").getValue(parentExecution);
	
	Double newDuration = childDuration;
	List<TaskResult> newPath = new ArrayList<TaskResult>();
	newPath = childPath;
	
	// On a tie the child's value and path are kept; with a child at 3.0 and a parent at 5.0 the
	// result is 5.0 with the parent's path.
	if (parentDuration > childDuration) {
	    newDuration = parentDuration;
	    newPath = parentPath;
	}
	
	// Merge process	    
	parentExecution.assignVariableValue("currentPath", newPath);
	childExecution.assignVariableValue("currentPath", newPath);
	System.out.println("Merge duration value between (" + childDuration + ", " + parentDuration + ") => keep : " + newDuration);
	return newDuration;
    }

}
