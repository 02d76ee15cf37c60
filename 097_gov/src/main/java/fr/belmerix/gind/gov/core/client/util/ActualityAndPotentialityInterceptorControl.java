/*
 * Keeps a per-thread nesting count of disable calls, and the thread counts as disabled while its
 * count is above zero.
 */
package fr.belmerix.gind.gov.core.client.util;

public class ActualityAndPotentialityInterceptorControl {

	private static final ThreadLocal<Integer> DISABLE_COUNT = ThreadLocal.withInitial(() -> 0);

	private ActualityAndPotentialityInterceptorControl() {

	}

	public static void disable() {
		DISABLE_COUNT.set(DISABLE_COUNT.get() + 1);
	}

	public static void enable() {
		int count = DISABLE_COUNT.get() - 1;
		// At zero or below, the thread's value is removed, so an unmatched enable leaves the count
		// at zero rather than negative.
		if (count <= 0) {
			DISABLE_COUNT.remove();
		} else {
			DISABLE_COUNT.set(count);
		}
	}

	public static boolean isDisabled() {
		return DISABLE_COUNT.get() > 0;
	}

}
