/*
 * Launcher task, run by shortcut "dm", that switches an injected engine's monitoring off and
 * prints a confirmation. Call setMonitorableEngine before running it, since doProcess uses the
 * engine directly.
 */
package fr.belmerix.gind.workflow.engine.launcher.tasks;

import fr.belmerix.gind.launcher.tasks.AbstractTask;
import fr.belmerix.gind.workflow.engine.IsMonitorable;

import java.util.List;

public class DesactiveMonitoringTask extends AbstractTask {

	private IsMonitorable monitorableEngine = null;

	public DesactiveMonitoringTask() {
		setShortcut("dm");
		setName("desactivate monitoring");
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
		// Arguments are ignored; the engine receives false.
		monitorableEngine.setMonitoring(false);
		System.out.println("Monitoring desactivated");
	}

}
