/*
 * Builds a process generator by handing the parent AbstractProcessGenerator three collaborators: a
 * deduction strategy, a workflow runner extension and a campaign analyzer. The no-argument
 * constructor supplies the resource strategy versions; the other accepts any three.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;

public class ResourcesProcessGenerator extends AbstractProcessGenerator {

	public ResourcesProcessGenerator() throws Exception {
		this(new ResourcesStrategyDeduction(), new ResourcesStrategyRunnerExtension(),new ResourcesStrategyCampaignAnalyzer());
	}

	public ResourcesProcessGenerator(AbstractDeductionStrategy deductionStrategy, AbstractWorkflowRunnerExtension workflowRunnerExtension, AbstractCampaignAnalyzer campaignAnalyzer) {
		super(deductionStrategy, workflowRunnerExtension,campaignAnalyzer);
	}
}
