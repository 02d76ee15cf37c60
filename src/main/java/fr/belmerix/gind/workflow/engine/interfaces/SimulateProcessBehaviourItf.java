package fr.belmerix.gind.workflow.engine.interfaces;

/**
 * The simulation part of a process behaviour.
 */
public interface SimulateProcessBehaviourItf {
}
