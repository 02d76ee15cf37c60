/*
 * Wraps a progression report as a campaign result, so progress travels along with scenarios and
 * errors; the report is returned as given.
 */
package fr.belmerix.gind.workflow.deduction.campaign;

import fr.belmerix.gind.workflow.report.GJaxbProgressionReport;

public class ProgressResult extends CampaignResult {

	private final GJaxbProgressionReport progressionReport;

	public ProgressResult(GJaxbProgressionReport progressionReport) {
		this.progressionReport = progressionReport;
	}

	public GJaxbProgressionReport getProgressionReport() {
		return progressionReport;
	}
}
