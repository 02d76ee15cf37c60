/*
 * Lets launcher tasks switch an engine's monitoring on or off.
 */
package fr.belmerix.gind.workflow.engine;

public interface IsMonitorable {

	public void setMonitoring(boolean monitoringEnabled);

	public boolean isMonitoring();

}
