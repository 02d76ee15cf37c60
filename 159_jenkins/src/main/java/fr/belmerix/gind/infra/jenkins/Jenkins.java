/*
 * Generates a Jenkins job definition (config.xml) for the Maven project being built, as a Maven
 * goal. execute resolves the shared static PROJECT_REPOSITORY to a canonical path and skips
 * aggregator projects. generateJob climbs from that path to the nearest .git directory and reads
 * the remote url from its config. From the url it derives the repository name, the root POM path
 * inside the local SCM checkout, and the browse and Sonar links. These values fill two classpath
 * templates: the description is filled and XML-escaped first, then inserted with the rest into the
 * config template.
 */
package fr.belmerix.gind.infra.jenkins;

import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Logger;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;

/**
 * Goal which generates a Jenkins job configuration for the current project.
 *
 * @goal touch
 *
 * @phase process-sources
 */
public class Jenkins extends AbstractMojo
{
	private static Logger LOG = Logger.getLogger(Jenkins.class.getName());

	/**
	 * Location of the file.
	 * 
	 */
	protected static String PROJECT_REPOSITORY = ".";

	/**
	 * 
	 */
	public static String CREDENTIALS_ID = "<JENKINS_CREDENTIALS_ID>";

	/**
	 * 
	 */
	public static String SCM_LOCAL_REPOSITORY_BASE = "/var/lib/jenkins/jobs/scm_repository";

	/**
	 * The "&amp;" entities are already escaped because this command is inserted unescaped into the
	 * XML job template. The trailing space lets createMavenCmd append more properties.
	 */
	private static String GOALS = "-U clean install -Dmaven.test.failure.ignore=true sonar:sonar"//
			+ " -Dsonar.host.url=http://devops-coverage.example:9000/sonar/"//
			+ " -Dsonar.jdbc.url=jdbc:mysql://devops-db.example:3306/sonar?useUnicode=true&amp;characterEncoding=utf8&amp;rewriteBatchedStatements=true"//
			+ " -Dsonar.jdbc.username=sonar_user"//
			+ " -Dsonar.jdbc.password=<SONAR_DB_PASSWORD> ";

	/**
	 * Comma-separated source globs. The trailing space separates the next property when
	 * createMavenCmd concatenates it, and the description shows the list with ", " separators.
	 */
	private static String EXCLUSIONS = "**/GJaxb*.java,**/ObjectFactory.java,**/package-info.java,fr/belmerix/gind/infra/**/*.java,fr/belmerix/gind/bootstrap/enforcer/**/*.java ";
	/**
	 * 
	 */
	public static String JDK = "jdk_1.7.0_55";

	/**
	 * 
	 */
	public static String MAVEN = "maven_3.2.1";

	/**
	 * 
	 */
	public static String MAVEN_OPTS = "-Xms512m -Xmx1024m -XX:PermSize=256m";

	/**
	 * 
	 */
	public static String JOB_URL = "https://integration.example/jenkins/job";

	/**
	 * 
	 */
	public static String STASH = "https://code.example/stash/projects/";

	/**
	 * createSonarURL appends "groupId:artifactId" to this base, e.g. groupId "g" and artifactId
	 * "a" give base + "g:a".
	 */
	private static String SONAR_URL = "https://integration.example/sonar/dashboard/index/";
	/**
	 * {@link MavenProject}.
	 * 
	 * @parameter property="project"
	 * @required
	 * @readonly
	 */
	private MavenProject project;
	/**
	 * The job is written to outputDirectory + "/" + artifactId + "/config.xml".
	 */
	private String outputDirectory = "/var/lib/jenkins/jobs/";

	public void setProject(MavenProject project)
	{
		this.project = project;
	}

	public void setOutputDirectory(String outputDirectory)
	{
		this.outputDirectory = outputDirectory;
	}

	/**
	 * Any failure, such as a missing .git directory or template, is rethrown as
	 * MojoExecutionException so Maven fails the goal. With no injected project nothing happens.
	 */
	public void execute() throws MojoExecutionException
	{
		try
		{
			// Overwrites the static value with its canonical, slash-separated form; generateJob
			// starts the .git search from it.
			PROJECT_REPOSITORY = new File(PROJECT_REPOSITORY).getCanonicalFile().toString().replace("\\", "/");
			if (project != null)
			{
				if (project.getModules() != null)
					System.out.println("number of modules: " + +project.getModules().size());

				// A project with at least one module, or whose artifactId ends in "-rootbuilder",
				// is treated as an aggregator and gets no job.
				if ((project.getModules() != null && project.getModules().size() != 0) || project.getArtifactId().endsWith("-rootbuilder"))
				{
					LOG.info("This project '" + project.getArtifactId() + "' seem to be a root builder. No job will be generated");
				}
				else
					generateJob(project);
			}
		} catch (Exception e)
		{
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	/**
	 * Throws when no .git directory or no url line is found. createRootPOM and
	 * createBrowseSourceCode receive the project field, not the parameter.
	 */
	private void generateJob(MavenProject effectiveProject) throws Exception, IOException, FileNotFoundException
	{
		String scmConnection = null;
		String groupId = null;
		String artifactId = null;
		String rootPOM = null;
		String repositoryGitSimpleName = null;
		System.out.println("start creation of jenkins job on project: " + effectiveProject.getArtifactId());
		groupId = effectiveProject.getGroupId();

		artifactId = effectiveProject.getArtifactId();

		File gitConfig = findGitConfigFile(new File(PROJECT_REPOSITORY).getCanonicalFile());
		if (gitConfig == null)
			throw new Exception("Impossible to find config file in .git repository");

		scmConnection = findSCMConnectionInGitConfigFile(gitConfig);
		if (scmConnection == null)
			throw new Exception("Impossible to find scm connection url in config file");
		scmConnection = scmConnection.replace("\\", "/");
		// For "x/y/my-repo.git" the name runs from after the last "/" to ".git", giving "my-repo".
		// When ".git" is missing or comes before the last "/", nameEnd falls below nameStart and
		// the name runs to the end of the string.
		int nameStart = scmConnection.lastIndexOf("/") + "/".length();
		int nameEnd = scmConnection.lastIndexOf(".git");
		if (nameEnd < nameStart)
			nameEnd = scmConnection.length();
		repositoryGitSimpleName = scmConnection.substring(nameStart, nameEnd);
		String scmLocalRepostiory = SCM_LOCAL_REPOSITORY_BASE + "/" + repositoryGitSimpleName;

		// parent is the .git directory itself; the helpers take its parent as the working-tree
		// root.
		File parent = gitConfig.getParentFile();
		rootPOM = createRootPOM(parent, project, scmLocalRepostiory);

		File jobDirectory = new File(outputDirectory + "/" + artifactId);
		jobDirectory.mkdirs();
		File jobConfig = new File(jobDirectory, "config.xml");
		jobConfig.createNewFile();

		/* Merge description part in config generated */
		String description = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("jenkins-description.html").openStream());
		/* Merge data in Jenkins Description */
		description = description.replace("${jdk}", JDK)//
				.replace("${jobUrl}", JOB_URL)//
				.replace("${maven}", MAVEN)//
				.replace("${maven-opts}", MAVEN_OPTS)//
				.replace("${goals}", "-U clean install ")//
				.replace("${exclusions}", EXCLUSIONS.replace(",", ", "))//
				.replace("${git-repository}", scmConnection)//
				.replace("${source-code}", createBrowseSourceCode(parent, project, repositoryGitSimpleName))//
				.replace("${sonar}", createSonarURL(groupId, artifactId))//
				.replace("${groupId}", groupId)//
				.replace("${artifactId}", artifactId)//
				.replace("&", "&amp;")//
				.replace("<", "&lt;")//
				.replace(">", "&gt;")//
				.replace("\"", "&quot;")//
				.replace("'", "&apos;");//

		/* Merge in job file */
		String buffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResource("config-template.xml").openStream());
		// The description's placeholders were filled before escaping, so their values are escaped
		// too. "&" goes first so the entities produced later are not escaped twice. The Maven
		// command goes in unescaped because GOALS carries its own entities.
		FileUtil.setContents(jobConfig, //
				buffer //
						.replace("${scm-connection}", scmConnection)//
						.replace("${description}", description) //
						.replace("${scm-local-repository}", scmLocalRepostiory)//
						.replace("${credentialsId}", CREDENTIALS_ID)//
						.replace("${groupId}", groupId)//
						.replace("${artifactId}", artifactId)//
						.replace("${rootPOM}", rootPOM)//
						.replace("${goals}", createMavenCmd()));
		System.out.println("scmConnection = " + scmConnection);
		System.out.println("groupId       = " + groupId);
		System.out.println("artifactId    = " + artifactId);
		System.out.println("rootPOM       = " + rootPOM);
	}

	private String createSonarURL(String groupId, String artifactId)
	{
		String sonar = null;
		sonar = SONAR_URL + groupId + ":" + artifactId;
		return sonar;
	}

	/**
	 * Strips the working-tree root and "pom.xml" from the POM path to get the browse path, e.g.
	 * root "/w/" and POM "/w/mod/pom.xml" give "mod/". The repository name is used uppercased as
	 * the project key and as the repo slug.
	 */
	public static String createBrowseSourceCode(File gitRepo, MavenProject project, String repositoryGitSimpleName)
	{
		String source = null;
		File parentPomProject = gitRepo.getParentFile();
		String root = parentPomProject.toString().replace("\\", "/") + "/";
		source = STASH + repositoryGitSimpleName.toUpperCase() + "/repos/" + repositoryGitSimpleName.replace(".git", "") + "/browse/"
				+ project.getFile().toString().replace("\\", "/").replace(root, "").replace("pom.xml", "");
		return source;
	}

	/**
	 * GOALS already ends with a space; the same EXCLUSIONS list is appended as three Sonar
	 * exclusion properties, each followed by a space.
	 */
	private String createMavenCmd()
	{
		String mvn = GOALS;
		mvn += "-Dsonar.exclusions=" + EXCLUSIONS + " ";
		mvn += "-Dsonar.global.exclusions=" + EXCLUSIONS + " ";
		mvn += "-Dsonar.global.tests.exclusions=" + EXCLUSIONS + " ";
		return mvn;
	}

	/**
	 * With base "B/my-repo", root "/w/" and POM "/w/mod/pom.xml" this returns
	 * "B/my-repo/mod/pom.xml", the POM as seen inside the local checkout.
	 */
	public static String createRootPOM(File gitRepo, MavenProject project, String scmLocalRepostiory)
	{
		File parentPomProject = gitRepo.getParentFile();
		String root = parentPomProject.toString().replace("\\", "/") + "/";
		System.out.println("parentPomProject = " + parentPomProject);
		System.out.println("root = " + root);
		return scmLocalRepostiory + "/" + project.getFile().toString().replace("\\", "/").replace(root, "");
	}

	/**
	 * Returns the value on the first line whose trimmed text starts with "url =" (exact spacing),
	 * e.g. "\turl = x/y.git" gives "x/y.git". It returns null when no such line exists or reading
	 * fails; the IOException is only printed.
	 */
	public static String findSCMConnectionInGitConfigFile(File gitConfig)
	{
		String scm = null;
		BufferedReader input;
		try
		{
			input = new BufferedReader(new FileReader(gitConfig));
			try
			{
				String line = null;
				while (true)
				{
					line = input.readLine();
					if (line == null)
						break;
					if (line.trim().startsWith("url ="))
					{
						scm = line.substring(line.indexOf("url =") + "url =".length(), line.length()).trim();
						break;
					}
				}
			} finally
			{
				input.close();
			}
		} catch (IOException ex)
		{
			ex.printStackTrace();
		}
		return scm;
	}

	/**
	 * Throws when neither projectDir nor any ancestor holds .git. The returned config file is not
	 * checked for existence.
	 */
	public static File findGitConfigFile(File projectDir) throws Exception
	{
		File config = null;
		File gitDirectory = findGitDirectory(projectDir);
		if (gitDirectory == null)
			throw new Exception("Impossible to find .git repository in parent hierarchy");
		config = new File(gitDirectory, "config");
		return config;
	}

	/**
	 * Moves up one parent per call and returns null once past the filesystem root, which ends the
	 * recursion.
	 */
	public static File findGitDirectory(File projectDir)
	{
		if (projectDir == null)
			return null;

		if (!new File(projectDir, ".git").exists())
			return findGitDirectory(projectDir.getParentFile());

		return new File(projectDir, ".git");
	}
}
