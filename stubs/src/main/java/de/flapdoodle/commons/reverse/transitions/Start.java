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

	private Start(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> WithDestination<T> to(Class<T> type) {
		return new WithDestination<T>();
	}

	public Start<T> withTransitionLabel(String label) {
		return this;
	}

	public T get() {
		return supplier.get();
	}

	public static final class WithDestination<T> {

		public Start<T> initializedWith(T value) {
			return new Start<T>(() -> value);
		}

		public Start<T> providedBy(Supplier<T> supplier) {
			return new Start<T>(supplier);
		}
	}
}
