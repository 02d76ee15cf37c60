package fr.belmerix.gind.infra.admin.commons;

import java.io.File;
import java.util.List;

public class Util {

	/**
	 * Drops the part before the first inner "/" and every "gind-". "/demo" gives
	 * "fr.belmerix.gind.demo". "//demo" gives "fr.belmerix.gind..demo", which collapses to
	 * "fr.belmerix.gind.demo". With no "/", the result is "fr.belmerix.gind".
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
		groupId = groupId + "." + validPath.replace("/", ".");
		groupId = groupId.replace("..", ".");
		if (groupId.endsWith(".")) {
			groupId = groupId.substring(0, groupId.length() - 1);
		}
		System.out.println("groupId found:" + groupId);
		return groupId;
	}
	
	public static String findPathBetweenSectionAndProject(File projectDir, Section sectionFound, String name) {
		String path = null;
		String pDir = projectDir.toString().replace("\\", "/");

		// Returns the text between "/<section>" and name, e.g. "/x/projects/gind-project-demo"
		// gives "/". If name is absent, substring throws.
		int start = pDir.indexOf("/" + sectionFound.toString().toLowerCase()) + ("/" + sectionFound.toString().toLowerCase()).length();
		path = pDir.substring(start, pDir.indexOf(name, start));

		return path;
	}

	public static Section findSection(File projectDir) throws Exception {
		String pDir = projectDir.toString().replace("\\", "/");

		// The first match wins, and "ci" must be a whole path segment.
		if ((pDir + "/").contains("/ci/")) {
			return Section.CI;
		} else if (pDir.contains("/projects")) {
			return Section.PROJECTS;
		} else if (pDir.contains("/thesis")) {
			return Section.THESIS;
		} else
			throw new Exception("Impossible to find valid section (ci, thesis, project) in this path: " + projectDir);
	}

	public static String findArg(List<String> commands, String arg) {
		String value = null;

		for (String command : commands) {
			// The last match wins. Expects "-arg=value"; without "=" the value is empty.
			if (command.startsWith("-" + arg)) {
				String[] parts = command.split("=", 2);
				value = parts.length > 1 ? parts[1].trim() : "";
			}
		}
		return value;
	}

	public enum Section {
		CI,
		PROJECTS,
		THESIS
	}
}
