package fr.belmerix.gind.infra.jenkins.util;

import java.io.File;
import java.util.List;

public class Util
{
	public enum Section
	{
		CI, //
		PROJECTS,//
		THESIS
	};

	/**
	 * For "/gind-core/" the result is "fr.belmerix.gind.core". When the path does not start with "/",
	 * the first segment is dropped: "a/b" gives "fr.belmerix.gind.b". A path with no "/" gives
	 * "fr.belmerix.gind".
	 */
	public static String findGroupId(String pathBetweenSectionAndProject)
	{
		String groupId = "fr.belmerix.gind";
		String validPath = "";
		if (pathBetweenSectionAndProject.indexOf("/") == 0)
		{
			validPath = pathBetweenSectionAndProject.substring(1);
		}
		if (pathBetweenSectionAndProject.indexOf("/") > 0)
		{
			validPath = pathBetweenSectionAndProject.substring(pathBetweenSectionAndProject.indexOf("/"));
		}
		validPath = validPath.replace("gind-", "");
		groupId += "." + validPath.replace("/", ".");
		groupId = groupId.replace("..", ".");
		if (groupId.endsWith("."))
			groupId = groupId.substring(0, groupId.length() - 1);
		System.out.println("groupId found:" + groupId);
		return groupId;
	}

	public static String findPathBetweenSectionAndProject(File projectDir, Section sectionFound, String name)
	{
		String path = projectDir.toString().replace("\\", "/");
		// This returns the text after "trunk/maven/<section>" up to the first occurrence of name after it.
		int start = path.indexOf("trunk/maven/" + sectionFound.toString().toLowerCase()) + ("trunk/maven/" + sectionFound.toString().toLowerCase()).length();
		return path.substring(start, path.indexOf(name, start));
	}

	/**
	 * The sections are checked in the order ci, projects, thesis.
	 */
	public static Section findSection(File projectDir) throws Exception
	{
		String pDir = projectDir.toString().replace("\\", "/");
		if (pDir.contains("trunk/maven/ci"))
			return Section.CI;
		else if (pDir.contains("trunk/maven/projects"))
			return Section.PROJECTS;
		else if (pDir.contains("trunk/maven/thesis"))
			return Section.THESIS;
		throw new Exception("Impossible to find valid section (ci, thesis, project) in this path: " + projectDir);
	}

	/**
	 * This matches by prefix, and the last matching command wins. A matching command without "="
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String findArg(List<String> commands, String arg)
	{
		String value = null;
		for (String command : commands)
		{
			if (command.startsWith("-" + arg))
				value = command.split("=")[1].trim();
		}
		return value;
	}

}
