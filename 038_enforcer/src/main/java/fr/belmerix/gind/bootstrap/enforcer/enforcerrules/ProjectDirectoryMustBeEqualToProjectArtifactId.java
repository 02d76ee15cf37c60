/*
 * Requires the last name of the project's base directory to equal its artifactId, compared exactly
 * and case-sensitively.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import java.io.File;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;

public class ProjectDirectoryMustBeEqualToProjectArtifactId
	extends AbstractRule
{
	@Override
	public void doExecute(final EnforcerRuleHelper helper) throws Exception {
		final String projectArtifactId = (String) helper.evaluate("${project.artifactId}");
		// For example, a basedir ending in /gind-core passes for artifactId gind-core, but one
		// ending in /core fails.
		final File projectBasedir = (File) helper.evaluate("${project.basedir}");
		// the directory holding the project artifact
		if (! projectBasedir.getName().equals(projectArtifactId)) {
			throw new EnforcerRuleException(String.format("Project directory '%s' must be called as project artifactId '%s'.",
					projectBasedir.getName(), projectArtifactId));

		}
	}
}
