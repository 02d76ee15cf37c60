/*
 * Pairs a found solution with its deduction report as one campaign result. Both are set once at
 * construction and returned as given, and either may be null since nothing checks them.
 */
package fr.belmerix.gind.workflow.deduction.campaign;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Solution;
import fr.belmerix.gind.workflow.report.GJaxbDeductionReport;

public class ScenarioResult extends CampaignResult {

	private final Solution solution;
	private final GJaxbDeductionReport deductionReport;

	public ScenarioResult(Solution solution, GJaxbDeductionReport deductionReport) {
		this.solution = solution;
		this.deductionReport = deductionReport;
	}

	public Solution getSolution() {
		return solution;
	}

	public GJaxbDeductionReport getDeductionReport() {
		return deductionReport;
	}
}
