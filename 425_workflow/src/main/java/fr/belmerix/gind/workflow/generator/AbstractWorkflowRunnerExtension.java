/*
 * Declares the callbacks an extension implements for workflow execution: one at process start, one
 * at process end, one after a human task node finishes, and a risk impact calculation that returns
 * an ImpactValue for a node.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

public abstract class AbstractWorkflowRunnerExtension {

	public abstract void onProcessStarted(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception;

	public abstract void onProcessEnded(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception;

	public abstract void onHumanTaskExecuteEnded(Execution execution, Node node) throws Exception;

	public abstract ImpactValue calculateSpecificRiskImpact(String nodesToIgnore, Execution execution, Node node) throws Exception;

}
