package fr.belmerix.gind.commons.utils.date;

/**
 * Duration formatting.
 */
public class DateHelper {

	/**
	 * A duration in milliseconds as "HH:MM:SS"; hours go past 24 when needed.
	 */
	public static String convertMsToHHMMSS(long milliseconds) {
		long seconds = milliseconds / 1000;
		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
	}
}
