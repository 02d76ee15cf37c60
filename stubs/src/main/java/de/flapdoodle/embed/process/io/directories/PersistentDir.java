/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.process.io.directories;

import de.flapdoodle.types.ThrowingSupplier;

import java.io.IOException;
/**
 * The directory that would keep the downloaded binaries; the in-process server needs none, so it is
 * not created.
 */
public final class PersistentDir {

	private PersistentDir() {
	}

	public static ThrowingSupplier<PersistentDir, IOException> inUserHome(String name) {
		return () -> new PersistentDir();
	}
}
