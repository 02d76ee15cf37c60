package fr.belmerix.gind.workflow.engine.partners;

/**
 * Finds the partner services a process calls; the compilers hand it to the process scope. No
 * caller asks it anything yet.
 */
public interface PartnerEvaluator {
}
