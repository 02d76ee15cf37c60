/*
 * Checks the eclipse.shortGroupId property against the project's groupId for sub-groups of the
 * common groupId. The expected value depends on the JVM's working directory, not on the project
 * basedir. Under trunk/maven/ci, six prefix rewrites are accepted, plus the literals bootstrap,
 * packaging.io and packaging.orkid. Under trunk/maven/thesis, the prefix must become
 * thesis.<folder>., where the folder name is taken from the path. Under trunk/maven/projects the
 * rule throws, and other locations pass.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import fr.belmerix.gind.bootstrap.enforcer.ProjectConstants;

import java.io.File;

import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;

public class ProjectGroupIdEndsWithEclipseShortGroupId  extends AbstractRule {
	@Override public void doExecute( final EnforcerRuleHelper helper ) throws Exception {
		// The trailing dot means only sub-groups such as 'fr.belmerix.gind.x' are checked; groupId
		// 'fr.belmerix.gind' itself is skipped.
		String prefix = ProjectConstants.COMMONS_GROUP_ID+'.';
		// This value is read from the project's properties through expression evaluation.
		final String eclipseShortGroupId = (String) helper.evaluate("${eclipse.shortGroupId}");
		final String groupId = (String) helper.evaluate("${project.groupId}");
		if(groupId.startsWith(prefix)) {
			// prod module
			String path = new File(".").getAbsolutePath().replace("\\", "/");
			// replaceAll treats prefix as a regex, where each '.' matches any character. For
			// example, 'fr.belmerix.gind.model' is accepted as 'backend.io.model', and 'bootstrap' is
			// also accepted.
			if(path.contains("trunk/maven/ci")) {
				// infrastructure
				if(	!groupId.replaceAll(prefix, "backend.commons.").equals(eclipseShortGroupId) && 
						!groupId.replaceAll(prefix, "frontend.commons.").equals(eclipseShortGroupId) && 
						!groupId.replaceAll(prefix, "backend.io.").equals(eclipseShortGroupId) && 
						!groupId.replaceAll(prefix, "frontend.io.").equals(eclipseShortGroupId) && 
						!groupId.replaceAll(prefix, "backend.orkid.").equals(eclipseShortGroupId) && 
						!groupId.replaceAll(prefix, "frontend.orkid.").equals(eclipseShortGroupId) &&
						!"bootstrap".equals(eclipseShortGroupId)) {
					// These two literals are accepted only in the ci tree, and are checked after
					// the rewrites fail.
					if(	!"packaging.io".equals(eclipseShortGroupId)) {
						if(	!"packaging.orkid".equals(eclipseShortGroupId)) {
							throw new EnforcerRuleException("Project eclipse.shortGroupId must be equal to groupId (" + groupId + ") by replacing '"+prefix+"' by 'frontend.commons', 'frontend.io', 'frontend.orkid', 'backend.commons', 'backend.io', 'backend.orkid' or 'boostrap' and add short eclipse id '" + eclipseShortGroupId + "'.");	
						}
					}
				}
			} else if(path.contains("trunk/maven/thesis")) {
				// then the PhD student is:
				String phdStudentName = path.substring(path.indexOf("trunk/maven/thesis/") + "trunk/maven/thesis/".length());
				// For example, ".../trunk/maven/thesis/s1/model/." yields "s1", so groupId
				// "fr.belmerix.gind.model" must give shortGroupId "thesis.s1.model".
				phdStudentName = phdStudentName.substring(0, phdStudentName.indexOf("/"));
				// thesis project
				if((groupId.equals(ProjectConstants.COMMONS_GROUP_ID) && !groupId.replaceAll(prefix, "thesis."+phdStudentName).equals(eclipseShortGroupId))
						|| (groupId.startsWith(ProjectConstants.COMMONS_GROUP_ID) && !groupId.replaceAll(prefix, "thesis."+phdStudentName+".").equals(eclipseShortGroupId))) {
					throw new EnforcerRuleException("Project eclipse.shortGroupId must be equal to groupId (" + groupId + ") by replacing '" + prefix + "' by 'thesis." +phdStudentName+ "' and add short eclipse id '" + eclipseShortGroupId + "'.");
				}
			} else if(path.contains("trunk/maven/projects")) {
				// AbstractRule wraps this as an EnforcerRuleException beginning "Unexpected
				// problem.".
				throw new UnsupportedOperationException("Not implemented");
			}
		}
	}
}
