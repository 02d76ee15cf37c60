/*
 * Sets up the workflow process generator for satisfaction planning. The no-argument constructor
 * supplies SatisfactionPlanningStrategyDeduction as the deduction strategy, with no runner
 * extension or campaign analyzer. The generic generation logic lives in AbstractProcessGenerator.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;

public class SatisfactionPlanningProcessGenerator extends AbstractProcessGenerator {

	/**
	 * Passes null for the runner extension and the campaign analyzer, so only the deduction
	 * strategy is set.
	 */
	public SatisfactionPlanningProcessGenerator() throws Exception {
		this(new SatisfactionPlanningStrategyDeduction(), null, null);
	}

	public SatisfactionPlanningProcessGenerator(AbstractDeductionStrategy deductionStrategy, AbstractWorkflowRunnerExtension workflowRunnerExtension, AbstractCampaignAnalyzer campaignAnalyzer) {
		super(deductionStrategy, workflowRunnerExtension, campaignAnalyzer);
	}

}
