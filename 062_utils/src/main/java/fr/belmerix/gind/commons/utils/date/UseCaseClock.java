package fr.belmerix.gind.commons.utils.date;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Per use case clock shared in memory.
 * <p>
 * A use case (identified by a collaboration name and a knowledge space name) owns a single current
 * date:
 * <ul>
 * <li>either the server time (the default state),</li>
 * <li>or a date expressed as an offset relative to the actual server time, optionally paused at a
 * fixed instant.</li>
 * </ul>
 * State is held only in memory; listeners registered through {@link #addListener} are notified when
 * the state of a use case changes.
 */
public final class UseCaseClock {

	/**
	 * State of the clock for one use case.
	 * 
	 * @param offsetMillis  difference (ms) between the target date and the actual server time. 0 =
	 * 					    server time.
	 * @param remoteControl whether the state is remotely controlled.
	 * @param setBy         origin of the latest change.
	 * @param setAtServerMillis server timestamp of the latest change.
	 * @param pausedAtMillis when non {@code null}, the clock is paused at this fixed date
	 *        (millis); the offset is kept alongside.
	 */
	public record State(long offsetMillis, boolean remoteControl, String setBy, long setAtServerMillis,
			Long pausedAtMillis) {
		/**
		 * Convenience constructor: a running clock (not paused).
		 */
		public State(long offsetMillis, boolean remoteControl, String setBy, long setAtServerMillis) {
			this(offsetMillis, remoteControl, setBy, setAtServerMillis, null);
		}

		public boolean isServerTime() {
			// A paused clock is never server time, even with a zero offset.
			return offsetMillis == 0 && pausedAtMillis == null;
		}

		public boolean isPaused() {
			return pausedAtMillis != null;
		}
	}

	private static final UseCaseClock.State SERVER_TIME = new State(0, false, null, 0);

	private static final Map<String, UseCaseClock.State> CLOCKS = new ConcurrentHashMap<String, UseCaseClock.State>();

	/**
	 * CopyOnWriteArrayList lets put iterate while other threads add listeners.
	 */
	private static final List<BiConsumer<String, String>> LISTENERS = new CopyOnWriteArrayList<BiConsumer<String, String>>();

	private UseCaseClock() {
		/* static helper */ }

	private static String key(String collaborationName, String knowledgeSpaceName) {
		// Null and "" give the same key, so both name one use case. sameUseCase relies on this
		// same rule.
		return RegExpHelper.toRegexFriendlyName(collaborationName == null ? "" : collaborationName) + "/"
				+ RegExpHelper.toRegexFriendlyName(knowledgeSpaceName == null ? "" : knowledgeSpaceName);
	}

	/**
	 * Current clock state for the use case (server time by default).
	 */
	public static UseCaseClock.State state(String collaborationName, String knowledgeSpaceName) {
		return CLOCKS.getOrDefault(key(collaborationName, knowledgeSpaceName), SERVER_TIME);
	}

	/**
	 * Records the state of the clock and notifies listeners on change.
	 */
	public static void put(String collaborationName, String knowledgeSpaceName, UseCaseClock.State state) {
		// A null state stores SERVER_TIME, but the state != null check below means a reset always
		// notifies, as does the first put for a key.
		State previous = CLOCKS.put(key(collaborationName, knowledgeSpaceName), state == null ? SERVER_TIME : state);
		// skip notification when neither the offset nor the pause changed
		if (previous != null && state != null && previous.offsetMillis() == state.offsetMillis()
				&& Objects.equals(previous.pausedAtMillis(), state.pausedAtMillis())) {
			return;
		}
		for (BiConsumer<String, String> listener : LISTENERS) {
			try {
				// Listeners run on the caller's thread after the new state is stored, with the
				// names as passed, not the key.
				listener.accept(collaborationName, knowledgeSpaceName);
			} catch (RuntimeException e) {
				// a listener issue should not interrupt the propagation to the other listeners
			}
		}
	}

	/**
	 * Registers a callback invoked when the state of the clock changes for a use case.
	 */
	public static void addListener(java.util.function.BiConsumer<String, String> listener) {
		LISTENERS.add(listener);
	}

	public static boolean sameUseCase(String collaborationName, String knowledgeSpaceName, String otherCollaborationName, String otherKnowledgeSpaceName) {
		return key(collaborationName, knowledgeSpaceName).equals(key(otherCollaborationName, otherKnowledgeSpaceName));
	}

	/**
	 * Current date of the use case (millis): the paused instant when the clock is paused, otherwise
	 * the actual server time plus the offset.
	 */
	public static long millis(String collaborationName, String knowledgeSpaceName) {
		State state = state(collaborationName, knowledgeSpaceName);
		if (state.isPaused()) {
			// While paused the offset is ignored, so the date stays fixed however much server time
			// passes.
			return state.pausedAtMillis();
		}
		return System.currentTimeMillis() + state.offsetMillis();
	}

	public static Date date(String collaborationName, String knowledgeSpaceName) {
		return new Date(millis(collaborationName, knowledgeSpaceName));
	}

	public static LocalDateTime localDateTime(String collaborationName, String knowledgeSpaceName) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis(collaborationName, knowledgeSpaceName)),
				ZoneId.systemDefault());
	}

	/**
	 * Offset (ms) between the provided date and the actual server time.
	 */
	public static long offsetTo(LocalDateTime date) {
		// Uses the same system zone as localDateTime, so both agree. For example, a date one hour
		// ahead of now gives about 3,600,000.
		return date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis();
	}

}
