/*
 * Merges two lists of TaskResult by reading each execution's "currentDuration" variable. It
 * returns a new list holding the results of the execution with the longer duration, so the other
 * list is dropped.
 */
package fr.belmerix.gind.workflow.engine.prk.variable;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValueMerger;

import java.util.ArrayList;
import java.util.List;

public class VariableValuesMergerForTaskResult implements VariableValueMerger {

    @Override
    public Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue, int numberOfMerge) throws Exception {
        // Both durations must be set as Double on their executions; the cast fails otherwise.
        Double childDuration = (Double) childExecution.getVariableValue("currentDuration").getValue(childExecution);
        Double parentDuration = (Double) parentExecution.getVariableValue("currentDuration").getValue(parentExecution);

        List<TaskResult> newDuration = new ArrayList<>();
        System.out.println("parentValue = " + parentValue);
        System.out.println("childValue  = " + childValue);
        // keep the task results of the execution with the longer duration
        if (parentDuration > childDuration) {
            newDuration.addAll((List<TaskResult>) parentValue);
        } else {
            newDuration.addAll((List<TaskResult>) childValue);
        }

        System.out.println("Merge value between (" + childDuration + ", " + parentDuration + ") => keep : " + newDuration);

        return newDuration;
    }

}
