/*
 * Scaffolds a new Maven project named gind-... from the SDK template. main resolves the template
 * and resource folders under GIND_SDK_HOME and takes the current directory as the root. execute
 * then copies the template into a subfolder, works out the section and the path below it, and
 * rewrites pom.xml fields with whole-text regex replacements. It then creates App.java and
 * AppTest.java in a package derived from the same section and path, and tries to register the name
 * in each profile of the pom.xml in the current directory. The static fields are shared state:
 * main must fill the repository paths before execute runs, and the two detection fields are
 * computed only while still null.
 */
package fr.belmerix.gind.infra.sdk;

import fr.belmerix.gind.infra.commons.Util;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;

public class CreateProject {
    private static Logger LOG = Logger.getLogger(CreateProject.class.getName());

    // where to copy maven resources
    protected static String templateRepository = "/archetype-resources/project/template";
    /**
     * main prefixes both SDK paths with GIND_SDK_HOME; since they start with '/', a home of
     * /opt/sdk gives /opt/sdk/archetype-resources/project/resources.
     */
    protected static String resourceRepository = "/archetype-resources/project/resources";
    /**
     * main replaces this with the canonical current directory; the new project folder and the
     * container pom.xml are both resolved against it.
     */
    protected static String projectRepository = ".";

    /**
     * When either of these is non-null before execute runs, it is used as is instead of being
     * detected; once set, it stays for later calls in the same JVM.
     */
    protected static Util.Section sectionFound = null;
    protected static String pathBetweenSectionAndProject = null;

    public static void main(String[] args) throws Exception {
	// search location of maven resources in ENV VARIABLE named: GIND_SDK_HOME
	String sdkHome = System.getenv("GIND_SDK_HOME");
	if (sdkHome == null) {
	    throw new Exception("The property GIND_SDK_HOME is not set");
	}
	templateRepository = sdkHome + templateRepository;
	resourceRepository = sdkHome + resourceRepository;
	projectRepository = new File(".").getCanonicalFile().toString();

	// convert inputs
	List<String> commands = Arrays.asList(args);
	execute(commands);
    }

    protected static void execute(List<String> commands) throws Exception {
	// With no arguments, or with a help argument, the usage is printed and the process exits with
	// status 0 before anything is written.
	if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
	    String usage = printUsage();
	    System.out.println(usage);
	    System.exit(0);
	}
	System.out.println("\n\n");
	System.out.println("Commands => " + commands);
	String name = Util.findArg(commands, "name");
	System.out.println("\n\n");
	if (name == null) {
	    throw new Exception("Invalid instruction: name is undefined.\n Commands = " + commands + "\n" + printUsage());
	}
	// Later steps strip 'gind-' from the pom name and the package, so gind-my-app gives the pom
	// name my-app and a package ending in my.app.
	if (!name.startsWith("gind-")) {
	    throw new Exception("All projects must started by prefix: 'gind-'");
	}

	File projectDir = new File(projectRepository, name);
	// The template is copied before the section is detected, so detection works on the new folder
	// inside the current directory.
	FileUtil.copyFolder(new File(templateRepository), projectDir);

	// Change properties in pom file
	File pom = new File(projectDir, "pom.xml");
	if (sectionFound == null) {
	    sectionFound = Util.findSection(projectDir);
	}
	System.out.println("Section found: " + sectionFound.toString().toLowerCase());

	if (pathBetweenSectionAndProject == null) {
	    pathBetweenSectionAndProject = Util.findPathBetweenSectionAndProject(projectDir, sectionFound, name);
	}
	// Each following step reads pom.xml, applies one replaceAll and writes it back. Because '.*'
	// stops at a line end, only single-line elements match, and every matching element in the file
	// is replaced. The artifactId and groupId steps replace only the literal ${...} placeholders.
	System.out.println("Path between Section and Project: " + pathBetweenSectionAndProject);

	// update relativePath value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<relativePath>.*</relativePath>",
		"<relativePath>" + findRelativePathToCorporatePom(projectDir, sectionFound, pathBetweenSectionAndProject) + "</relativePath>"));

	// update artifactId value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<artifactId>\\$\\{artifactId\\}</artifactId>", "<artifactId>" + name + "</artifactId>"));

	// update name value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<name>.*</name>", "<name>" + name.replace("gind-", "") + "</name>"));

	// update groupId value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<groupId>\\$\\{groupId\\}</groupId>", "<groupId>" + Util.findGroupId(pathBetweenSectionAndProject) + "</groupId>"));

	// update eclipse.shortGroupId value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<eclipse.shortGroupId>.*</eclipse.shortGroupId>",
		"<eclipse.shortGroupId>" + findEclipseShortGroupId(sectionFound, pathBetweenSectionAndProject) + "</eclipse.shortGroupId>"));

	// update scm connection value
	FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<connection>.*</connection>",
		"<connection>" + findScmConnection(sectionFound, pathBetweenSectionAndProject) + "</connection>"));

	// change package of main and test dir
	String packageName = findPackageName(sectionFound, pathBetweenSectionAndProject, name);
	// Turns the package into a directory, e.g. fr.belmerix.gind.my.app becomes fr/belmerix/gind/my/app
	// under both src/main/java and src/test/java.
	String packageDir = packageName.replace(".", "/");
	// mkdirs creates the whole package path under both source roots; its false result when the
	// folders already exist is ignored.
	File appSrcMainJavaDir = new File(projectDir, "src/main/java/" + packageDir);
	File appSrcTestJavaDir = new File(projectDir, "src/test/java/" + packageDir);
	appSrcMainJavaDir.mkdirs();
	appSrcTestJavaDir.mkdirs();

	File appSrcMainJava = new File(appSrcMainJavaDir, "App.java");
	// createNewFile makes an empty file that the resource body is then copied over. On each line,
	// the text from 'package' to the last ';' is replaced by the derived package declaration.
	appSrcMainJava.createNewFile();
	FileUtil.copy(new FileInputStream(new File(resourceRepository, "src/App.java")), new FileOutputStream(appSrcMainJava));
	FileUtil.setContents(appSrcMainJava, FileUtil.getContents(appSrcMainJava).replaceAll("package.*;", "package " + packageName + ";"));

	File appTestMainJava = new File(appSrcTestJavaDir, "AppTest.java");
	appTestMainJava.createNewFile();
	FileUtil.copy(new FileInputStream(new File(resourceRepository, "test/AppTest.java")), new FileOutputStream(appTestMainJava));
	FileUtil.setContents(appTestMainJava, FileUtil.getContents(appTestMainJava).replaceAll("package.*;", "package " + packageName + ";"));

	// add project in container pom if any
	try {
	    // Registration in the surrounding pom.xml is best effort: any failure, such as no pom.xml
	    // in the current directory, is only logged as a warning, and the created project stays.
	    System.out.println("container: " + new File(projectRepository + "/pom.xml").getCanonicalPath());

	    Model containerModel = Util.readModel(new File(projectRepository + "/pom.xml"));
	    // The name is added to each profile's module list, not to the top-level modules, and only
	    // when the top-level module list is non-null. With no profiles nothing is added, but the
	    // model is still written back.
	    for (Profile profil : containerModel.getProfiles()) {
		if (containerModel.getModules() != null) {
		    profil.addModule(name);
		}
	    }
	    Util.writeModel(new File(projectRepository + "/pom.xml"), containerModel);
	} catch (Exception e) {
	    LOG.warning("Impossible to add project " + name + " in container: " + e.getMessage());
	}

    }

    private static String printUsage() {
	String usage = "Options:\r\n" + "	-name		name of new project\r\n" + "	-help		print help\r\n" + "	\r\n" + "Example:\r\n" + "	gind-create-project -name=myNewProjectName";
	return usage;
    }

    /**
     * Builds the Java package from section and name. Example: name gind-My-App in a non-THESIS
     * section gives fr.belmerix.gind.my.app. The name is lowercased, the gind- prefix is dropped and
     * hyphens become dots.
     */
    private static String findPackageName(Util.Section sectionFound, String pathBetweenSectionAndProject, String name) {
	String packageName = "fr.belmerix.gind.";
	if (sectionFound == Util.Section.THESIS) {
	    String validPath = "";
	    // For THESIS only the path from its first '/' on is kept. Example: team/tool keeps /tool,
	    // giving fr.belmerix.gind.tool.<name>. A path without '/' adds nothing.
	    if (pathBetweenSectionAndProject.indexOf("/") == 1) {
		validPath = pathBetweenSectionAndProject.substring(1);
	    }
	    if (pathBetweenSectionAndProject.indexOf("/") > 0) {
		validPath = pathBetweenSectionAndProject.substring(pathBetweenSectionAndProject.indexOf("/"));
	    }
	    packageName += "." + validPath.replace("/", ".");
	    // This collapses the doubled dots left by the '.' joins. For example,
	    // fr.belmerix.gind...tool becomes fr.belmerix.gind..tool, and the remaining double dot is
	    // cleared by the last replace below.
	    packageName = packageName.replace("..", ".");
	}
	packageName += "." + name.toLowerCase();
	// 'gind-' is removed wherever it occurs in the package, and every hyphen becomes a dot.
	packageName = packageName.replace("gind-", "").replace("-", ".");
	packageName = packageName.replace("..", ".");
	System.out.println("packageName = " + packageName);
	return packageName;
    }

    /**
     * The placeholders are written with an escaped $ and escaped braces because the result is used
     * as a replaceAll replacement, where a bare $ would be read as a group reference. For PROJECTS
     * and path a, the pom ends up with ${scm.path}/../projects/a/${project.artifactId}. Other
     * sections get no leading ../.
     */
    private static String findScmConnection(Util.Section sectionFound, String pathBetweenSectionAndProject) {
	String scm = "";
	scm += "\\$\\{scm.path\\}/";
	if (sectionFound == Util.Section.PROJECTS || sectionFound == Util.Section.THESIS) {
	    scm += new String("../" + sectionFound.toString().toLowerCase() + "/" + pathBetweenSectionAndProject).replace("//", "/");
	} else {
	    scm += new String(sectionFound.toString().toLowerCase() + "/" + pathBetweenSectionAndProject).replace("//", "/");
	}
	scm += "/\\$\\{project.artifactId\\}";
	// This removes the double slash left when the path is empty or ends with '/'.
	scm = scm.replace("//", "/");
	System.out.println("scm = " + scm);
	return scm;
    }

    /**
     * For PROJECTS and THESIS only, this joins the section and the path with dots; for example,
     * path gind-a/b under PROJECTS gives projects.a.b. Any other section gives an empty string.
     */
    private static String findEclipseShortGroupId(Util.Section sectionFound, String pathBetweenSectionAndProject) {
	String eclipse = "";
	if (sectionFound == Util.Section.PROJECTS || sectionFound == Util.Section.THESIS) {
	    pathBetweenSectionAndProject = pathBetweenSectionAndProject.replace("gind-", "");
	    eclipse = new String(sectionFound.toString().toLowerCase() + "." + pathBetweenSectionAndProject).replace("/", ".");
	    eclipse = eclipse.replace("..", ".");
	}
	// An empty path leaves 'projects.', which is trimmed here to 'projects'.
	if (eclipse.endsWith(".")) {
	    eclipse = eclipse.substring(0, eclipse.length() - 1);
	}
	return eclipse;
    }

    /**
     * Climbs from the project back to the root, then down into the corporate pom. Example: section
     * text projects and path a give ../../../ci/gind-ci-bootstrap/gind-corporate-pom, in CI
     * too.
     */
    private static String findRelativePathToCorporatePom(File projectDir, Util.Section sectionFound, String pathBetweenSectionAndProject) {
	String relativePath = "";
	String sectionPath = (sectionFound.toString().toLowerCase() + "/" + pathBetweenSectionAndProject).replace("//", "/");
	System.out.println("sectionPath = " + sectionPath);
	String twoPointsPath = create2pointsPath(sectionPath);
	String corporatePom = "ci/gind-ci-bootstrap/gind-corporate-pom";
	relativePath = twoPointsPath + corporatePom;
	return relativePath;
    }

    /**
     * This returns one '../' per segment of the section path plus one more. For example,
     * 'projects/' (an empty path) splits into one segment and gives ../../, because split drops
     * trailing empty segments.
     */
    private static String create2pointsPath(String sectionPath) {
	String path = "/";
	for (String twopts : sectionPath.split("/")) {
	    path = "/.." + path;
	}
	// + path of section
	path = "/.." + path;
	return path.substring(1);
    }
}
