/*
 * A runner extension whose lifecycle hooks do nothing. Its work is to resolve a risk-impact
 * function name to one of its own public methods by reflection and return that method's
 * ImpactValue.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;
import fr.belmerix.gind.workflow.generator.ImpactValue;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RFTStrategyRunnerExtension extends AbstractWorkflowRunnerExtension {

    private static Logger LOG = LoggerFactory.getLogger(RFTStrategyRunnerExtension.class);

    @Override
    public void onProcessStarted(Execution proc, fr.belmerix.gind.workflow.engine.Process p) throws Exception {
    }

    @Override
    public void onProcessEnded(Execution proc, fr.belmerix.gind.workflow.engine.Process p) throws Exception {

    }

    @Override
    public void onHumanTaskExecuteEnded(Execution proc, Node t) throws Exception {

    }

    public ImpactValue calculateSpecificRiskImpact(String functionName, Execution execution, Node task) throws Exception {
        String fName = functionName;
        // Drops everything from the first parenthesis on, so "rftCalculDuration(x)" becomes
        // "rftCalculDuration". A name that starts with "(" is left unchanged.
        if (fName.indexOf("(") > 0) {
            fName = fName.substring(0, fName.indexOf("("));
        }

        // Looks for a public method taking (Execution, Node) on the runtime class, so methods
        // added by a subclass can be reached as well, and casts the result to ImpactValue.
        Method m = ReflectionHelper.getPublicMethod(this.getClass(), fName, Execution.class, Node.class);
        return (ImpactValue)m.invoke(this, execution ,task);
    }

    public ImpactValue rftCalculDuration(Execution execution, Node task) {
        // Returns a PLUS impact with the fixed value "120", whatever the execution or task.
        ImpactValue im = new ImpactValue(ImpactValue.OperatorType.PLUS, "120");
        return im;
    }
}
