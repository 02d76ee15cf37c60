package fr.belmerix.gind.infra.release.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;

public class Util {

	public enum Section {
		CI, PROJECTS, THESIS
	}

	/**
	 * Example: "/gind-a/b/" gives "fr.belmerix.gind.a.b", and "x/gind-y/" gives "fr.belmerix.gind.y",
	 * since any text before a first slash that is not leading is dropped. A path with no slash at
	 * all gives "fr.belmerix.gind".
	 */
	public static String findGroupId(String pathBetweenSectionAndProject) {
		String groupId = "fr.belmerix.gind";
		String validPath = "";
		if (pathBetweenSectionAndProject.indexOf("/") == 0) {
			validPath = pathBetweenSectionAndProject.substring(1);
		}
		if (pathBetweenSectionAndProject.indexOf("/") > 0) {
			validPath = pathBetweenSectionAndProject.substring(
					pathBetweenSectionAndProject.indexOf("/"));
		}

		validPath = validPath.replace("gind-", "");
		groupId += "." + validPath.replace("/", ".");

		groupId = groupId.replace("..", ".");

		if (groupId.endsWith(".")) {
			groupId = groupId.substring(0, groupId.length() - 1);
		}

		System.out.println("groupId found:" + groupId);

		return groupId;
	}

	/**
	 * Backslashes become slashes first. Returns the text between "trunk/maven/<section>" and the
	 * first occurrence of name. For example, "/r/trunk/maven/projects/gind-a/demo" with name
	 * "demo" gives "/gind-a/". Name is looked for after the section marker.
	 */
	public static String findPathBetweenSectionAndProject(File projectDir, Section sectionFound,
			String name) {
		String path = projectDir.toString().replace("\\", "/");
		int start = path.indexOf("trunk/maven/" + sectionFound.toString().toLowerCase())
				+ ("trunk/maven/" + sectionFound.toString().toLowerCase()).length();
		return path.substring(start, path.indexOf(name, start));
	}

	public static Section findSection(File projectDir) throws Exception {

		String pDir = projectDir.toString().replace("\\", "/");
		// Markers are checked in the order ci, projects, thesis, and the first one found wins.
		if (pDir.contains("trunk/maven/ci")) {
			return Section.CI;
		}
		if (pDir.contains("trunk/maven/projects")) {
			return Section.PROJECTS;
		}
		if (pDir.contains("trunk/maven/thesis")) {
			return Section.THESIS;
		}

		throw new Exception("Impossible to find valid section (ci, thesis, project) in this path: "
				+ projectDir);
	}

	/**
	 * Matches by prefix, so arg "v" also picks up "-version=2", and the last match wins. The value
	 * is the text between the first and second "=", and a matching command with nothing after "="
	 * gives "". Returns null when nothing matches.
	 */
	public static String findArg(List<String> commands, String arg) {
		String value = null;
		for (String command : commands) {
			if (command.startsWith("-" + arg)) {
				String[] parts = command.split("=");
				value = parts.length > 1 ? parts[1].trim() : "";
			}
		}
		return value;
	}


	public static Model readModel(File pom) throws Exception {
		try (FileInputStream in = new FileInputStream(pom)) {
			return new MavenXpp3Reader().read(in);
		}
	}
}
