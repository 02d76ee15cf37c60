package fr.belmerix.gind.workflow;

import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;

/**
 * A process generator of the campaign strategies: the strategy alone (no runner extension, no
 * campaign analyzer). It is a generator of the deduction service like the others.
 */
public abstract class AbstractProcessGenerator extends fr.belmerix.gind.workflow.generator.AbstractProcessGenerator {

	public AbstractProcessGenerator(AbstractDeductionStrategy deductionStrategy) {
		super(deductionStrategy, null, null);
	}

	@Override
	public AbstractDeductionStrategy getDeductionStrategy() {
		return (AbstractDeductionStrategy) super.getDeductionStrategy();
	}
}
