package fr.belmerix.gind.workflow.engine.variable;

import fr.belmerix.gind.workflow.engine.Execution;

/**
 * Merges the value of a CLONED variable of a child execution into its parent when the branches
 * join; numberOfMerge counts the children merged before this one.
 */
public interface VariableValueMerger {

	Object merge(Execution childExecution, Object childValue, Execution parentExecution, Object parentValue, int numberOfMerge) throws Exception;
}
