/*
 * Turns a Maven project into a standalone source tree under ./target/extract-sources for a given
 * release version. It reads the project's pom.xml and descends through its modules, including
 * modules declared in profiles, until it reaches projects with no modules. For each such project
 * it collects the dependency poms, the project's own pom and a fixed set of bootstrap poms.
 * Release.sortAllDependencies groups them by reference tag and packaging type, and each group's
 * source directory is copied without its target folders. Afterwards aggregator poms are generated,
 * the "gind.snapshot" repositories are stripped and "1.0-SNAPSHOT" is rewritten to the version.
 */
package fr.belmerix.gind.infra.admin.sdk;

import fr.belmerix.gind.infra.release.Release;
import fr.belmerix.gind.infra.release.Release.ReferenceTag;
import fr.belmerix.gind.infra.release.Tree;
import fr.belmerix.gind.infra.release.util.Dependency;
import fr.belmerix.gind.infra.release.util.Dependency.Type;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.infra.release.util.Util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.maven.model.Model;
import org.apache.maven.model.Plugin;
import org.apache.maven.model.Profile;
import org.apache.maven.model.Repository;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.util.WriterFactory;

public class ExtractSources {
	private static Logger LOG = Logger.getLogger(ExtractSources.class.getName());

	/**
	 * Starts as "." and is made canonical with forward slashes in execute. extractSourceContainer
	 * swaps it to a module directory and then restores it, and tree is always updated alongside
	 * it.
	 */
	protected String projectRepository = ".";
	protected String gindRepository = null;
	protected String version = null;

	/**
	 * Filled by Release.sortAllDependencies. extractSource reads it as tag then type and expects
	 * an entry for each of RIO, PROJECTS, POCS, THESIS and INFRA, with both POM and JAR lists.
	 */
	private Map<ReferenceTag, Map<Type, List<Dependency>>> dependenciesMap = new HashMap<ReferenceTag, Map<Type, List<Dependency>>>();

	/**
	 * Holds the current project repository and project. These must match projectRepository before
	 * getAllDependencies or getReferenceDir is called.
	 */
	private Tree tree = new Tree();

	private List<String> propertyTagContainingSnapshotVersion = new ArrayList<String>();

	/**
	 * Fails fast unless GIND_RELEASE_HOME is set. The canonical working directory becomes the
	 * project repository, and the arguments are passed on as commands.
	 */
	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_RELEASE_HOME");
		if (sdkHome == null)
			throw new Exception("The property GIND_RELEASE_HOME is not set");

		ExtractSources release = new ExtractSources();
		release.setProjectRepository(new File(".").getCanonicalFile().toString());

		release.execute(Arrays.asList(args));
	}

	public String getProjectRepository() {
		return projectRepository;
	}

	public void setProjectRepository(String projectRepository) {
		this.projectRepository = projectRepository;
	}

	private static String printUsage() {
		String usage = "Options:\r\n" + "\t-version=${value}	version of the release => value is the number of the version (example: v2014-01-14)\r\n" + "\t-help		print help\r\n" + "	\r\n" + "Example:\r\n" + "	gind-extract-sources -version=X.Y";
		return usage;
	}

	/**
	 * Backslashes are turned into forward slashes so that later lookups of "/git/" and "/pom.xml"
	 * concatenation work with Windows paths as well.
	 */
	public void execute(List<String> commands) throws MojoExecutionException {
		try {
			// Initialize project repository

			projectRepository = new File(projectRepository).getCanonicalFile().toString().replace("\\", "/");
			tree.setProjectRepository(projectRepository);

			// Initialize parameters of command
			if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
				String usage = printUsage();
				System.out.println(usage);
				// With no arguments or a help argument, the usage is printed and the whole JVM
				// exits, so nothing after this runs.
				System.exit(0);
			}

			System.out.println("\n\n");
			System.out.println("Commands => " + commands);
			this.version = Util.findArg(commands, "version");

			// Check parameters
			if (version == null)
				throw new MojoExecutionException("Version cannot be null!!!\n" + printUsage());

			// The root pom is parsed without inheritance or interpolation. The MavenProject only
			// wraps this raw model, and the stream is closed in finally even if parsing fails.
			FileInputStream in = new FileInputStream(new File(projectRepository, "pom.xml"));
			Model model;
			try {
				model = new MavenXpp3Reader().read(in);
			} finally {
				in.close();
			}

			MavenProject project = new MavenProject(model);
			extractSources(project);

		} catch (Exception e) {
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	/**
	 * A project with at least one module is treated as a container and each module is handled
	 * recursively. Only a project with no modules at all is extracted itself.
	 */
	private void extractSources(MavenProject project) throws MojoExecutionException, Exception, IOException {
		if (project != null) {
			List<String> modules = getAllModules(project.getModel());
			if (!modules.isEmpty()) {
				System.out.println("Extract sources of container: " + project.getArtifactId());
				for (String module : modules)
					extractSourceContainer(module);
			} else
				extractSource(project);
		}
	}

	/**
	 * Temporarily re-roots projectRepository and tree at the module, then restores both so the
	 * next sibling resolves against the parent. For example, "/home/u/git/app" with module "core"
	 * becomes "/home/u/git/app/core". gindRepository keeps everything up to and including "/git/",
	 * and File drops the trailing slash, giving "/home/u/git".
	 */
	private void extractSourceContainer(String module) throws Exception {
		String latestProjectRepository = projectRepository;
		projectRepository = new File(projectRepository, module).getCanonicalFile().toString().replace("\\", "/");
		tree.setProjectRepository(projectRepository);
		// Find gindRepository
		gindRepository = new File(projectRepository.substring(0, projectRepository.indexOf("/git/") + "/git/".length())).toString();
		System.out.println("this.gindRepository = " + gindRepository);

		FileInputStream in = new FileInputStream(new File(projectRepository, "pom.xml"));
		Model model;
		try {
			model = new MavenXpp3Reader().read(in);
		} finally {
			in.close();
		}
		MavenProject project = new MavenProject(model);
		extractSources(project);
		// Set previous project repository
		projectRepository = latestProjectRepository;
		tree.setProjectRepository(projectRepository);

	}

	/**
	 * Top-level modules come first, then each profile's modules, whether or not the profile would
	 * be active. A module listed in both places appears twice and is extracted twice.
	 */
	private List<String> getAllModules(Model project) {
		List<String> modules = new ArrayList<String>();
		if (project.getModules() != null)
			modules.addAll(project.getModules());
		if (project.getProfiles() != null)
			for (Profile profil : project.getProfiles())
				modules.addAll(profil.getModules());
		return modules;
	}

	/**
	 * The order matters. The project is set and checked in tree, then dependencies are gathered
	 * and sorted, then every group is copied. Only after all copies are aggregator poms generated
	 * and versions rewritten.
	 */
	private void extractSource(MavenProject effectiveProject) throws Exception {
		System.out.println("Extract source of project: " + effectiveProject.getArtifactId());
		tree.setProject(effectiveProject);
		tree.validBaseDir();
		System.out.println("start extract source of projet: " + effectiveProject.getArtifactId());

		// Find PROJECT_ROOT with list of all other references dependencies
		List<Dependency> allDependencies = new ArrayList<Dependency>();
		allDependencies.addAll(tree.getAllDependencies(effectiveProject));

		// Add the localPom.
		allDependencies.add(new Dependency(new File(projectRepository + "/pom.xml")));
		for (Dependency dep : allDependencies)
			System.out.println("dep: " + dep.getArtifactId());

		// Add enforcer-rules
		Dependency enforcerDependency = new Dependency(new File(tree.getReferenceDir(ReferenceTag.RIO), "bootstrap_maven/gind-enforcer-rules/pom.xml"));
		allDependencies.add(enforcerDependency);
		// Add gind-default-license
		Dependency licenseDependency = new Dependency(new File(tree.getReferenceDir(ReferenceTag.RIO), "bootstrap_maven/gind-default-license/pom.xml"));
		allDependencies.add(licenseDependency);
		// add corporate-rootbuilder-pom
		Dependency corporateRootbuilderPomDependency = new Dependency(new File(tree.getReferenceDir(ReferenceTag.RIO), "bootstrap_maven/gind-corporate-rootbuilder-pom/pom.xml"));
		allDependencies.add(corporateRootbuilderPomDependency);
		// add installer
		Dependency installerDependency = new Dependency(new File(tree.getReferenceDir(ReferenceTag.RIO), "java/backend/gind-utils/gind-installer/pom.xml"));
		allDependencies.add(installerDependency);
		// add launcher
		Dependency launcherDependency = new Dependency(new File(tree.getReferenceDir(ReferenceTag.RIO), "java/backend/gind-utils/gind-launcher/pom.xml"));
		allDependencies.add(launcherDependency);
		Release.sortAllDependencies(dependenciesMap, tree, allDependencies);

		// Groups are copied in a fixed order: RIO, PROJECTS, POCS, THESIS, INFRA, with poms before
		// jars in each. A later copy into the same destination overwrites files from an earlier
		// one.
		System.out.println("*************************** List of pom of RIO: \n" + dependenciesMap.get(ReferenceTag.RIO).get(Dependency.Type.POM));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.RIO).get(Dependency.Type.POM))
			process(dependence);
		System.out.println("*************************** List of jar of RIO: \n" + dependenciesMap.get(ReferenceTag.RIO).get(Dependency.Type.JAR));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.RIO).get(Dependency.Type.JAR))
			process(dependence);

		System.out.println("*************************** List of pom of PROJECTS: \n" + dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.POM));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.POM))
			process(dependence);
		System.out.println("*************************** List of jar of PROJECTS: \n" + dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.JAR));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.PROJECTS).get(Dependency.Type.JAR))
			process(dependence);

		System.out.println("*************************** List of pom of POCS: \n" + dependenciesMap.get(ReferenceTag.POCS).get(Dependency.Type.POM));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.POCS).get(Dependency.Type.POM))
			process(dependence);
		System.out.println("*************************** List of jar of POCS: \n" + dependenciesMap.get(ReferenceTag.POCS).get(Dependency.Type.JAR));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.POCS).get(Dependency.Type.JAR))
			process(dependence);

		System.out.println("*************************** List of pom of THESIS: \n" + dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.POM));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.POM))
			process(dependence);
		System.out.println("*************************** List of jar of THESIS: \n" + dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.JAR));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.THESIS).get(Dependency.Type.JAR))
			process(dependence);

		System.out.println("*************************** List of pom of INFRA: \n" + dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.POM));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.POM))
			process(dependence);
		System.out.println("*************************** List of jar of INFRA: \n" + dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.JAR));
		for (Dependency dependence : dependenciesMap.get(ReferenceTag.INFRA).get(Dependency.Type.JAR))
			process(dependence);

		// This has to follow the copies, because the generated module lists are built from the
		// directories that now exist.
		createContainerPom();

		// Replace 1.0-SNAPSHOT with version
		File destination = new File("./target/extract-sources/").getCanonicalFile();
		File[] pomsXML = FileUtil.getAllFiles(destination);
		for (File pomXml : pomsXML)
			if (pomXml.isFile() && pomXml.getName().endsWith("pom.xml")) {
				String buffer = FileUtils.readFileToString(pomXml);
				buffer = buffer.replaceAll("1.0-SNAPSHOT", version);
				FileUtils.write(pomXml, buffer);
			}

		System.out.println("Extraction of project: Sucessfull !!!!!!!!!!!!!!!!! => Congratulation");

	}

	/**
	 * The destination is the source directory's path after the first "git" found anywhere in it.
	 * For example, "/home/u/git/repo/mod" gives "/repo/mod" and so
	 * "./target/extract-sources/repo/mod". An occurrence of "git" earlier in the path, as in
	 * "/gituser/", would cut there instead.
	 */
	public void process(Dependency dependence) throws IOException, MojoExecutionException {
		String sourcePath = dependence.getLocation().getParentFile().toString();
		System.out.println("Source dir: " + dependence.getLocation().getParentFile());
		String newPath = sourcePath.substring(sourcePath.indexOf("git") + "git".length(), sourcePath.length());
		System.out.println("NewPath: " + newPath);
		File destination = new File("./target/extract-sources/" + newPath).getCanonicalFile();
		System.out.println("Destination dir: " + destination);
		destination.mkdirs();
		FileUtils.copyDirectory(dependence.getLocation().getParentFile(), destination, new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				// Any directory whose name ends with "target" is skipped, along with its contents,
				// not only one named exactly "target". Files are always copied.
				if (pathname.isDirectory() && pathname.getName().endsWith("target"))
					return false;
				return true;
			}
		});
	}

	/**
	 * Aggregator poms are generated first, so they are stripped too. The generated ones declare
	 * "gind.snapshot" themselves, and that entry is removed here.
	 */
	private void createContainerPom() throws Exception {

		File destination = new File("./target/extract-sources/").getCanonicalFile();
		createPom(destination);
		List<File> poms = new ArrayList<File>();
		for (File f : FileUtil.getAllFiles(destination))
			if (f.getName().endsWith("pom.xml"))
				poms.add(f);

		for (File p : poms) {
			FileInputStream in = new FileInputStream(p);
			Model model;
			try {
				model = new MavenXpp3Reader().read(in);
			} finally {
				in.close();
			}
			MavenProject project = new MavenProject(model);

			Repository snaphotRepo = null;
			// MavenProject's repository lists come from its model, so removing from them changes
			// what is written back. Only the first entry with that id is removed from each list.
			for (Repository repository : project.getRepositories())
				if (repository.getId().equals("gind.snapshot")) {
					snaphotRepo = repository;
					break;
				}
			if (snaphotRepo != null)
				project.getRepositories().remove(snaphotRepo);

			snaphotRepo = null;
			for (Repository repository : project.getPluginRepositories())
				if (repository.getId().equals("gind.snapshot")) {
					snaphotRepo = repository;
					break;
				}
			if (snaphotRepo != null)
				project.getPluginRepositories().remove(snaphotRepo);

			// The pom is rewritten from the parsed model, so the original file's layout is not
			// kept.
			Writer writer = WriterFactory.newXmlWriter(p);
			try {
				new MavenXpp3Writer().write(writer, model);
			} finally {
				writer.close();
			}
		}
	}

	/**
	 * Descends from the destination and writes a pom only where none exists. A directory that
	 * already has a pom.xml stops the descent, so its subdirectories are left alone. Each child
	 * directory becomes a module of the "dev" profile, which is active by default.
	 */
	private void createPom(File destination) throws Exception {
		File pom = new File(destination, "pom.xml");
		if (!pom.exists()) {
			// Find modules
			File[] childs = destination.listFiles();
			String modules = "";
			if (childs != null)
				for (File child : childs)
					if (child.isDirectory()) {
						modules += "				<module>" + child.getName() + "</module>\n";
						// In the copied gind-ci-bootstrap tree, maven-enforcer-plugin is dropped
						// from gind-corporate-pom. Only the first plugin with that artifactId is
						// removed.
						if (child.getName().equals("gind-ci-bootstrap")) {

							// Remove enforcer from corporate-pom

							File corporate_pom = new File(child, "gind-corporate-pom/pom.xml");
							System.out.println("corporate-pom: " + corporate_pom);

							FileInputStream in = new FileInputStream(corporate_pom);
							Model model;
							try {
								model = new MavenXpp3Reader().read(in);
							} finally {
								in.close();
							}
							MavenProject project = new MavenProject(model);
							Plugin enforcer = null;
							for (Plugin plugin : project.getBuild().getPlugins())
								if (plugin.getArtifactId().equals("maven-enforcer-plugin")) {
									enforcer = plugin;
									break;
								}

							if (enforcer != null)
								project.getBuild().getPlugins().remove(enforcer);

							Writer writer = WriterFactory.newXmlWriter(corporate_pom);
							try {
								new MavenXpp3Writer().write(writer, model);
							} finally {
								writer.close();
							}

						}
					}
			// The random UUID gives every generated aggregator a distinct artifactId, even when
			// two directories share a name.
			String id = UUID.randomUUID().toString();
			String buffer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" + "<project xmlns=\"http://maven.apache.org/POM/4.0.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://maven.apache.org/POM/4.0.0 http://maven.apache.org/maven-v4_0_0.xsd\">\r\n"
					+ "	<modelVersion>4.0.0</modelVersion>\r\n" + "	<name>" + destination.getName() + "-" + id + "-rootbuilder</name>\r\n" + "	<artifactId>" + destination.getName() + "-" + id + "-rootbuilder</artifactId>\r\n" + "	<groupId>fr.belmerix.gind</groupId>\r\n" + "	<version>" + version + "</version>\r\n"
					+ "	<packaging>pom</packaging>\r\n" + "	<properties>\r\n" + "		<project.build.sourceEncoding>UTF-8</project.build.sourceEncoding>\r\n" + "	</properties>\r\n" + " 		<build>\r\n" + " \t\t     <defaultGoal>install</defaultGoal>\r\n" + "       </build>\r\n" + "	<!-- Repositories -->\r\n" + "	<repositories>\r\n" + "				<repository>\r\n"
					+ "					<id>thirdparty-uploads</id>\r\n" + "					<name>JBoss Thirdparty Uploads</name>\r\n" + "					<url>https://repository.jboss.org/nexus/content/repositories/thirdparty-uploads</url>\r\n"
					+ "					<releases>\r\n" + "						<enabled>true</enabled>\r\n" + "					</releases>\r\n" + "					<snapshots>\r\n" + "						<enabled>true</enabled>\r\n" + "					</snapshots>\r\n" + "				</repository>\r\n" + "				<repository>\r\n" + "					<id>deprecated</id>\r\n"
					+ "					<name>JBoss Deprecated</name>\r\n" + "					<url>https://repository.jboss.org/nexus/content/repositories/deprecated</url>\r\n" + "				</repository>\r\n" + "		<repository>\r\n" + "			<id>gind.others</id>\r\n" + "			<name>Gind Others Repository</name>\r\n"
					+ "			<url>https://repo.example/nexus/content/repositories/thirdparty/</url>\r\n" + "			<snapshots>\r\n" + "				<enabled>false</enabled>\r\n" + "			</snapshots>\r\n" + "			<releases>\r\n" + "				<enabled>true</enabled>\r\n" + "			</releases>\r\n"
					+ "		</repository>\r\n" + "		<repository>\r\n" + "			<id>gind.release</id>\r\n" + "			<name>Gind Releases Repository</name>\r\n" + "			<url>https://repo.example/nexus/content/repositories/releases/</url>\r\n"
					+ "			<releases>\r\n" + "				<enabled>true</enabled>\r\n" + "			</releases>\r\n" + "			<snapshots>\r\n" + "				<enabled>false</enabled>\r\n" + "			</snapshots>\r\n" + "		</repository>\r\n" + "		<repository>\r\n"
					+ "			<id>gind.snapshot</id>\r\n" + "			<name>Gind Snapshot Repository</name>\r\n" + "			<url>https://repo.example/nexus/content/repositories/snapshots/</url>\r\n" + "			<releases>\r\n" + "				<enabled>false</enabled>\r\n" + "			</releases>\r\n"
					+ "			<snapshots>\r\n" + "				<enabled>true</enabled>\r\n" + "			</snapshots>\r\n" + "		</repository>\r\n" + "	</repositories>\r\n" + "	<profiles>\r\n" + "		<profile>\r\n" + "			<id>dev</id>\r\n" + "			<activation>\r\n" + "				<activeByDefault>true</activeByDefault>\r\n" + "			</activation>\r\n"
					+ "			<modules>\r\n" + modules + "			</modules>\r\n" + "		</profile>\r\n" + "	</profiles>\r\n" + "</project>";
			pom.createNewFile();
			FileUtil.setContents(pom, buffer);

			// Recursing into each child directory gives nested directories without a pom their own
			// aggregator. This matches the module entries just written.
			for (File child : childs)
				if (child.isDirectory()) {
					createPom(child);
				}
		}
	}

	/**
	 * Adds one "../" per level while climbing, including the level whose name ends with "git",
	 * then appends a fixed path. For example, "/a/git/b" gives "../../git/" followed by that path.
	 */
	private String findRelativePathOfRootBuilder(File destination) {
		String path = "";
		boolean foundGindRoot = false;
		File currentFile = destination;

		while (currentFile != null && !foundGindRoot) {
			path += "../";
			if (currentFile.isDirectory() && currentFile.getName().endsWith("git"))
				foundGindRoot = true;
			currentFile = currentFile.getParentFile();
		}
		path += "git/gind-prototype-riosuite/bootstrap_maven/gind-corporate-rootbuilder-pom";
		return path;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
