/*
 * Keeps deployed processes in a synchronized, insertion-ordered map keyed by the string form of
 * their service name.
 */
package fr.belmerix.gind.workflow.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The processes an engine runs, by the qualified name of their service ("{namespace}name").
 */
public class ProcessRegistry {

	private final Map<String, Process> processes = Collections.synchronizedMap(new LinkedHashMap<String, Process>());

	public void addProcess(Process process) {
		// A process with the same service name replaces the earlier one.
		processes.put(process.getServiceQName().toString(), process);
	}

	public Process findProcess(String serviceQName) {
		return processes.get(serviceQName);
	}

	public void removeProcess(Process process) {
		if (process != null) {
			processes.values().remove(process);
		}
	}

	public List<Process> getProcesses() {
		// A copy, so callers iterate without holding the map's lock.
		return new ArrayList<Process>(processes.values());
	}
}
