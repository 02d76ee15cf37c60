/*
 * Process generator whose default strategy is a
 * NativeBasicBlocSatisfactionStrategyDeductionCampaign, with any other strategy passable through
 * the second constructor.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.AbstractProcessGenerator;

public class NativeBasicBlocSatisfactionProcessGenerator extends AbstractProcessGenerator {
	public NativeBasicBlocSatisfactionProcessGenerator() throws Exception {
		this(new NativeBasicBlocSatisfactionStrategyDeductionCampaign());
	}

	public NativeBasicBlocSatisfactionProcessGenerator(AbstractDeductionStrategy deductionStrategy) {
		super(deductionStrategy);
	}

}
