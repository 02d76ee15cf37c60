/*
 * Stand-in for the embedded MongoDB library (de.flapdoodle.embed.mongo 4.x), which downloads a mongod
 * binary at run time: only the members that EmbeddedMongoDb calls. Mongod.start serves an in-process
 * MongoDB (de.bwaldvogel mongo-java-server, memory backend) instead.
 */
package de.flapdoodle.embed.mongo.transitions;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.flapdoodle.commons.reverse.TransitionWalker;
import de.flapdoodle.commons.reverse.transitions.Start;
import de.flapdoodle.embed.mongo.commands.MongodArguments;
import de.flapdoodle.embed.mongo.config.Net;
import de.flapdoodle.embed.mongo.distribution.Version;
import de.flapdoodle.embed.mongo.types.DatabaseDir;
import de.flapdoodle.embed.process.io.ProcessOutput;
import de.flapdoodle.embed.process.io.directories.PersistentDir;

/**
 * A MongoDB server to start: start serves the MongoDB protocol in this JVM on the address of Net.
 */
public final class Mongod {

	private final Start<MongodArguments> mongodArguments;
	private final Start<ProcessOutput> processOutput;
	private final Start<Net> net;

	private Mongod(Start<MongodArguments> mongodArguments, Start<ProcessOutput> processOutput, Start<Net> net) {
		this.mongodArguments = mongodArguments;
		this.processOutput = processOutput;
		this.net = net;
	}

	public static Mongod instance() {
		return new Mongod(Start.to(MongodArguments.class).initializedWith(MongodArguments.defaults()), null,
				Start.to(Net.class).initializedWith(Net.builder().build()));
	}

	public Mongod withMongodArguments(Start<MongodArguments> mongodArguments) {
		return new Mongod(mongodArguments, processOutput, net);
	}

	/**
	 * The in-process server downloads no binaries and keeps its data in memory: the directories are
	 * not used.
	 */
	public Mongod withPersistentBaseDir(Start<PersistentDir> persistentBaseDir) {
		return this;
	}

	public Mongod withProcessOutput(Start<ProcessOutput> processOutput) {
		return new Mongod(mongodArguments, processOutput, net);
	}

	public Mongod withDatabaseDir(Start<DatabaseDir> databaseDir) {
		return this;
	}

	public Mongod withNet(Start<Net> net) {
		return new Mongod(mongodArguments, processOutput, net);
	}

	/**
	 * Where the library keeps the binaries it extracts; the in-process server extracts none.
	 */
	public void extractedFileSetStore() {
	}

	public TransitionWalker.ReachedState<RunningMongodProcess> start(Version.Main version) {
		Net address = net.get();
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind(address.getBindIp(), address.getPort());
		if (processOutput != null && processOutput.get().output() != null) {
			processOutput.get().output().process("in-process MongoDB " + version + " listening on " + server.getLocalAddress());
		}
		RunningMongodProcess running = new RunningMongodProcess(server);
		return new TransitionWalker.ReachedState<RunningMongodProcess>(running::stop);
	}

	@Override
	public String toString() {
		return "Mongod{arguments=" + mongodArguments.get() + ", net=" + net.get() + "}";
	}
}
