/*
 * Pairs a workflow's information with its progression data; both fields start null, are set
 * independently, and nothing checks that they belong to the same workflow.
 */
package fr.belmerix.gind.monitoring.server;

import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringWorkflowProgression;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;

public class MonitInfo {
	/**
	 * Read and written through getWorkflowInfo and setWorkflowInfo; there is no jobInfo accessor.
	 */
	private GJaxbWfInformation jobInfo;
	private GJaxbMonitoringWorkflowProgression progressionInfo;

	public GJaxbWfInformation getWorkflowInfo() {
		return jobInfo;
	}

	public void setWorkflowInfo(GJaxbWfInformation jobInfo) {
		this.jobInfo = jobInfo;
	}

	public GJaxbMonitoringWorkflowProgression getProgressionInfo() {
		return progressionInfo;
	}

	public void setProgressionInfo(GJaxbMonitoringWorkflowProgression progressionInfo) {
		this.progressionInfo = progressionInfo;
	}
}
