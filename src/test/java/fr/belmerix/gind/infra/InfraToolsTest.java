package fr.belmerix.gind.infra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.infra.admin.sdk.CreateJenkinsJobGeneration;
import fr.belmerix.gind.infra.admin.sdk.Reset;
import fr.belmerix.gind.infra.release.Tree;
import fr.belmerix.gind.infra.sdk.AddDependency;
import fr.belmerix.gind.infra.sdk.Clone;
import fr.belmerix.gind.infra.sdk.CreateProject;

/**
 * The command-line tools, each started by its own main in a JVM of its own, on directories and git
 * repositories made here.
 */
class InfraToolsTest {

	private static final String POM_HEAD = "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>";

	/** Runs main in dir until it ends, or until its output holds until (then it is stopped). */
	private static String run(File dir, Map<String, String> env, String until, Class<?> main, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(ProcessHandle.current().info().command().get(), "-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(List.of(args));
		File out = File.createTempFile("tool", ".out");
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out);
		pb.environment().putAll(env);
		Process p = pb.start();
		p.getOutputStream().close();
		long end = System.currentTimeMillis() + 60000;
		while (p.isAlive() && System.currentTimeMillis() < end && (until == null || !FileUtil.getContents(out).contains(until))) {
			p.waitFor(200, TimeUnit.MILLISECONDS);
		}
		p.destroyForcibly().waitFor();
		return FileUtil.getContents(out);
	}

	private static void git(File dir, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of("git", "-c", "user.name=t", "-c", "user.email=t@test.example"));
		cmd.addAll(List.of(args));
		dir.mkdirs();
		assertTrue(new ProcessBuilder(cmd).directory(dir).inheritIO().start().waitFor() == 0);
	}

	@Test
	void createProjectFillsTheTemplateAndJoinsTheContainer(@TempDir Path tmp) throws Exception {
		File sdk = tmp.resolve("sdk/archetype-resources/project").toFile();
		FileUtil.setContents(new File(sdk, "template/pom.xml"), POM_HEAD + "<parent><relativePath>x</relativePath></parent><groupId>${groupId}</groupId>"
				+ "<artifactId>${artifactId}</artifactId>\n<name>x</name>\n<properties><eclipse.shortGroupId>x</eclipse.shortGroupId></properties></project>");
		FileUtil.setContents(new File(sdk, "resources/src/App.java"), "package x;\npublic class App {}\n");
		FileUtil.setContents(new File(sdk, "resources/test/AppTest.java"), "package x;\npublic class AppTest {}\n");
		File projects = tmp.resolve("gind/projects").toFile();
		FileUtil.setContents(new File(projects, "pom.xml"), POM_HEAD + "<groupId>g</groupId><artifactId>c</artifactId><version>1</version><packaging>pom</packaging>"
				+ "<modules/><profiles><profile><id>all</id></profile></profiles></project>");

		run(projects, Map.of("GIND_SDK_HOME", tmp.resolve("sdk").toString()), null, CreateProject.class, "-name=gind-demo");

		String pom = FileUtil.getContents(new File(projects, "gind-demo/pom.xml"));
		assertTrue(pom.contains("<artifactId>gind-demo</artifactId>") && pom.contains("<groupId>fr.belmerix.gind</groupId>"), pom);
		assertTrue(pom.contains("<relativePath>../../ci/gind-ci-bootstrap/gind-corporate-pom</relativePath>"), pom);
		assertTrue(FileUtil.getContents(new File(projects, "gind-demo/src/main/java/fr/belmerix/gind/demo/App.java")).startsWith("package fr.belmerix.gind.demo;"));
		assertTrue(FileUtil.getContents(new File(projects, "pom.xml")).contains("<module>gind-demo</module>"));
	}

	@Test
	void createProjectInCiPointsAtTheCorporatePomUnderCi(@TempDir Path tmp) throws Exception {
		File sdk = tmp.resolve("sdk/archetype-resources/project").toFile();
		FileUtil.setContents(new File(sdk, "template/pom.xml"), POM_HEAD + "<parent><relativePath>x</relativePath></parent><artifactId>${artifactId}</artifactId></project>");
		FileUtil.setContents(new File(sdk, "resources/src/App.java"), "package x;\npublic class App {}\n");
		FileUtil.setContents(new File(sdk, "resources/test/AppTest.java"), "package x;\npublic class AppTest {}\n");
		File commons = tmp.resolve("gind/ci/gind-ci-dev-commons").toFile();
		commons.mkdirs();

		run(commons, Map.of("GIND_SDK_HOME", tmp.resolve("sdk").toString()), null, CreateProject.class, "-name=gind-demo");

		String pom = FileUtil.getContents(new File(commons, "gind-demo/pom.xml"));
		assertTrue(pom.contains("<relativePath>../../../ci/gind-ci-bootstrap/gind-corporate-pom</relativePath>"), pom);
	}

	@Test
	void addDependencyKeepsTheVersionOfANewExternalDependency(@TempDir Path tmp) throws Exception {
		File corporate = tmp.resolve("trunk/maven/ci/bootstrap/gind-corporate-pom/pom.xml").toFile();
		FileUtil.setContents(corporate, POM_HEAD + "<groupId>g</groupId><artifactId>c</artifactId><version>1</version><packaging>pom</packaging>"
				+ "<dependencyManagement><dependencies/></dependencyManagement></project>");
		File project = tmp.resolve("trunk/maven/ci/demo").toFile();
		FileUtil.setContents(new File(project, "pom.xml"), POM_HEAD + "<groupId>g</groupId><artifactId>demo</artifactId><version>1</version></project>");

		String out = run(project, Map.of("GIND_SDK_HOME", tmp.resolve("sdk").toString()), null, AddDependency.class, "junit:junit:4.13.2");

		assertTrue(FileUtil.getContents(corporate).replaceAll("\\s", "").contains("<artifactId>junit</artifactId><version>4.13.2</version>"), out);
	}

	@Test
	void cloneTakesTheRepositoriesWithoutKeepingThePasswordAndResetRestoresThem(@TempDir Path tmp) throws Exception {
		// the repositories of the forge, on this machine: git is pointed at them by its settings
		File remote = tmp.resolve("remote").toFile();
		for (String name : List.of("gind-ci-bootstrap", "gind-ci-dev-commons", "gind-ci-dev-riosuite", "gind-thesis-bob")) {
			File repo = new File(remote, name + "/" + name + ".git");
			FileUtil.setContents(new File(repo, "README"), name);
			git(repo, "init", "-q");
			git(repo, "add", "README");
			git(repo, "commit", "-q", "-m", "first");
		}
		File home = tmp.resolve("home").toFile();
		FileUtil.setContents(new File(home, ".gitconfig"), "[url \"file://" + remote.getAbsolutePath() + "/\"]\n\tinsteadOf = https://bob:secret@git.example/stash/scm/\n");
		File template = tmp.resolve("sdk/archetype-resources/clone/template/gind").toFile();
		FileUtil.setContents(new File(template, "ci/README"), "ci");
		FileUtil.setContents(new File(template, "thesis/pom.xml"), POM_HEAD + "<groupId>g</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging></project>");
		File work = tmp.resolve("work").toFile();
		work.mkdirs();
		Map<String, String> env = Map.of("HOME", home.toString(), "GIT_CONFIG_NOSYSTEM", "1", "GIND_SDK_HOME", tmp.resolve("sdk").toString(), "GIND_SDK_ADMIN_HOME",
				tmp.resolve("sdk").toString());

		String out = run(work, env, null, Clone.class, "-login=bob", "-pwd=secret");

		File bootstrap = new File(work, "gind/ci/gind-ci-bootstrap");
		assertTrue(new File(work, "gind/ci/gind-ci-dev-riosuite/README").exists(), out);
		assertFalse(FileUtil.getContents(new File(bootstrap, ".git/config")).contains("secret"));
		assertTrue(FileUtil.getContents(new File(work, "gind/thesis/pom.xml")).contains("<module>gind-thesis-bob</module>"));

		FileUtil.setContents(new File(bootstrap, "README"), "changed");
		run(new File(work, "gind"), env, null, Reset.class);
		assertTrue(FileUtil.getContents(new File(bootstrap, "README")).equals("gind-ci-bootstrap"));
	}

	@Test
	void aCloneThatFailsDoesNotShowThePassword(@TempDir Path tmp) throws Exception {
		// the forge is pointed at an empty folder: the first clone fails
		File home = tmp.resolve("home").toFile();
		FileUtil.setContents(new File(home, ".gitconfig"), "[url \"file://" + tmp.resolve("remote") + "/\"]\n\tinsteadOf = https://bob:secret@git.example/stash/scm/\n");
		FileUtil.setContents(tmp.resolve("sdk/archetype-resources/clone/template/gind/ci/README").toFile(), "ci");
		File work = tmp.resolve("work").toFile();
		work.mkdirs();
		String out = run(work, Map.of("HOME", home.toString(), "GIT_CONFIG_NOSYSTEM", "1", "GIND_SDK_HOME", tmp.resolve("sdk").toString()), null, Clone.class, "-login=bob",
				"-pwd=secret");

		assertTrue(out.contains("https://bob@git.example/stash/scm/gind-ci-bootstrap/gind-ci-bootstrap.git does not exist"), out);
		assertFalse(out.contains("secret"), out);
	}

	@Test
	void jenkinsJobGenerationClonesTheForgeRepositoryOverSsh(@TempDir Path tmp) throws Exception {
		FileUtil.setContents(tmp.resolve("sdk/archetype-resources/jenkins/config.xml").toFile(), "<url>${scm-connection}</url>");
		Map<String, String> remotes = Map.of("https://bob@git.example/stash/scm/team/repo.git", "ssh://git@git-server.example:7999/team/repo.git",
				"ssh://git@git-server.example:7999/team/repo.git", "ssh://git@git-server.example:7999/team/repo.git");
		for (Map.Entry<String, String> remote : remotes.entrySet()) {
			File project = Files.createTempDirectory(tmp, "project").toFile();
			FileUtil.setContents(new File(project, "pom.xml"), POM_HEAD + "<groupId>g</groupId><artifactId>demo</artifactId><version>1</version></project>");
			FileUtil.setContents(new File(project, ".git/config"), "[remote \"origin\"]\n\turl = " + remote.getKey() + "\n");

			String out = run(project, Map.of("GIND_SDK_ADMIN_HOME", tmp.resolve("sdk").toString()), null, CreateJenkinsJobGeneration.class);

			assertEquals("<url>" + remote.getValue() + "</url>", FileUtil.getContents(new File(project, "generate-repo-job/config.xml")), out);
		}
	}

	@Test
	void treeFollowsTheInternalSnapshotParentsAndDependencies(@TempDir Path tmp) throws Exception {
		String parent = "<parent><groupId>fr.belmerix.gind</groupId><artifactId>gind-corporate-pom</artifactId><version>1.0-SNAPSHOT</version></parent>";
		File ci = tmp.resolve("gind/ci").toFile();
		FileUtil.setContents(new File(ci, "gind-ci-bootstrap/gind-corporate-pom/pom.xml"),
				POM_HEAD + "<groupId>fr.belmerix.gind</groupId><artifactId>gind-corporate-pom</artifactId><version>1.0-SNAPSHOT</version><packaging>pom</packaging></project>");
		FileUtil.setContents(new File(ci, "gind-ci-dev-commons/gind-commons/gind-lib/pom.xml"),
				POM_HEAD + parent + "<groupId>fr.belmerix.gind.commons</groupId><artifactId>gind-lib</artifactId></project>");
		File project = tmp.resolve("gind/projects/gind-demo").toFile();
		FileUtil.setContents(new File(project, "pom.xml"), POM_HEAD + parent + "<artifactId>gind-demo</artifactId><dependencies><dependency><groupId>fr.belmerix.gind.commons</groupId>"
				+ "<artifactId>gind-lib</artifactId><version>1.0-SNAPSHOT</version></dependency><dependency><groupId>junit</groupId><artifactId>junit</artifactId>"
				+ "<version>4.13.2</version></dependency></dependencies></project>");

		String out = run(project, Map.of("GIND_RELEASE_HOME", tmp.toString()), null, Tree.class);

		assertTrue(out.contains("\n   gind-lib\n"), out);
		assertTrue(out.contains("fr.belmerix.gind:gind-corporate-pom:1.0-SNAPSHOT"), out);
		assertFalse(out.contains("\n   junit\n"), out);
	}

	@Test
	void twitterToolStopsAtItsMissingKeys(@TempDir Path tmp) throws Exception {
		FileUtil.setContents(tmp.resolve("conf/config.properties").toFile(), "consumerKey=???\nconsumerSecret=???\ntweetFile=tweets.txt\n");
		File bin = tmp.resolve("bin").toFile();
		bin.mkdirs();

		String out = run(bin, Map.of(), "You must set consumerKey", fr.belmerix.gind.infra.twitter.Main.class);

		assertTrue(out.contains("You must set consumerKey and consumerSecret on conf.properties file."), out);
		assertFalse(new File(bin, "target/accessToken.properties").exists());
	}
}
