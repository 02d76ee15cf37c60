package fr.belmerix.gind.commons.utils.activity;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-process registry of interpretation activity per {@code (collaboration, knowledge space)}. A
 * counter tracks how many interpretations are currently running for a use case and a timestamp
 * records the last event. {@link #awaitQuiet(String, String, long, long)} blocks until the use case
 * has been without running interpretation for a grace period.
 *
 * <p>
 * The registry is purely local to the current process.
 */
public final class InterpretationActivity {

	private static final class Activity {
		final AtomicInteger running = new AtomicInteger();

		final AtomicLong lastMillis = new AtomicLong();
	}

	private static final Map<String, Activity> ACTIVITIES = new ConcurrentHashMap<String, Activity>();

	private InterpretationActivity() {
	}

	private static Activity of(String collaborationName, String knowledgeSpaceName) {
		// String.valueOf turns a null name into the text "null", so isQuiet and awaitQuiet still
		// get an entry for null names while begin, end and touch ignore them.
		var key = RegExpHelper.toRegexFriendlyName(String.valueOf(collaborationName)) + "::"
				+ RegExpHelper.toRegexFriendlyName(String.valueOf(knowledgeSpaceName));
		// computeIfAbsent makes concurrent callers share one Activity per key. Entries are never
		// removed.
		return ACTIVITIES.computeIfAbsent(key, k -> new Activity());
	}

	/**
	 * An interpretation started for this use case.
	 */
	public static void begin(String collaborationName, String knowledgeSpaceName) {
		if (collaborationName == null || knowledgeSpaceName == null) {
			return;
		}
		var activity = of(collaborationName, knowledgeSpaceName);
		activity.running.incrementAndGet();
		activity.lastMillis.set(System.currentTimeMillis());
	}

	/**
	 * An interpretation completed (or failed) for this use case.
	 */
	public static void end(String collaborationName, String knowledgeSpaceName) {
		if (collaborationName == null || knowledgeSpaceName == null) {
			return;
		}
		var activity = of(collaborationName, knowledgeSpaceName);
		// Clamped at zero so an end without a matching begin cannot leave the count negative,
		// which would keep isQuiet false for good.
		activity.running.updateAndGet(n -> Math.max(0, n - 1));
		activity.lastMillis.set(System.currentTimeMillis());
	}

	/**
	 * Marks a "traffic" event for this use case (used to reset the quiet time even if no
	 * interpretation is in progress).
	 */
	public static void touch(String collaborationName, String knowledgeSpaceName) {
		if (collaborationName == null || knowledgeSpaceName == null) {
			return;
		}
		of(collaborationName, knowledgeSpaceName).lastMillis.set(System.currentTimeMillis());
	}

	/**
	 * {@code true} if no interpretation is running and no activity occurred for at least
	 * {@code quietMillis}.
	 */
	public static boolean isQuiet(String collaborationName, String knowledgeSpaceName, long quietMillis) {
		var activity = of(collaborationName, knowledgeSpaceName);
		// A new entry has lastMillis 0, so a use case with no recorded event counts as quiet at
		// once.
		return activity.running.get() == 0
				&& (System.currentTimeMillis() - activity.lastMillis.get()) >= quietMillis;
	}

	/**
	 * Waits (polling) until this use case is {@linkplain #isQuiet quiet} for the requested grace period,
	 * within the given timeout.
	 * 
	 * @return {@code true} if the use case is quiet before the timeout expires, {@code false} otherwise
	 */
	public static boolean awaitQuiet(String collaborationName, String knowledgeSpaceName, long quietMillis,
			long timeoutMillis) throws InterruptedException {
		var deadline = System.currentTimeMillis() + timeoutMillis;
		// The deadline is checked only after a failed quiet check, so a timeout of 0 still tests
		// once.
		while (!isQuiet(collaborationName, knowledgeSpaceName, quietMillis)) {
			if (System.currentTimeMillis() >= deadline) {
				return false;
			}
			// Polling means a true result may come up to about 50 ms after the quiet period is
			// reached.
			Thread.sleep(50L);
		}
		return true;
	}

}
