/*
 * Builds one log line from a message and a map's entries, then sends it to the SLF4J method for
 * the given level. All work is skipped when that level is off.
 */
package fr.belmerix.gind.logger;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.event.Level;

/**
 * Logs a message followed by its fields as "key=value" pairs, at the given level.
 */
public class GindLogger {

	/**
	 * The class is used only through its static method; no instances are made.
	 */
	private GindLogger() {
	}

	public static void log(Logger logger, Level level, String message, Map<?, ?> fields) {
		// Checked first so that a disabled level costs no string building.
		if (!isEnabled(logger, level)) {
			return;
		}
		StringBuilder line = new StringBuilder(message);
		// A null map logs the message alone. Entries follow in the map's iteration order; for
		// example, "sent" with {id=7} gives "sent id=7".
		if (fields != null) {
			for (Map.Entry<?, ?> field : fields.entrySet()) {
				line.append(' ').append(field.getKey()).append('=').append(field.getValue());
			}
		}
		switch (level) {
		case ERROR:
			logger.error(line.toString());
			break;
		case WARN:
			logger.warn(line.toString());
			break;
		case INFO:
			logger.info(line.toString());
			break;
		case DEBUG:
			logger.debug(line.toString());
			break;
		// TRACE lands here, as would any level not listed above.
		default:
			logger.trace(line.toString());
		}
	}

	private static boolean isEnabled(Logger logger, Level level) {
		switch (level) {
		case ERROR:
			return logger.isErrorEnabled();
		case WARN:
			return logger.isWarnEnabled();
		case INFO:
			return logger.isInfoEnabled();
		case DEBUG:
			return logger.isDebugEnabled();
		default:
			return logger.isTraceEnabled();
		}
	}
}
