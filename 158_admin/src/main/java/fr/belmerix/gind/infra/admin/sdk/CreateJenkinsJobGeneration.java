/*
 * Generates a Jenkins job definition for the git repository that contains the working directory.
 * execute loads the container pom.xml into a MavenProject, and generateJob finds the git config
 * and turns its remote URL into an SSH URL and a short repository name. It then has
 * Jenkins.createRootPOM compute the root POM and writes config.xml, built from the template with
 * every placeholder filled, into ./generate-<repo>-job. main must set the template and repository
 * paths before execute uses them.
 */
package fr.belmerix.gind.infra.admin.sdk;

import fr.belmerix.gind.infra.admin.commons.Util;
import fr.belmerix.gind.infra.jenkins.Jenkins;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.project.MavenProject;

public class CreateJenkinsJobGeneration {
	private static final String SSH_GIT_DEVOPS_URL = "ssh://git@git-server.example:7999/";
	private static Logger LOG = Logger.getLogger(CreateJenkinsJobGeneration.class.getName());

	protected static String templateRepository = "/archetype-resources/jenkins";
	protected static String projectRepository = ".";
	protected static Util.Section sectionFound = null;
	protected static String pathBetweenSectionAndProject = null;

	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_SDK_ADMIN_HOME");
		if (sdkHome == null) {
			throw new Exception("The property GIND_SDK_ADMIN_HOME is not set");
		}
		templateRepository = sdkHome + templateRepository;

		File distributionJARFile = (new File(".")).getCanonicalFile();
		projectRepository = distributionJARFile.toString();
		List<String> commands = Arrays.asList(args);
		execute(commands);
	}

	/**
	 * The POM is read from <repository>/pom.xml and bound to that file. A second argument, when
	 * present, becomes the notification email; the first argument is not read.
	 */
	protected static void execute(List<String> commands) throws Exception {
		System.out.println("parent container: "+new File(projectRepository + "/pom.xml").getCanonicalPath());
		MavenXpp3Reader reader = new MavenXpp3Reader();
		Model containerModel;
		try (FileInputStream pomStream = new FileInputStream(new File(projectRepository + "/pom.xml"))) {
			containerModel = reader.read(pomStream);
		}

		MavenProject project = new MavenProject(containerModel);
		project.setFile(new File(projectRepository + "/pom.xml"));

		String email ="";
		if (commands.size() > 1) {
			email = commands.get(1);
		}
		System.out.println("email");
		generateJob(project, email);
	}

	private static String printUsage() {
		String usage = "Example:\r\n" + "\tgind-create-jenkins-job-generation";
		return usage;
	}

	private static void generateJob(MavenProject effectiveProject, String email) throws Exception {
		String scmConnection = null;
		String rootPOM = null;
		String repositoryGitSimpleName = null;

		// The job cannot be built without a remote URL, so a missing git config or a missing SCM
		// entry in it ends the run with an exception.
		File gitConfig = Jenkins.findGitConfigFile(new File(projectRepository).getCanonicalFile());
		if (gitConfig == null) {
			throw new Exception("Impossible to find config file in .git repository");
		}

		scmConnection = Jenkins.findSCMConnectionInGitConfigFile(gitConfig);
		if (scmConnection == null) {
			throw new Exception("Impossible to find scm connection url in config file");
		}
		scmConnection = scmConnection.replace("\\", "/");

		// Keeps the part after "/scm/" and prefixes the SSH base. For example,
		// ".../scm/team/repo.git" becomes SSH_GIT_DEVOPS_URL + "team/repo.git", with simple name
		// "repo". A URL without "/scm/", such as an SSH remote, is kept as it is; a missing ".git"
		// keeps the whole last part.
		if (scmConnection.contains("/scm/")) {
			scmConnection = SSH_GIT_DEVOPS_URL + scmConnection.substring(
					(scmConnection.indexOf("/scm/") + "/scm/".length()),
					(scmConnection.length()));
		}
		// A ".git" found only in an earlier segment, as in "x.git/repo", also gives nameEnd <
		// nameStart, so the name becomes "repo".
		int nameStart = scmConnection.lastIndexOf("/") + "/".length();
		int nameEnd = scmConnection.lastIndexOf(".git");
		if (nameEnd < nameStart) {
			nameEnd = scmConnection.length();
		}
		repositoryGitSimpleName = scmConnection.substring(nameStart, nameEnd);

		// For repository "repo" this gives Jenkins.SCM_LOCAL_REPOSITORY_BASE + "/repo", which is
		// also passed to createRootPOM and put into the template.
		String scmLocalRepostiory = Jenkins.SCM_LOCAL_REPOSITORY_BASE + "/" + repositoryGitSimpleName;

		File parent = gitConfig.getParentFile(); // .git directory
		System.out.println("parent             = " + parent);
		System.out.println("scmLocalRepostiory = " + scmLocalRepostiory);

		rootPOM = Jenkins.createRootPOM(parent, effectiveProject, scmLocalRepostiory);

		// The folder is relative to the working directory, which main also takes as the
		// repository; for "repo" it is ./generate-repo-job, created with its config.xml if absent.
		File jobDirectory = new File("./generate-" + repositoryGitSimpleName + "-job");
		jobDirectory.mkdirs();
		File jobConfig = new File(jobDirectory, "config.xml");
		jobConfig.createNewFile();

		// A blank or null email leaves ${email} empty; any other value is passed as the system
		// property argument "-Demail=<value>".
		if (email == null || email.trim().isEmpty()) {
			email = "";
		} else {
			email = "-Demail="+email;
		}

		// String.replace swaps every literal occurrence of each placeholder, so the template can
		// use each one several times; a null rootPOM would make replace throw.
		String buffer = FileUtil.getContents(new File(templateRepository, "config.xml"));
		FileUtil.setContents(jobConfig,
				buffer.replace("${scm-connection}", scmConnection)
						.replace("${scm-local-repository}", scmLocalRepostiory)
						.replace("${credentialsId}", Jenkins.CREDENTIALS_ID)
						.replace("${email}", email)
						.replace("${rootPOM}", rootPOM)
						);

		System.out.println("scmConnection = " + scmConnection);
		System.out.println("rootPOM       = " + rootPOM);
	}

}
