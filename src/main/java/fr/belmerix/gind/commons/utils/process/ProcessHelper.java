package fr.belmerix.gind.commons.utils.process;

import java.util.Optional;

/**
 * Finds running processes of this machine.
 */
public class ProcessHelper {

	/**
	 * The first running process whose command line matches the regular expression.
	 */
	public static Optional<ProcessHandle> findProcess(String commandRegex) {
		return ProcessHandle.allProcesses()
				.filter(ph -> ph.info().commandLine().orElse(ph.info().command().orElse("")).matches(commandRegex))
				.findFirst();
	}
}
