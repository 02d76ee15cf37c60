/*
 * Abstract base for workflow runner extensions: subclasses react when a process starts or ends and
 * when a human task finishes executing, and supply JavaScript or CSS extensions and directives as
 * strings.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

public abstract class AbstractWorkflowRunnerExtension {

	public AbstractWorkflowRunnerExtension() {

	}

	public abstract void onProcessStarted(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception;

	public abstract void onProcessEnded(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception;

	public abstract void onHumanTaskExecuteEnded(Execution execution, Node node) throws Exception;

	public abstract String getJavascriptOrCssExtensions();

	public abstract String getDirectives();

}
