/*
 * Wraps an error report as a campaign result, so it travels along with scenarios and progressions;
 * the report is kept as given.
 */
package fr.belmerix.gind.workflow.deduction.campaign;

import fr.belmerix.gind.workflow.report.GJaxbErrorReport;

public class ErrorResult extends CampaignResult {

	private final GJaxbErrorReport errorReport;

	public ErrorResult(GJaxbErrorReport errorReport) {
		this.errorReport = errorReport;
	}

	public GJaxbErrorReport getErrorReport() {
		return errorReport;
	}
}
