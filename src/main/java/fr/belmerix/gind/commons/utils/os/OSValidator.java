/*
 * Sorts the JVM's operating system by substrings of os.name, lower-cased and read once when the
 * class loads. "Mac OS X" matches only isMac, and "Linux" matches only isUnix.
 */
package fr.belmerix.gind.commons.utils.os;

import java.util.Locale;

/**
 * The operating system the JVM runs on.
 */
public class OSValidator {

	private static final String OS = System.getProperty("os.name").toLowerCase(Locale.ROOT);

	public static boolean isWindows() {
		return OS.contains("win");
	}

	public static boolean isMac() {
		return OS.contains("mac");
	}

	public static boolean isUnix() {
		return OS.contains("nix") || OS.contains("nux") || OS.contains("aix");
	}
}
