/*
 * Merges a child execution's cost into its parent's by recording the absolute child–parent
 * difference on each call. Once numberOfMerge calls have arrived, it adds all recorded differences
 * to the parent cost. Earlier calls return the parent cost unchanged.
 */
package fr.belmerix.gind.workflow.engine.prk.variable;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.variable.VariableValueMerger;

import java.util.ArrayList;
import java.util.List;

public class SumVariableValuesMergerForCost implements VariableValueMerger {

    /**
     * Differences and counter persist across calls on one instance and are cleared after each
     * completed batch of numberOfMerge calls.
     */
    private List<Double> diffCost = new ArrayList<>();

    private int cptMerge = 0;

    @Override
    public Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue, int numberOfMerge) throws Exception {
        Double childCost = (Double) childValue;
        Double parentCost = (Double) parentValue;

        diffCost.add(Math.abs(childCost - parentCost));
        cptMerge++;
        Double newCost = parentCost;
        // With numberOfMerge 2, parent 10 and children 12 then 7, the first call returns 10 and
        // the second returns 10 + 2 + 3 = 15.
        if (cptMerge == numberOfMerge) {

            // all merges received: add the accumulated differences to the parent cost
            for (Double diff : diffCost) {
                newCost = newCost + diff;
            }
            cptMerge = 0;
            diffCost.clear();
        }

        System.out.println("Merge cost value between (" + childCost + ", " + parentCost + ") => sum : " + newCost);

        return newCost;
    }

}
