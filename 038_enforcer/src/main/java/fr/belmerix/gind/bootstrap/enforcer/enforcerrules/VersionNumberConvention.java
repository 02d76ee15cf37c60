/*
 * Rejects any SNAPSHOT version other than exactly 1.0-SNAPSHOT. Release versions are not checked.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;
import org.apache.maven.project.MavenProject;

public class VersionNumberConvention
	extends AbstractRule {
	
	@Override protected void doExecute(EnforcerRuleHelper helper)
		throws Exception {
		
		final MavenProject mavenProject = (MavenProject) helper.evaluate("${project}");
		// For example, "1.1-SNAPSHOT" fails, while "1.0-SNAPSHOT" and "1.1" pass, given a project
		// file path containing pom.xml.
		final String mavenProjectVersion = mavenProject.getVersion();
		// Exclude non pom+child modules and non trunk versions
		if ( mavenProject.getFile().toString().contains("pom.xml") && mavenProjectVersion.contains("SNAPSHOT") && !mavenProjectVersion.equals("1.0-SNAPSHOT")) {
			throw new EnforcerRuleException(String.format("Project version %s does not match the trunk format: 1.0-SNAPSHOT", mavenProjectVersion));
		}
	}
}
