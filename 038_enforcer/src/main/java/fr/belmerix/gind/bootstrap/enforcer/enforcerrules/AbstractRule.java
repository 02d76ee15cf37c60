/*
 * Base for the enforcer rules. It implements Maven Enforcer's execute as a final template: execute
 * logs the rule's class name, then calls the subclass's doExecute. An EnforcerRuleException passes
 * through unchanged. Any other exception is printed to stderr and wrapped, so each failure reaches
 * Maven as an EnforcerRuleException. Caching is off, so each build runs the rule again. Subclasses
 * also get two helpers: a groupId prefix test, and a lookup that builds the MavenProject of a
 * dependency from its POM in a repository.
 */
package fr.belmerix.gind.bootstrap.enforcer.enforcerrules;

import fr.belmerix.gind.bootstrap.enforcer.ProjectConstants;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.factory.ArtifactFactory;
import org.apache.maven.artifact.repository.ArtifactRepository;
import org.apache.maven.enforcer.rule.api.EnforcerRule;
import org.apache.maven.enforcer.rule.api.EnforcerRuleException;
import org.apache.maven.enforcer.rule.api.EnforcerRuleHelper;
import org.apache.maven.model.Dependency;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.apache.maven.project.MavenProjectBuilder;
import org.apache.maven.project.ProjectBuildingException;
import org.codehaus.plexus.component.configurator.expression.ExpressionEvaluationException;
import org.codehaus.plexus.component.repository.exception.ComponentLookupException;

abstract class AbstractRule implements EnforcerRule {

	
	/**
	 * This is a prefix test, so 'fr.belmerix.gind' and 'fr.belmerix.gind.x' both count as internal. A null
	 * groupId throws NullPointerException.
	 */
	protected final boolean isInternalProject(String groupId) {
		if(groupId.startsWith(ProjectConstants.COMMONS_GROUP_ID)	) {
			return true;
		} else {
			return false;
		}
	}

	protected final MavenProject findMavenProjectForDependency( EnforcerRuleHelper helper, MavenProject parentProject, Dependency dependency )
		throws EnforcerRuleException, ExpressionEvaluationException, ComponentLookupException {

		// The local repository comes from the build's expression evaluator and is needed by the
		// project builder below.
		ArtifactRepository localRepository = (ArtifactRepository) helper.evaluate( "${localRepository}" );
		ArtifactFactory artifactFactory = helper.getComponent( ArtifactFactory.class );

		// The artifact uses the dependency's own coordinates, including classifier and type, so
		// the builder can locate that dependency's POM.
		Artifact pomArtifact = artifactFactory.createArtifact( dependency.getGroupId(),
		                                                       dependency.getArtifactId(),
		                                                       dependency.getVersion (),
		                                                       dependency.getClassifier(),
		                                                       dependency.getType() );
		
		MavenProjectBuilder mpb = helper.getComponent( MavenProjectBuilder.class );

		try {
			// Resolution uses the remote repositories of the project that declares the dependency,
			// plus the local repository.
			MavenProject dependencyMavenProject = mpb.buildFromRepository( pomArtifact,
			                                                                       parentProject.getRemoteArtifactRepositories(),
			                                                                       localRepository );
			return dependencyMavenProject;
		} catch (ProjectBuildingException e) {
			// The message names groupId:artifactId only; the version is not included.
			throw new EnforcerRuleException( "Cannot create dependency MavenProject for dependency: " + dependency.getGroupId() + ":" + dependency.getArtifactId(), e );
		}
	}
	

	/**
	 * Subclasses put their check here; an exception of any type fails the rule through execute.
	 */
	protected abstract void doExecute(EnforcerRuleHelper helper) throws Exception;

	@Override
	public final void execute( EnforcerRuleHelper helper )
		throws EnforcerRuleException
	{
		Log log = helper.getLog();

		try
		{
			log.info(String.format("Checking enforcer rule %s.", this.getClass().getSimpleName()));

			doExecute(helper);
		}
		catch (EnforcerRuleException e) { throw e; }
		catch (Exception e)
		{
			e.printStackTrace( System.err );
			// The message is joined with no space, for example "Unexpected problem.Not
			// implemented".
			throw new EnforcerRuleException( "Unexpected problem." + e.getLocalizedMessage(), e );
		}
	}

	@Override
	public String getCacheId() {
		return "";
	}

	@Override
	public boolean isCacheable() {
		// Answering false means no earlier result is reused.
		return false;
	}

	@Override
	public boolean isResultValid(EnforcerRule arg0) {
		return false;
	}
}
