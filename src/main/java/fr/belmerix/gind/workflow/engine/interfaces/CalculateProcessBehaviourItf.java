package fr.belmerix.gind.workflow.engine.interfaces;

/**
 * The calculation part of a process behaviour.
 */
public interface CalculateProcessBehaviourItf {
}
