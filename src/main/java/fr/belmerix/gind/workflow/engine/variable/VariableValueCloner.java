package fr.belmerix.gind.workflow.engine.variable;

/**
 * Copies the value of a CLONED variable for a child execution when an execution forks.
 */
public interface VariableValueCloner {

	Object clone(Object parentValue) throws Exception;
}
