package fr.belmerix.gind.infra.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.List;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.model.io.xpp3.MavenXpp3Writer;

public class Util {
	public enum Section {
		CI, PROJECTS, THESIS
	};

	/**
	 * Builds a Maven groupId from the part of a path between section and project. "/gind-foo/"
	 * gives "fr.belmerix.gind.foo"; a path with no "/" gives "fr.belmerix.gind".
	 */
	public static String findGroupId(String pathBetweenSectionAndProject) {
		String groupId = "fr.belmerix.gind";

		String validPath = "";
		if (pathBetweenSectionAndProject.indexOf("/") == 0)
			validPath = pathBetweenSectionAndProject.substring(1);
		if (pathBetweenSectionAndProject.indexOf("/") > 0)
			validPath = pathBetweenSectionAndProject.substring(pathBetweenSectionAndProject.indexOf("/"));

		validPath = validPath.replaceAll("(^|/)gind-", "$1"); // Remove "gind-" head

		groupId = groupId + "." + validPath.replace("/", ".");
		groupId = groupId.replace("..", ".");
		if (groupId.endsWith("."))
			groupId = groupId.substring(0, groupId.length() - 1);

		System.out.println("groupId found:" + groupId);
		return groupId;
	}

	public static String findPathBetweenSectionAndProject(File projectDir, Section sectionFound, String name) {
		String path = projectDir.toString().replace("\\", "/");

		// Takes the text after the first "/<section>" up to the first occurrence of name after it.
		// "/w/projects/sub/gind-project-p" with PROJECTS and "gind-project-p" gives "/sub/". If
		// name is absent, substring throws.
		int start = path.indexOf("/" + sectionFound.toString().toLowerCase()) + ("/" + sectionFound.toString().toLowerCase()).length();
		return path.substring(start, path.indexOf(name, start));
	}

	public static Section findSection(File projectDir) throws Exception {
		String pDir = projectDir.toString().replace("\\", "/");
		// The order decides ties: a path with both a "ci" segment and "/projects" is CI.
		if ((pDir + "/").contains("/ci/")) {
			return Section.CI;
		} else if (pDir.contains("/projects")) {
			return Section.PROJECTS;
		} else if (pDir.contains("/thesis")) {
			return Section.THESIS;
		}
		throw new Exception("Impossible to find valid section (ci, thesis, projects) in this path: " + projectDir);
	}

	public static String findArg(List<String> commands, String arg) {
		String value = null;
		for (String command : commands) {
			// This is a prefix match. Later matches override earlier ones, and the result is null
			// when nothing matches.
			if (command.startsWith("-" + arg)) {
				// a flag without "=value" (e.g. -help) yields an empty value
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

	public static void writeModel(File pom, Model model) throws Exception {
		try (FileWriter writer = new FileWriter(pom)) {
			new MavenXpp3Writer().write(writer, model);
		}
	}
}
