/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.process.io;

public final class Processors {

	private Processors() {
	}

	/**
	 * Prints each line on the console after the label.
	 */
	public static StreamProcessor namedConsole(String label) {
		return block -> System.out.println(label + " " + block);
	}
}
