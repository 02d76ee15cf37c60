/*
 * Launcher task, run by shortcut "am", that switches an injected engine's monitoring on and prints
 * a confirmation. setMonitorableEngine must be called before the task runs.
 */
package fr.belmerix.gind.workflow.engine.launcher.tasks;

import fr.belmerix.gind.launcher.tasks.AbstractTask;
import fr.belmerix.gind.workflow.engine.IsMonitorable;

import java.util.List;

public class ActiveMonitoringTask extends AbstractTask {

	private IsMonitorable monitorableEngine = null;

	public ActiveMonitoringTask() {
		setShortcut("am");
		setName("activate monitoring");
		setDescription("");
	}

	public IsMonitorable getMonitorableEngine() {
		return monitorableEngine;
	}

	public void setMonitorableEngine(IsMonitorable monitorableEngine) {
		this.monitorableEngine = monitorableEngine;
	}

	@Override
	protected void doProcess(List<String> args) throws Exception {
		// Arguments are ignored, and doProcess uses the engine without a null check, so it must
		// already be set.
		monitorableEngine.setMonitoring(true);
		System.out.println("Monitoring activated");
	}

}
