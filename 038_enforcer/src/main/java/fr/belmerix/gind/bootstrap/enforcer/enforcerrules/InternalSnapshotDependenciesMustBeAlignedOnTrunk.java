/*
 * Checks that a SNAPSHOT project refers only to internal projects at version 1.0-SNAPSHOT. The
 * check covers the parent and every declared dependency. Each dependency's MavenProject is built
 * from its repository POM, then passed to the same check as the parent. Projects outside the
 * internal groupId prefix are skipped. On a mismatch, the build fails when RulesUtil.isCIProject
 * accepts the current project; otherwise only a warning is logged. Non-SNAPSHOT projects are not
 * checked at all.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import fr.belmerix.gind.bootstrap.enforcer.RulesUtil;

import java.util.logging.Logger;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;
import org.apache.maven.model.Dependency;
import org.apache.maven.project.MavenProject;

public class InternalSnapshotDependenciesMustBeAlignedOnTrunk
	extends AbstractRule {

	/**
	 * java.util.logging is used here, not the Maven Log that AbstractRule uses.
	 */
	private static Logger LOG = Logger.getLogger(InternalSnapshotDependenciesMustBeAlignedOnTrunk.class.getName());
	@Override protected void doExecute(EnforcerRuleHelper helper)
		throws Exception {
		{
			final MavenProject mavenProject = (MavenProject) helper.evaluate("${project}");
			// in the case we are in TRUNK: like "1.0-SNAPSHOT"
			if ( !mavenProject.getVersion().endsWith("SNAPSHOT")) return;

			// parent
			MavenProject parentMavenProject = mavenProject.getParent();
			// A project with no parent only has its dependencies checked.
			if(parentMavenProject != null) {
				checkSnapshotVersion(helper, mavenProject.getParent(), mavenProject);
			}
			
			// iterate over dependencies
			for ( final Object o : mavenProject.getDependencies() ) {
				// getDependencies is iterated as raw Objects, so each element is cast.
				final Dependency dep = (Dependency) o;
				// Every dependency is resolved before the internal filter runs, so an external
				// dependency that cannot be built fails the rule too.
				final MavenProject dependencyMavenProject = findMavenProjectForDependency(helper, mavenProject, dep);
				checkSnapshotVersion(helper, dependencyMavenProject, mavenProject);
			}
		}
	}

	private final void checkSnapshotVersion(EnforcerRuleHelper helper, MavenProject project, MavenProject mavenCurrentProject) throws Exception {
		// External projects are ignored; only groupIds starting with fr.belmerix.gind are checked.
		if (!isInternalProject(project.getGroupId())) {
			return;
		}
		String trunkSnapshotVersion = "1.0-SNAPSHOT";
		// The comparison is exact: both "1.1-SNAPSHOT" and a release "1.0" count as mismatches.
		if ( !project.getVersion().equals(trunkSnapshotVersion)) {
			if (RulesUtil.isCIProject(mavenCurrentProject)) {
				throw new EnforcerRuleException(String.format("Project depends on %s %s but trunk SNAPSHOT version is %s.",
					project.getArtifactId(), project.getVersion(), trunkSnapshotVersion));
			} else {
				// Only a warning is logged here, and the build goes on.
				LOG.warning("\n"
						+ "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n"
						+ "%                                                      %\n"
						+ "%                        WARNING                       %\n"                    
						+ "%                                                      %\n"                    
						+ "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%\n"
						+ String.format("Project depends on %s %s but trunk SNAPSHOT version is %s.",
								project.getArtifactId(), project.getVersion(), trunkSnapshotVersion));
			}
		}
	}
}
