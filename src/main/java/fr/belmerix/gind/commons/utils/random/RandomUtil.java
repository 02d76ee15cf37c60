package fr.belmerix.gind.commons.utils.random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers in a range.
 */
public class RandomUtil {

	/**
	 * Between min and max, both included.
	 */
	public static int randomBetween(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}

	/**
	 * Between min (included) and max (excluded).
	 */
	public static double randomBetween(double min, double max) {
		return min + (max - min) * ThreadLocalRandom.current().nextDouble();
	}
}
