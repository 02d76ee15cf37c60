/*
 * Builds a process generator for the RFT deduction setup by handing a deduction strategy, a runner
 * extension and a campaign analyzer to the shared generator base.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;

public class RFTProcessGenerator extends AbstractProcessGenerator {

    public RFTProcessGenerator() throws Exception {
        // The no-argument form wires in the RFT strategy and the RFT runner extension, and passes
        // null as the campaign analyzer.
        this(new RFTStrategyDeduction(), new RFTStrategyRunnerExtension(), null);
    }

    public RFTProcessGenerator(AbstractDeductionStrategy deductionStrategy, AbstractWorkflowRunnerExtension workflowRunnerExtension,
            AbstractCampaignAnalyzer campaignAnalyzer) {
        super(deductionStrategy, workflowRunnerExtension, campaignAnalyzer);
    }

}
