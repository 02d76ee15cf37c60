package fr.belmerix.gind.workflow.generator;

/**
 * A process generator, found by ServiceLoader: the deduction strategy that deduces processes, the
 * extension that the workflow engine calls while they run (may be null) and the analyzer of the
 * campaigns run on them (may be null).
 */
public abstract class AbstractProcessGenerator {

	private AbstractDeductionStrategy deductionStrategy = null;
	private AbstractWorkflowRunnerExtension workflowRunnerExtension = null;
	private AbstractCampaignAnalyzer campaignAnalyzer = null;

	public AbstractProcessGenerator(AbstractDeductionStrategy deductionStrategy, AbstractWorkflowRunnerExtension workflowRunnerExtension,
			AbstractCampaignAnalyzer campaignAnalyzer) {
		this.deductionStrategy = deductionStrategy;
		this.workflowRunnerExtension = workflowRunnerExtension;
		this.campaignAnalyzer = campaignAnalyzer;
	}

	public AbstractDeductionStrategy getDeductionStrategy() {
		return deductionStrategy;
	}

	public AbstractWorkflowRunnerExtension getWorkflowRunnerExtension() {
		return workflowRunnerExtension;
	}

	public AbstractCampaignAnalyzer getCampaignAnalyzer() {
		return campaignAnalyzer;
	}
}
