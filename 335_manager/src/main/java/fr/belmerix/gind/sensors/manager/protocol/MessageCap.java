package fr.belmerix.gind.sensors.manager.protocol;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Per-minute cap on notifications of messaging sensors.
 *
 * For a sensor of nature "messaging", unless "limit messages" is set to "no", at most N
 * notifications are accepted per minute (N is the "messages per minute" property, default
 * {@value #DEFAULT_MESSAGES_PER_MINUTE}). A notification arriving once the cap is reached is
 * refused (lost).
 */
public class MessageCap {

	public static final String LIMIT_MESSAGES = "limit messages";
	public static final String MESSAGES_PER_MINUTE = "messages per minute";

	public static final int DEFAULT_MESSAGES_PER_MINUTE = 5;

	private static final long MINUTE_MS = 60_000L;

	/**
	 * Acceptance instants are stored oldest first, assuming callers pass non-decreasing now
	 * values. The deque is only touched under the instance lock.
	 */
	private final Deque<Long> accepted = new ArrayDeque<>();

	/** Messages per minute that the sensor may publish ({@code -1} for unlimited). */
	public static int messagesPerMinute(GJaxbNode sensor) {
		// A null sensor or a non-messaging sensor is never capped.
		if (sensor == null || !"messaging".equalsIgnoreCase(value(sensor, "nature"))) {
			return -1;
		}
		String limit = value(sensor, LIMIT_MESSAGES);
		if (limit != null && "no".equalsIgnoreCase(limit)) {
			return -1;
		}
		String perMinute = value(sensor, MESSAGES_PER_MINUTE);
		if (perMinute == null) {
			return DEFAULT_MESSAGES_PER_MINUTE;
		}
		try {
			// The value is floored and clamped at zero, so "7.9" gives 7 and "-3" gives 0, which
			// refuses every message. A non-numeric value falls back to the default.
			return Math.max(0, (int) Math.floor(Double.parseDouble(perMinute)));
		} catch (NumberFormatException e) {
			return DEFAULT_MESSAGES_PER_MINUTE;
		}
	}

	/**
	 * Accepts or refuses a notification, based on the number of notifications accepted in the
	 * last minute.
	 *
	 * @param messagesPerMinute the sensor cap (or {@code -1} for unlimited)
	 * @param now               the instant of the notification
	 * @return {@code true} if the notification may be published, {@code false} otherwise (lost)
	 */
	public synchronized boolean accept(int messagesPerMinute, long now) {
		if (messagesPerMinute < 0) {
			return true; // no limit
		}
		// purges occurrences older than a minute
		while (!accepted.isEmpty() && now - accepted.peekFirst() >= MINUTE_MS) {
			accepted.pollFirst();
		}
		// Refused notifications are not recorded, so they never extend the window.
		if (accepted.size() >= messagesPerMinute) {
			return false;
		}
		accepted.addLast(now);
		return true;
	}

	private static String value(GJaxbNode sensor, String name) {
		GJaxbProperty property = GenericModelHelper.findProperty(name, sensor.getProperty());
		// A blank value counts as absent, and other values are trimmed.
		return property != null && property.getValue() != null && !property.getValue().isBlank() ? property.getValue().trim() : null;
	}
}
