/*
 * Fails the build when the current project's parent declares modules of its own, meaning the
 * parent also acts as an aggregator. A project with no parent passes.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;
import org.apache.maven.project.MavenProject;

public class ParentProjectMustNotBeRootBuilder
	extends AbstractRule {

	@Override protected void doExecute(EnforcerRuleHelper helper)
		throws Exception {

		final MavenProject mavenProject = (MavenProject) helper.evaluate("${project}");
		
		MavenProject parentMavenProject = mavenProject.getParent();
		if(parentMavenProject == null) {
			return;
		}
		
		// Any module entry in the parent, even a single one, is enough to fail.
		if ( !parentMavenProject.getModules().isEmpty() ){
				throw new EnforcerRuleException(String.format("Parent project %s:%s must not be a rootbuilder (aggregator) as well.", parentMavenProject.getArtifactId(), parentMavenProject.getVersion()));
		}
	}
}
