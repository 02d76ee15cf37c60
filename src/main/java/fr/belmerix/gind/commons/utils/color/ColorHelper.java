package fr.belmerix.gind.commons.utils.color;

import java.awt.Color;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Colours as "#RRGGBB" text.
 */
public class ColorHelper {

	public static String red() {
		return "#FF0000";
	}

	public static String green() {
		return "#00FF00";
	}

	public static String black() {
		return "#000000";
	}

	public static String white() {
		return "#FFFFFF";
	}

	public static String randomHexaColor() {
		return String.format("#%06X", ThreadLocalRandom.current().nextInt(0x1000000));
	}

	/**
	 * A random vivid colour (any hue, strong saturation and brightness), readable on the maps and
	 * diagrams.
	 */
	public static String randomRIOHexaColor() {
		Color color = Color.getHSBColor(ThreadLocalRandom.current().nextFloat(), 0.7f, 0.9f);
		return String.format("#%06X", color.getRGB() & 0xFFFFFF);
	}
}
