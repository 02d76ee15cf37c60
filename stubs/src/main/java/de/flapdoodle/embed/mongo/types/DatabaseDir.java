/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.mongo.types;

import java.nio.file.Path;

/**
 * The data directory; the in-process server keeps its data in memory and leaves it empty.
 */
public final class DatabaseDir {

	private DatabaseDir() {
	}

	public static DatabaseDir of(Path value) {
		return new DatabaseDir();
	}
}
