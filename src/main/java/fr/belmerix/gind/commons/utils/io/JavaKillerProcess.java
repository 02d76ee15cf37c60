package fr.belmerix.gind.commons.utils.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Ends a process whose pid an earlier run recorded in a file.
 */
public class JavaKillerProcess {

	/**
	 * Kills the process of the pid written in pidFile when its command matches commandRegex, then waits
	 * for its end: at most waitMillis, or without limit when waitMillis is negative.
	 */
	public static void killRecordedProcess(File pidFile, String commandRegex, long waitMillis) throws IOException {
		long pid = Long.parseLong(Files.readString(pidFile.toPath()).trim());
		Optional<ProcessHandle> process = ProcessHandle.of(pid);
		if (process.isPresent() && process.get().info().command().orElse("").matches(commandRegex)) {
			process.get().destroyForcibly();
			try {
				if (waitMillis < 0) {
					process.get().onExit().get();
				} else {
					process.get().onExit().get(waitMillis, TimeUnit.MILLISECONDS);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (Exception e) {
				throw new IOException("Process " + pid + " did not end", e);
			}
		}
	}
}
