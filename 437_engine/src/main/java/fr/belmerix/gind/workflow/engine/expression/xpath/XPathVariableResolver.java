/*
 * Supplies values for $variables in XPath expressions from the running execution, taking variable
 * definitions from the node's first scope. A variable with no value yet in the execution is
 * created from its definition's default and registered. A value whose content is null is filled
 * with that default too. Each lookup locks the execution and then the value, so concurrent
 * resolutions on one execution run one at a time.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.workflow.engine.variable.VariableValue;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class XPathVariableResolver implements javax.xml.xpath.XPathVariableResolver {
    private Execution execution;
    /**
     * Fixed at construction; definitions are looked up in this scope, not in the execution.
     */
    private Scope scope;

    public XPathVariableResolver(Execution execution, Node node) {
        this.execution = execution;
        this.scope = node.getFirstScope();
    }

    @Override
    public synchronized Object resolveVariable(QName variableName) {
        Element resultValue = null;
        synchronized (execution) {
            // Only the local part is used, so a prefixed and an unprefixed variable with the same
            // local name resolve alike.
            VariableValue val = execution.getVariableValue(variableName.getLocalPart());
            System.out.println("variable to resolve: " + variableName + " => find: " + val + "           -       Exec: " + execution.getName());
            VariableDefinition varDef = ((ScopeBehaviour) this.scope.getBehaviour()).findVariableDefinition(variableName.getLocalPart());
            if (val == null && this.scope != null) {
                // Variable is not initialized in this execution, but we obtain
                // the default definition here.
                if (execution.getVariableValue(varDef.getName()) == null) { // Check if already default.
                    try {
                        Element defaultValue = varDef.createDefaultValue();
                        // Create the variable in the execution
                        execution.initializeVariable(varDef, defaultValue);
                        resultValue = defaultValue;
                    } catch (Exception e) {
                        throw new UncheckedException(e);
                    }
                }
            } else {
                // Actual value of the variable is returned.
                synchronized (val) {
                    // The value read for this execution is cast to Element, so variables must hold
                    // elements.
                    resultValue = (Element) val.getValue(execution);
                    if (resultValue == null) {
                        // Initialize using default value of the definition.
                        try {
                            Element defaultValue = varDef.createDefaultValue();
                            // Assign the default value in the execution.
                            execution.assignVariableValue(varDef.getName(), defaultValue);
                            resultValue = defaultValue;
                        } catch (Exception e) {
                            throw new UncheckedException(e);
                        }
                    }
                }
            }
        }
        return resultValue;
    }

}
