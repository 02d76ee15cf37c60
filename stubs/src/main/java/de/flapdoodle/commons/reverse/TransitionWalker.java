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

		private final Runnable onClose;

		public ReachedState(Runnable onClose) {
			this.onClose = onClose;
		}

		@Override
		public void close() {
			onClose.run();
		}
	}
}
