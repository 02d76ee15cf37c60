package fr.belmerix.gind.workflow.engine.handler;

import fr.belmerix.gind.workflow.engine.Execution;

/**
 * Told before an execution ends. Handlers are listed in the execution context under
 * "terminaisonHandlers".
 */
public interface GlobalTerminaisonHandler {

	void beforeExecutionEnd(Execution exec) throws Exception;
}
