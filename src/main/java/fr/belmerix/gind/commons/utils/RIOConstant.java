package fr.belmerix.gind.commons.utils;

/**
 * Settings shared by the RIO services.
 */
public class RIOConstant {

	/**
	 * Folder of the resources (models, rules, data sets) the services share, relative to the working
	 * directory.
	 */
	public static String RESOURCES_FOLDER = "../resourcesFolder/";
}
