/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.mongo.transitions;

import de.bwaldvogel.mongo.MongoServer;

/**
 * The running in-process server.
 */
public final class RunningMongodProcess {

	private final MongoServer server;

	RunningMongodProcess(MongoServer server) {
		this.server = server;
	}

	public void stop() {
		server.shutdownNow();
	}
}
