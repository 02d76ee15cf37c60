package fr.belmerix.gind.workflow.engine.interfaces;

import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

import java.util.List;

/**
 * What the plug-ins read of a process behaviour: its variable definitions and its simulation part.
 */
public interface ProcessBehaviourItf {

	List<VariableDefinition> getVariablesDefinitions();

	SimulateProcessBehaviourItf getSimulateProcessBehaviour();
}
