package fr.belmerix.gind.infra.twitter.util;

import java.io.File;
import java.util.List;

public class Util {

	public enum Section {
		CI, PROJECTS, THESIS
	}

	/**
	 * Example: "/a/gind-b/" gives "a/b/", then "fr.belmerix.gind.a.b". With no leading slash,
	 * everything before the first "/" is dropped; with no slash at all, the result is
	 * "fr.belmerix.gind".
	 */
	public static String findGroupId(String pathBetweenSectionAndProject) {
		String groupId = "fr.belmerix.gind";
		String validPath = "";
		if (pathBetweenSectionAndProject.indexOf("/") == 0) {
			validPath = pathBetweenSectionAndProject.substring(1);
		}
		if (pathBetweenSectionAndProject.indexOf("/") > 0) {
			validPath = pathBetweenSectionAndProject.substring(pathBetweenSectionAndProject.indexOf("/"));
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

	public static String findPathBetweenSectionAndProject(File projectDir, Section sectionFound, String name) {
		String path = projectDir.toString().replace("\\", "/");
		// Returns the text after the section marker, up to the first occurrence of name after it. Example:
		// ".../trunk/maven/projects/x/foo" with name "foo" gives "/x/".
		int start = path.indexOf("trunk/maven/" + sectionFound.toString().toLowerCase()) + ("trunk/maven/" + sectionFound.toString().toLowerCase()).length();
		return path.substring(start,
				path.indexOf(name, start));
	}

	public static Section findSection(File projectDir) throws Exception {
		String pDir = projectDir.toString().replace("\\", "/");
		if (pDir.contains("trunk/maven/ci")) {
			return Section.CI;
		} else if (pDir.contains("trunk/maven/projects")) {
			return Section.PROJECTS;
		} else if (pDir.contains("trunk/maven/thesis")) {
			return Section.THESIS;
		}
		throw new Exception("Impossible to find valid section (ci, thesis, project) in this path: " + projectDir);
	}

	public static String findArg(List<String> commands, String arg) {
		String value = null;
		for (String command : commands) {
			// This is a prefix match, so "-v" also matches "-verbose". The last match wins, and a
			// matching entry without "=" throws ArrayIndexOutOfBoundsException.
			if (command.startsWith("-" + arg)) {
				value = command.split("=")[1].trim();
			}
		}
		return value;
	}
}
