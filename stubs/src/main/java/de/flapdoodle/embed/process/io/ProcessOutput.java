/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.process.io;

/**
 * Where the server's output goes; its errors and commands have none to print here.
 */
public final class ProcessOutput {

	private final StreamProcessor output;

	private ProcessOutput(StreamProcessor output) {
		this.output = output;
	}

	public static Builder builder() {
		return new Builder();
	}

	public StreamProcessor output() {
		return output;
	}

	public static final class Builder {

		private StreamProcessor output;

		public Builder output(StreamProcessor output) {
			this.output = output;
			return this;
		}

		public Builder error(StreamProcessor error) {
			return this;
		}

		public Builder commands(StreamProcessor commands) {
			return this;
		}

		public ProcessOutput build() {
			return new ProcessOutput(output);
		}
	}
}
