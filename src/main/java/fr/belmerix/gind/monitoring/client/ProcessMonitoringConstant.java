package fr.belmerix.gind.monitoring.client;

/**
 * The storage collections of the process monitoring: the information of the deployed processes,
 * the followed instances and their exchanges.
 */
public class ProcessMonitoringConstant {

	public static final String PROCESS_INFORMATION_MONITORING = "processInformationMonitoring";

	public static final String PROCESS_INSTANCES_MONITORING = "processInstancesMonitoring";

	public static final String PROCESS_EXCHANGES_MONITORING = "processExchangesMonitoring";

}
