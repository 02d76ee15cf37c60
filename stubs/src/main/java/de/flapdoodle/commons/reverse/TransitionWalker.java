/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.commons.reverse;

/**
 * Holds what a start reached; close undoes it.
 */
public final class TransitionWalker {

	private TransitionWalker() {
	}

	public static final class ReachedState<T> implements AutoCloseable {

		private final T current;
		private final Runnable onClose;

		public ReachedState(T current, Runnable onClose) {
			this.current = current;
			this.onClose = onClose;
		}

		public T current() {
			return current;
		}

		@Override
		public void close() {
			onClose.run();
		}
	}
}
