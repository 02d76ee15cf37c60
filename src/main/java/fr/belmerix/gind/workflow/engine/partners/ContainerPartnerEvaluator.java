package fr.belmerix.gind.workflow.engine.partners;

/**
 * The partner evaluator of the engine container (WSContainer).
 */
public class ContainerPartnerEvaluator implements PartnerEvaluator {
}
