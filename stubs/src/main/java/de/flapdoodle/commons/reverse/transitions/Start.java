/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.commons.reverse.transitions;

import java.util.function.Supplier;

/**
 * A value of type T given to a start, either as is or by a supplier called when it is needed.
 */
public final class Start<T> {

	private final Supplier<T> supplier;
	private final String label;

	private Start(Supplier<T> supplier, String label) {
		this.supplier = supplier;
		this.label = label;
	}

	public static <T> WithDestination<T> to(Class<T> type) {
		return new WithDestination<T>();
	}

	public Start<T> withTransitionLabel(String label) {
		return new Start<T>(supplier, label);
	}

	public T get() {
		return supplier.get();
	}

	@Override
	public String toString() {
		return label != null ? label : "Start";
	}

	public static final class WithDestination<T> {

		public Start<T> initializedWith(T value) {
			return new Start<T>(() -> value, null);
		}

		public Start<T> providedBy(Supplier<T> supplier) {
			return new Start<T>(supplier, null);
		}
	}
}
