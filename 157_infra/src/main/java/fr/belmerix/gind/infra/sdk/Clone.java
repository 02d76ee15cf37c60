/*
 * Prepares a workspace: a template folder from the SDK home is copied into the working directory,
 * then git clones three ci repositories, the user's thesis repository and optionally a project and
 * a poc repository. Each clone is skipped when its target folder already exists, so the command
 * can be run again. After a thesis, project or poc clone, the new module name is registered in the
 * container pom.xml of its folder, in the top-level modules and in every profile. The password
 * from -pwd or the console is put into each clone URL, and cloneRepo then removes it from the
 * cloned repository's .git/config.
 */
package fr.belmerix.gind.infra.sdk;

import fr.belmerix.gind.infra.commons.Util;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.Console;
import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;

public class Clone {

	private static Logger LOG = Logger.getLogger(Clone.class.getName());

	/**
	 * Relative to the SDK home; main prefixes it with GIND_SDK_HOME, so execute called without
	 * main copies from this path as given.
	 */
	protected static String templateRepository = "/archetype-resources/clone/template";
	protected static String projectRepository = ".";
	/**
	 * main does not reassign this, so it stays ".", the process working directory, while
	 * projectRepository becomes its canonical path.
	 */
	protected static String pocRepository = ".";

	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_SDK_HOME");
		if (sdkHome == null)
			throw new Exception("The property GIND_SDK_HOME is not set");

		templateRepository = sdkHome + templateRepository;
		projectRepository = new File(".").getCanonicalFile().toString();

		List<String> commands = Arrays.asList(args);
		execute(commands);
	}

	protected static void execute(List<String> commands) throws Exception {
		if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
			String usage = printUsage();
			System.out.println(usage);
			System.exit(0);
		}

		// findArg keeps the last matching argument and returns "" for a bare "-login", which
		// passes the null check.
		String login = Util.findArg(commands, "login");
		System.out.println("\n\n");
		if (login == null) {
			throw new Exception("Invalid instruction: login is undefined.\n Commands = " + commands + "\n" + printUsage());
		}

		// Without -pwd the password is read from the console without echo; with no console
		// available, the program exits with status 0.
		String password = Util.findArg(commands, "pwd");
		System.out.println("\n\n");
		if (password == null) {
			Console console = System.console();
			if (console == null) {
				System.out.println(
						"Couldn't get Console instance. Set Your password in input parameters using parameter 'pwd'");
				System.exit(0);
			}

			char[] passwordArray = console.readPassword("Enter your password: ");
			password = new String(passwordArray);
		}
		// The password is percent-encoded because it is placed in the userinfo part of every clone URL.
		password = URLEncoder.encode(password, "UTF-8").replace("+", "%20");

		// A null project or poc skips that clone and its pom update.
		String project = Util.findArg(commands, "project");
		String poc = Util.findArg(commands, "poc");

		File projectDir = new File(projectRepository);
		File pocDir = new File(pocRepository);

		// The template is copied before any clone, so the gind/ folders that git runs in and the
		// container poms read afterwards come from it when they are not already present.
		FileUtil.copyFolder(new File(templateRepository), projectDir);

		if (!new File(projectDir, "gind/ci/gind-ci-bootstrap").exists()) {
			System.out.println("Clone repository bootstrap on: https://" + login
					+ "@git.example/stash/scm/gind-ci-bootstrap/gind-ci-bootstrap.git");
			cloneRepo("https://" + login + ":" + password + "@git.example/stash/scm/gind-ci-bootstrap/gind-ci-bootstrap.git",
					"gind/ci", login, password, "gind-ci-bootstrap");
		}

		if (!new File(projectDir, "gind/ci/gind-ci-dev-commons").exists()) {
			System.out.println("Clone repository commons on: https://" + login
					+ "@git.example/stash/scm/gind-ci-dev-commons/gind-ci-dev-commons.git");
			cloneRepo("https://" + login + ":" + password + "@git.example/stash/scm/gind-ci-dev-commons/gind-ci-dev-commons.git",
					"gind/ci", login, password, "gind-ci-dev-commons");
		}
		
		if (!new File(projectDir, "gind/ci/gind-ci-dev-riosuite").exists()) {
			System.out.println("Clone repository riosuite on: https://" + login
					+ "@git.example/stash/scm/gind-ci-dev-riosuite/gind-ci-dev-riosuite.git");
			cloneRepo("https://" + login + ":" + password + "@git.example/stash/scm/gind-ci-dev-riosuite/gind-ci-dev-riosuite.git",
					"gind/ci", login, password, "gind-ci-dev-riosuite");
		}

		// A failure in the thesis clone or its pom update is only logged, so the project and poc
		// steps still run; failures in the other steps propagate.
		try {
			if (!new File(projectDir, "gind/thesis/gind-thesis-" + login).exists()) {
				System.out.println("Clone repository thesis-" + login + " on: https://" + login
						+ "@git.example/stash/scm/gind-thesis-" + login + "/gind-thesis-" + login + ".git");
				cloneRepo("https://" + login + ":" + password + "@git.example/stash/scm/gind-thesis-" + login + "/gind-thesis-"
						+ login + ".git", "gind/thesis/", login, password, "gind-thesis-" + login);

				// The module is added to the top-level list and to each profile only when absent,
				// so reruns don't duplicate it.
				Model containerModel = Util.readModel(new File(projectDir, "gind/thesis/pom.xml"));
				if (!containerModel.getModules().contains("gind-thesis-" + login))
					containerModel.addModule("gind-thesis-" + login);

				for (Profile profil : containerModel.getProfiles()) {
					if (!profil.getModules().contains("gind-thesis-" + login))
						profil.addModule("gind-thesis-" + login);
				}
				Util.writeModel(new File(projectDir, "gind/thesis/pom.xml"), containerModel);

			}
		} catch (Exception e) {
			LOG.warning("Impossible to clone : https://" + login + "@git.example/stash/scm/gind-thesis-" + login
					+ "/gind-thesis-" + login + ".git");
		}

		if (project != null && !new File(projectDir, "gind/projects/gind-project-" + project).exists()) {
			System.out.println("Clone repository gind-project-" + project + " on: https://" + login
					+ "@git.example/stash/scm/gind-project-" + project + "/gind-project-" + project + ".git");
			cloneRepo("https://" + login + ":" + password + "@git.example/stash/scm/gind-project-" + project
					+ "/gind-project-" + project + ".git", "gind/projects", login, password, "gind-project-" + project);

			Model containerModel = Util.readModel(new File(projectDir, "gind/projects/pom.xml"));
			if (!containerModel.getModules().contains("gind-project-" + project))
				containerModel.addModule("gind-project-" + project);

			for (Profile profil : containerModel.getProfiles()) {
				if (!profil.getModules().contains("gind-project-" + project))
					profil.addModule("gind-project-" + project);
			}
			Util.writeModel(new File(projectDir, "gind/projects/pom.xml"), containerModel);
		}

		// Existence is checked and the pom is written under pocDir, while the pom is read under
		// projectDir.
		if (poc != null && !new File(pocDir, "gind/pocs/gind-poc-" + poc).exists()) {
			System.out.println("Clone repository gind-poc-" + poc + " on: https://" + login
					+ "@git.example/stash/scm/gind-poc-" + poc + "/gind-poc-" + poc + ".git");
			cloneRepo(
					"https://" + login + ":" + password + "@git.example/stash/scm/gind-poc-" + poc + "/gind-poc-" + poc + ".git",
					"gind/pocs", login, password, "gind-poc-" + poc);

			Model containerModel = Util.readModel(new File(projectDir, "gind/pocs/pom.xml"));
			if (!containerModel.getModules().contains("gind-poc-" + poc))
				containerModel.addModule("gind-poc-" + poc);

			for (Profile profil : containerModel.getProfiles()) {
				if (!profil.getModules().contains("gind-poc-" + poc))
					profil.addModule("gind-poc-" + poc);
			}
			Util.writeModel(new File(pocDir, "gind/pocs/pom.xml"), containerModel);
		}

	}

	/**
	 * Runs "git clone" in projectRepository/localDir and copies its standard output to the end,
	 * then its error stream; the exit code is not read, so success is judged only by the config
	 * file below.
	 */
	private static void cloneRepo(String repo, String localDir, String login, String pwd, String project) throws Exception {

		ProcessBuilder builder = new ProcessBuilder("git", "clone", repo);
		builder.directory(new File(projectRepository, localDir));
		Process p = builder.start();
		IOUtils.copy(p.getInputStream(), System.out);
		IOUtils.copy(p.getErrorStream(), System.err);

		// strip the password from the remote URL stored by git
		File gitConfig = new File(localDir, project + "/.git/config");
		// gitConfig is resolved from localDir alone, relative to the process working directory;
		// replacing "login:pwd" with "login" keeps the user name in the stored remote URL.
		if (gitConfig.exists()) {
			FileUtil.setContents(gitConfig, FileUtil.getContents(gitConfig).replace(login + ":" + pwd, login));
		} else {
			throw new Exception(repo.replace(login + ":" + pwd, login) + " does not exist");
		}
	}

	private static String printUsage() {
		String usage = "Options:\r\n\t" + "-login\t\tlogin of user (required)\r\n\t" + "-project\tproject name (optional)\r\n\t"
				+ "-proc\t    poc name (optional)\r\n\t" + "-help\t\tprint help\r\n\t"
				+ "\r\n" + "Example:\r\n\t" + "gind-clone -login=myLogin -project=myProject" + "\r\n\tor \r\n\t"
				+ "gind-clone -login=myLogin -poc=myPoc";
		return usage;
	}

}
