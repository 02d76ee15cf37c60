/*
 * Renders a throwable's stack trace, with its causes, as the text printStackTrace would print.
 */
package fr.belmerix.gind.commons.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception text.
 */
public class ExceptionHelper {

	public static String getStackTraceAsString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
