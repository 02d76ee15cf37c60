/*
 * Binds a deduction strategy, a workflow runner extension and a campaign analyzer into the base
 * process generator, using the Resources implementations of all three unless others are passed in.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;

public class ResourcesProcessGenerator extends AbstractProcessGenerator {

	public ResourcesProcessGenerator() {
		// The no-argument form supplies new Resources strategy, runner extension and campaign
		// analyzer instances.
		this(new ResourcesStrategyDeduction(), new ResourcesStrategyRunnerExtension(),
				new ResourcesStrategyCampaignAnalyzer());
	}

	public ResourcesProcessGenerator(AbstractDeductionStrategy deductionStrategy,
			AbstractWorkflowRunnerExtension workflowRunnerExtension, AbstractCampaignAnalyzer campaignAnalyzer) {
		super(deductionStrategy, workflowRunnerExtension, campaignAnalyzer);
	}

}
