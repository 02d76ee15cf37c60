package fr.belmerix.gind.bootstrap.enforcer;

import java.io.File;

import org.apache.maven.project.MavenProject;

/**
 * Where a project stands in the source tree.
 */
public class RulesUtil {

	/**
	 * A project of the continuous integration tree: its directory lies under a "ci" folder (as
	 * ".../gind/ci/gind-ci-bootstrap/..."). A project with no directory is not one.
	 */
	public static boolean isCIProject(MavenProject project) {
		File dir = project.getBasedir();
		return dir != null && (dir.getAbsolutePath().replace("\\", "/") + "/").contains("/ci/");
	}
}
