package fr.belmerix.gind.workflow.engine.handler;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.message.Message;

/**
 * Told of an execution's start, in this order: created from its message, about to start,
 * started. Handlers are listed in the execution context under "initializationHandlers".
 */
public interface GlobalInitializationHandler {

	void afterExecutionCreation(Execution exec, Message msg) throws Exception;

	void beforeExecutionStart(Execution exec, Message msg) throws Exception;

	void afterExecutionStart(Execution exec) throws Exception;
}
