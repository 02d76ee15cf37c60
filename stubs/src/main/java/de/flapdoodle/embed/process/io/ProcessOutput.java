/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.process.io;

/**
 * Where the server's output, errors and commands go.
 */
public final class ProcessOutput {

	private final StreamProcessor output;
	private final StreamProcessor error;
	private final StreamProcessor commands;

	private ProcessOutput(StreamProcessor output, StreamProcessor error, StreamProcessor commands) {
		this.output = output;
		this.error = error;
		this.commands = commands;
	}

	public static Builder builder() {
		return new Builder();
	}

	public StreamProcessor output() {
		return output;
	}

	public StreamProcessor error() {
		return error;
	}

	public StreamProcessor commands() {
		return commands;
	}

	public static final class Builder {

		private StreamProcessor output;
		private StreamProcessor error;
		private StreamProcessor commands;

		public Builder output(StreamProcessor output) {
			this.output = output;
			return this;
		}

		public Builder error(StreamProcessor error) {
			this.error = error;
			return this;
		}

		public Builder commands(StreamProcessor commands) {
			this.commands = commands;
			return this;
		}

		public ProcessOutput build() {
			return new ProcessOutput(output, error, commands);
		}
	}
}
