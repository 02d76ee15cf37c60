/*
 * Runs "git reset --hard" in three fixed CI repositories, in order: bootstrap, commons and
 * riosuite. main requires GIND_SDK_ADMIN_HOME and requires the working directory's name to end
 * with "gind".
 */
package fr.belmerix.gind.infra.admin.sdk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * Reset 3 git repositories.
 */
public class Reset {
	private static Logger LOG = Logger.getLogger(Reset.class.getName());

	/**
	 * main prefixes this with the SDK home. Reset itself does not read it.
	 */
	protected static String templateRepository = "/archetype-resources/clone/template";
	protected static String projectRepository = ".";

	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_SDK_ADMIN_HOME");
		if (sdkHome == null)
			throw new Exception("The property GIND_SDK_ADMIN_HOME is not set");

		templateRepository = sdkHome + templateRepository;
		projectRepository = new File(".").getCanonicalFile().toString();

		System.out.println("projectRepository = " + projectRepository);
		// This guard is what makes the relative "ci/..." directories below resolve inside that
		// repository.
		if (!projectRepository.endsWith("gind"))
			throw new Exception("You must execute git reset at the root of the 'gind' repository");
		List<String> commands = Arrays.asList(args);
		execute(commands);
	}

	protected static void execute(List<String> commands) throws Exception {
		System.out.println("Reset bootstrap repository");
		resetRepo("ci/gind-ci-bootstrap");
		System.out.println("Reset commons repository");
		resetRepo("ci/gind-ci-dev-commons");
		System.out.println("Reset riosuite repository");
		resetRepo("ci/gind-ci-dev-riosuite");
	}

	private static void resetRepo(String localDir) throws IOException {
		ProcessBuilder builder = new ProcessBuilder("git", "reset", "--hard");
		// The relative path resolves against the JVM's working directory, not against
		// projectRepository.
		File directory = new File(localDir);
		System.out.println("Execute Reset --hard in directory: " + directory);
		System.out.println(projectRepository + directory);
		builder.directory(directory);

		Process p = builder.start();
		try {
			// All of stdout is forwarded before stderr is read, and both are echoed to this
			// process's own streams.
			IOUtils.copy(p.getInputStream(), System.out);
			IOUtils.copy(p.getErrorStream(), System.err);
			// A non-zero exit only logs a warning, so the remaining repositories are still reset.
			int exitCode = p.waitFor();
			if (exitCode != 0)
				LOG.warning("git reset --hard in " + directory + " ended with exit code " + exitCode);
		} catch (InterruptedException e) {
			// The interrupt flag is restored before rethrowing, so callers can still see the
			// interruption.
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while waiting for git in " + directory, e);
		} finally {
			IOUtils.closeQuietly(p.getOutputStream());
			IOUtils.closeQuietly(p.getInputStream());
			IOUtils.closeQuietly(p.getErrorStream());
		}
		
	}

	private static String printUsage() {
		String usage = "Options:\r\n" + "	-help		print help\r\n" + "	\r\n" + "Example:\r\n" + "	gind-reset";
		return usage;
	}

}
