/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.process.io.directories;

import de.flapdoodle.types.ThrowingSupplier;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The directory that would keep the downloaded binaries; the in-process server needs none, so it is
 * not created.
 */
public final class PersistentDir {

	private final Path value;

	private PersistentDir(Path value) {
		this.value = value;
	}

	public static ThrowingSupplier<PersistentDir, IOException> inUserHome(String name) {
		return () -> new PersistentDir(Paths.get(System.getProperty("user.home"), name));
	}

	public Path value() {
		return value;
	}
}
