/*
 * Creates a new thesis folder from the thesis template under the SDK home, in a working directory
 * that must be the root of the Thesis section. main sets the template and repository paths in
 * static fields, then hands the arguments to execute. execute checks the section and depth, copies
 * the template, and sets the artifactId, name, groupId and module of both POMs. It then renames
 * thesis-parent to <name>-parent and adds gind-thesis-<name> to the container POM's profiles.
 */
package fr.belmerix.gind.infra.admin.sdk;

import fr.belmerix.gind.infra.admin.commons.Util;
import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.apache.maven.model.Model;
import org.apache.maven.model.Profile;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;

public class AddNewThesis {
	private static Logger LOG = Logger.getLogger(AddNewThesis.class.getName());

	protected static String templateRepository = "/archetype-resources/thesis/template";
	protected static String thesisRepository = ".";
	/**
	 * These are computed in execute only when still null, so a caller that sets them beforehand
	 * bypasses the section and path detection.
	 */
	protected static Util.Section sectionFound = null;
	protected static String pathBetweenSectionAndProject = null;

	/**
	 * The repository is the canonical working directory and the template sits under
	 * GIND_SDK_ADMIN_HOME; without that variable the tool stops before touching any file.
	 */
	public static void main(String[] args) throws Exception {
		String sdkHome = System.getenv("GIND_SDK_ADMIN_HOME");
		if (sdkHome == null) {
			throw new Exception("The property GIND_SDK_ADMIN_HOME is not set");
		}
		templateRepository = sdkHome + templateRepository;

		File distributionJARFile = (new File(".")).getCanonicalFile();
		thesisRepository = distributionJARFile.toString();
		List<String> commands = Arrays.asList(args);
        execute(commands);
	}

	protected static void execute(List<String> commands) throws IOException, Exception, FileNotFoundException {
		// "-help" anywhere in the arguments, or no arguments at all, prints the usage and exits
		// with status 0.
		if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
			String usage = printUsage();
			System.out.println(usage);
			System.exit(0);
		}

		System.out.println("\n\n");
		System.out.println("Commands => " + commands);
		// The name comes from the first argument; "demo" gives <repository>/gind-thesis-demo.
		String name = commands.get(0);
		System.out.println("\n\n");

		if (name == null) {
			throw new Exception("Invalid instruction: name is undefined.\n" + " Commands = " + commands + "\n"
					+ printUsage());
		}

		File projectDir = new File(thesisRepository, "gind-thesis-" + name);

		if (sectionFound == null) {
			sectionFound = Util.findSection(projectDir);
		}

		System.out.println("Section found: " + sectionFound.toString().toLowerCase());
		if (sectionFound != Util.Section.THESIS) {
			throw new Exception("You must be in Thesis section");
		}

		if (pathBetweenSectionAndProject == null) {
			pathBetweenSectionAndProject = Util.findPathBetweenSectionAndProject(projectDir, sectionFound,
					"gind-thesis-" + name);
		}
		// Only a repository that is the Thesis section folder itself yields a path made of slashes
		// alone. A folder under ".../thesis/x" gives "/x/" and is refused, with that path in the
		// message.
		if (!pathBetweenSectionAndProject.replace("/", "").trim().isEmpty()) {
			throw new Exception("You must be at the root of the Thesis section: "+pathBetweenSectionAndProject);
		}

		System.out.println("Path between Section and Project: " + pathBetweenSectionAndProject);

		// The copy runs after the section checks, so a rejected call leaves no folder behind.
		FileUtil.copyFolder(new File(templateRepository), projectDir, new String[0]);
		File pom = new File(projectDir, "pom.xml");

		// The patterns are regular expressions applied to the whole text, so every one-line
		// <artifactId>, <name>, <groupId> or <module> element is replaced, not only the first.
		FileUtil.setContents(pom,
				FileUtil.getContents(pom).replaceAll("<artifactId>.*</artifactId>",
						"<artifactId>" + name + "-rootbuilder</artifactId>"));

		FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<name>.*</name>",
				"<name>" + name + "-rootbuilder</name>"));

		// Path "/" with name "demo" gives "fr.belmerix.gind.demo".
		FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<groupId>.*</groupId>",
				"<groupId>" + Util.findGroupId(pathBetweenSectionAndProject + "/" + name.replace("gind-", ""))
						+ "</groupId>"));

		FileUtil.setContents(pom, FileUtil.getContents(pom).replaceAll("<module>.*</module>",
				"<module>" + name + "-parent</module>"));

		// The parent POM's ${artifactId}, ${name} and ${groupId} tags are set first, then every
		// other ${name} becomes the plain name, before the folder is renamed to match the root
		// POM's module.
		File projectParent = new File(thesisRepository + "/gind-thesis-" + name + "/thesis-parent");
        File pomInProjectParent = new File(projectParent, "pom.xml");
		FileUtil.setContents(pomInProjectParent, FileUtil.getContents(pomInProjectParent)
				.replaceAll("<artifactId>\\$\\{artifactId\\}</artifactId>", "<artifactId>" + name + "-parent</artifactId>"));
		FileUtil.setContents(pomInProjectParent, FileUtil.getContents(pomInProjectParent)
				.replaceAll("<name>\\$\\{name\\}</name>", "<name>" + name + "-parent</name>"));
		FileUtil.setContents(pomInProjectParent,
				FileUtil.getContents(pomInProjectParent).replaceAll("<groupId>\\$\\{groupId\\}</groupId>",
						"<groupId>" + Util.findGroupId(pathBetweenSectionAndProject + "/" + name.replace("gind-", ""))
								+ "</groupId>"));
		FileUtil.setContents(pomInProjectParent,
				FileUtil.getContents(pomInProjectParent).replaceAll("\\$\\{name\\}", name));

		projectParent.renameTo(new File(thesisRepository + "/gind-thesis-" + name + "/" + name + "-parent"));

		// add new module in container (POM parent)
		try {
			System.out.println("parent container: "+new File(thesisRepository + "/pom.xml").getCanonicalPath());
			MavenXpp3Reader reader = new MavenXpp3Reader();
			Model containerModel;
			try (FileInputStream in = new FileInputStream(new File(thesisRepository + "/pom.xml"))) {
				containerModel = reader.read(in);
			}

			// The module is added to every profile, provided the container model's top-level
			// module list is non-null. The rewritten model then replaces the container pom.xml.
			for (Profile profil : containerModel.getProfiles()) {
				if (containerModel.getModules() != null) {
					profil.addModule("gind-thesis-" + name);
				}
			}

			MavenXpp3Writer writer = new MavenXpp3Writer();
			try (FileWriter out = new FileWriter(new File(thesisRepository + "/pom.xml"))) {
				writer.write(out, containerModel);
			}

		} catch (Exception e) {
			// Errors while updating the container are reduced to a warning; the thesis folder
			// already created is kept.
			LOG.warning("Impossible to add project gind-thesis-" + name + " in container: " + e.getMessage());
		}
	}

	private static String printUsage() {
		String usage = "Example:\r\n" + "\tgind-add-new-thesis myNewThesisName";
		return usage;
	}

}
