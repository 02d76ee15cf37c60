/*
 * Adds a dependency given as "groupId:artifactId" or "groupId:artifactId:version" to the pom.xml
 * in the working directory, after checking it against the dependencyManagement section of a
 * corporate pom located from the project path. main records the canonical working directory and
 * hands the arguments to execute. execute parses the coordinate, finds the corporate pom and
 * settles the version: internal groups get the snapshot version, unknown external ones are first
 * added to the corporate pom, and known ones may prompt on standard input to keep or replace the
 * managed version. Last, the project pom is read again, the dependency is appended and the file is
 * rewritten.
 */
package fr.belmerix.gind.infra.sdk;

import fr.belmerix.gind.infra.commons.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;
import org.apache.maven.project.MavenProject;

public class AddDependency {

	private static Logger LOG = Logger.getLogger(AddDependency.class.getName());

	/**
	 * main replaces this with the canonical working directory; execute reads the project's pom.xml
	 * from it.
	 */
	protected static String projectRepository = ".";
	/**
	 * When still null, execute derives it from the project path; a value set beforehand is kept
	 * and used as is.
	 */
	protected static String corporatePomFileName = null;

	public static void main(String[] args) throws Exception {
		// Only the presence of GIND_SDK_HOME is checked; its value is not used in this class.
		String sdkHome = System.getenv("GIND_SDK_HOME");
		if (sdkHome == null)
			throw new Exception("The property GIND_SDK_HOME is not set");

		projectRepository = new File(".").getCanonicalFile().toString();

		List<String> commands = Arrays.asList(args);

		execute(commands);
	}

	protected static void execute(List<String> commands) throws IOException, Exception, FileNotFoundException {
		// findArg returns "" for a bare "-help", so any argument starting with "-help" prints
		// usage and exits with status 0 before any pom is read.
		if (commands.isEmpty() || Util.findArg(commands, "help") != null) {
			String usage = printUsage();
			System.out.println(usage);
			System.exit(0);
		}

		// Only the first argument is parsed: "org.x:lib:1.2" gives org.x, lib and 1.2, while
		// "org.x:lib" leaves version null.
		String dependency = commands.get(0);
		String groupId = getGroupId(dependency);
		String artifactId = getArtifactId(dependency);
		String version = getVersion(dependency);

		System.out.println("groupId    : " + groupId);
		System.out.println("artifactId : " + artifactId);
		System.out.println("version    : " + version);

		File projectDir = new File(projectRepository);
		File pom = new File(projectDir, "pom.xml");

		if (corporatePomFileName == null) {
			corporatePomFileName = findCorporatePom(pom);
		}
		System.out.println("Corporate pom: " + corporatePomFileName);

		Model corporateModel = Util.readModel(new File(corporatePomFileName));
		MavenProject corporatePom = new MavenProject(corporateModel);

		Dependency newDep = new Dependency();
		newDep.setGroupId(groupId);
		newDep.setArtifactId(artifactId);
		newDep.setVersion(version);

		// The corporate pom is neither consulted nor changed for these groups.
		if (groupId.startsWith("fr.belmerix.gind")) { // Internal dependency: always the snapshot version
			LOG.warning("Internal Dependency found.");
			newDep.setVersion("1.0-SNAPSHOT");
		} else { // Dependency external
			// The version is cleared before the lookup. When the dependency is unknown, the given
			// version is restored before it is written to both the corporate pom and the project pom.
			newDep.setVersion(null);
			// Entries are matched on groupId and artifactId only, so any version difference is
			// handled by the branches below.
			Dependency dependencyInCorporatePom = findDependency(corporatePom, newDep);
			if (dependencyInCorporatePom == null) {
				LOG.warning("External Dependency unknown in corporate pom.");

				newDep.setVersion(version);
				corporatePom.getDependencyManagement().addDependency(newDep);
				try (FileWriter corporateWriter = new FileWriter(new File(corporatePomFileName))) {
					new MavenXpp3Writer().write(corporateWriter, corporateModel);
				}
				LOG.warning("External Dependency added in corporate pom. DO NOT FORGET TO COMMIT corporate-pom");
				LOG.warning("Re-Compile the corporate-pom to take into account this new dependency");
			} else { // Known in corporate pom
				// Any answer other than "y" exits before either pom is written.
				if (version == null) {
					LOG.info("External Dependency known in corporate pom with the version: "
							+ getVersion(corporatePom, dependencyInCorporatePom));
					System.out.println("Would you add external dependency with the current version "
							+ getVersion(corporatePom, dependencyInCorporatePom) + " in your project (y or n) ?");

					Scanner keyboard = new Scanner(System.in);
					String response = keyboard.next(); // get input from user as a string

					if (!response.trim().equals("y")) {
						LOG.warning("External Dependency not added");
						System.exit(0);
					} else {
						newDep.setVersion(getVersion(corporatePom, dependencyInCorporatePom));
					}
				} else {
					// When the versions match, newDep keeps the null version set before the
					// lookup, so the project pom gets a versionless entry that relies on the
					// managed version.
					if (getVersion(corporatePom, dependencyInCorporatePom) != null
							&& getVersion(corporatePom, dependencyInCorporatePom).equals(version)) {
						LOG.info("External Dependency known in corporate pom with the same version: "
								+ getVersion(corporatePom, dependencyInCorporatePom));
					} else {
						LOG.warning("External Dependency known in corporate pom but not with the same version: "
								+ getVersion(corporatePom, dependencyInCorporatePom));
						// Answering "y" rewrites the corporate entry with the literal version,
						// which replaces a "${...}" reference, and uses it in the project; any
						// other answer leads to a second prompt offering the managed version.
						System.out.println("Would you changed the current version "
								+ getVersion(corporatePom, dependencyInCorporatePom) + " by " + version
								+ " (y or n) ?");

						Scanner keyboard = new Scanner(System.in);
						String response = keyboard.next(); // get input from user as a string

						if (!response.trim().equals("y")) {
							System.out.println("Would you add external dependency with the current version "
									+ getVersion(corporatePom, dependencyInCorporatePom) + " in your project (y or n) ?");

							keyboard = new Scanner(System.in);
							response = keyboard.next(); // get input from user as a string

							if (!response.trim().equals("y")) {
								LOG.warning("External Dependency not added");
								System.exit(0);
							} else {
								newDep.setVersion(getVersion(corporatePom, dependencyInCorporatePom));
							}
						} else {
							dependencyInCorporatePom.setVersion(version);
							try (FileWriter corporateWriter = new FileWriter(new File(corporatePomFileName))) {
								new MavenXpp3Writer().write(corporateWriter, corporateModel);
							}
							newDep.setVersion(version);
						}
					}
				}
			}
		}

		// The project pom is read only after any corporate pom write; addDependency appends
		// without looking for an existing entry, so running twice with the same coordinate adds it
		// twice.
		Model containerModel = Util.readModel(pom);
		containerModel.addDependency(newDep);
		Util.writeModel(pom, containerModel);
		LOG.info("dependency added in current project: " + new File(pom.getCanonicalPath()));
	}

	/**
	 * Resolves a "${name}" reference through the corporate pom's properties: "${lib.version}"
	 * looks up "lib.version", and a missing property throws; any other value, including null, is
	 * returned unchanged.
	 */
	private static String getVersion(MavenProject corporatePom, Dependency dependencyInCorporatePom) throws Exception {
		if (dependencyInCorporatePom.getVersion() != null && dependencyInCorporatePom.getVersion().trim().startsWith("$")) {
			String version = corporatePom.getProperties()
					.getProperty(dependencyInCorporatePom.getVersion().trim().replace("${", "").replace("}", ""));
			if (version == null) {
				throw new Exception("Impossible to find property: " + dependencyInCorporatePom.getVersion().trim());
			}
			return version;
		}
		return dependencyInCorporatePom.getVersion();
	}

	/**
	 * Returns the first managed entry in declaration order; the corporate pom must have a
	 * dependencyManagement section, since it is dereferenced here and when adding.
	 */
	private static Dependency findDependency(MavenProject corporatePom, Dependency newDep) {
		for (Dependency dep : corporatePom.getDependencyManagement().getDependencies()) {
			if (dep.getGroupId().equals(newDep.getGroupId()) && dep.getArtifactId().equals(newDep.getArtifactId())) {
				return dep;
			}
		}
		return null;
	}

	/**
	 * Only an exact three-part coordinate yields a version; "a:b:c:d" gives null.
	 */
	private static String getVersion(String dependency) {
		return dependency.split(":").length == 3 ? dependency.split(":")[2] : null;
	}

	private static String getArtifactId(String dependency) {
		return dependency.split(":").length >= 2 ? dependency.split(":")[1] : null;
	}

	/**
	 * split always returns at least one element, so groupId is never null; a single part such as
	 * "lib" leaves artifactId null.
	 */
	private static String getGroupId(String dependency) {
		return dependency.split(":").length >= 1 ? dependency.split(":")[0] : null;
	}

	/**
	 * Cuts the canonical path after the first "trunk/maven/ci":
	 * ".../trunk/maven/ci/gind/ci/x/pom.xml" becomes
	 * ".../trunk/maven/ci/bootstrap/gind-corporate-pom/pom.xml".
	 */
	private static String findCorporatePom(File pom) throws Exception {
		String path = pom.getCanonicalFile().toString();

		path = path.substring(0, path.indexOf("trunk/maven/ci") + "trunk/maven/ci".length());
		path = path + "/bootstrap/gind-corporate-pom";

		return path + "/pom.xml";
	}

	private static String printUsage() {
		String usage = "Example:\r\n\tgind-add-dependency groupId:artifactId\tor gind-add-dependency groupId:artifactId:version";
		return usage;
	}
}
