/*
 * Builds a process generator by handing a deduction strategy, a workflow runner extension and a
 * campaign analyzer to its base class; the no-argument form picks a satisfaction deduction
 * strategy.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;

public class SatisfactionProcessGenerator extends AbstractProcessGenerator {

	public SatisfactionProcessGenerator() throws Exception {
		// Passes null for the runner extension and the campaign analyzer.
		this(new SatisfactionStrategyDeduction(), null, null);
	}

	/**
	 * Constructor which can be customized
	 * 
	 * @param strategyDeduction
	 * @param workflowRunnerExtension
	 * @param campaignAnalyzer
	 */
	public SatisfactionProcessGenerator(AbstractDeductionStrategy strategyDeduction,
			AbstractWorkflowRunnerExtension workflowRunnerExtension, AbstractCampaignAnalyzer campaignAnalyzer) {
		// All three arguments go to the base constructor as given, nulls included.
		super(strategyDeduction, workflowRunnerExtension, campaignAnalyzer);
	}

}
