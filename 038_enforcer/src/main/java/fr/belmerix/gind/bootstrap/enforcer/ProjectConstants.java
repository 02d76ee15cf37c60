package fr.belmerix.gind.bootstrap.enforcer;

/**
 * Group-ID prefixes that the rules use to recognise internal projects.
 */
public class ProjectConstants {
	// Common root ID for all files and Maven IDs
	public static String PROJECT_NAME_PREFIX = "gind";
	
	// Maven group ID
	public static String COMMONS_GROUP_ID = "fr.belmerix.gind";

}
