/*
 * Starts and stops a local mongod process for the launcher through the flapdoodle embedded-Mongo
 * transitions. start first clears any mongod left by an earlier run, found through the pid file
 * under target/, and wipes its data directory. It then builds the mongod configuration with the
 * configured host and port, starts the process and records the child's pid in that file. stop
 * closes the running state, force-kills the recorded pid if it is still alive and removes the pid
 * file. stop only kills by pid after start has recorded one on the same instance.
 */
package fr.belmerix.gind.database.mongodb.embedded;

import de.flapdoodle.commons.reverse.TransitionWalker;
import de.flapdoodle.commons.reverse.transitions.Start;
import de.flapdoodle.embed.mongo.commands.MongodArguments;
import de.flapdoodle.embed.mongo.config.Net;
import de.flapdoodle.embed.mongo.distribution.Version;
import de.flapdoodle.embed.mongo.transitions.Mongod;
import de.flapdoodle.embed.mongo.transitions.RunningMongodProcess;
import de.flapdoodle.embed.mongo.types.DatabaseDir;
import de.flapdoodle.embed.process.io.ProcessOutput;
import de.flapdoodle.embed.process.io.Processors;
import de.flapdoodle.embed.process.io.directories.PersistentDir;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.JavaKillerProcess;
import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmbeddedMongoDb {
	private static Logger LOG = LoggerFactory.getLogger(EmbeddedMongoDb.class.getName());

	public static final String PID_FILE = "./target/mongod.pid";

	/**
	 * Regular expression matched against a process's command. It is used to pick the mongod child
	 * and is passed along when killing a recorded pid.
	 */
	private static final String MONGOD_COMMAND = ".*mongod.*";

	public static final Version.Main MONGODB_VERSION = Version.Main.V8_3;

	private TransitionWalker.ReachedState<RunningMongodProcess> running;

	private Mongod _mongod;
	
	/**
	 * -1 means no pid has been recorded, and stop only kills when this is positive.
	 */
	private long mongodPid = -1;

	public static int DEFAULT_MONGODB_PORT = 27017;
	private int mongodb_port = DEFAULT_MONGODB_PORT;
	private String mongodb_bindIp = "localhost";

	public EmbeddedMongoDb() {
		super();
	}

	/**
	 * Both values are read as strings from the configuration properties. A missing or non-numeric
	 * port makes parseInt throw NumberFormatException.
	 */
	public EmbeddedMongoDb(Configuration conf) {
		this.mongodb_port = Integer.parseInt((String) conf.getProperties().get("mongodb-database-port"));
		this.mongodb_bindIp = (String) conf.getProperties().get("mongodb-database-host");
	}

	public void start(boolean testMode) throws Exception {

		// Removes a mongod left over from a previous run, along with its data, so the new process
		// starts on an empty directory.
		deleteOldMongoIfExist();

		File mondoDBDir = new File("./target/mongo-db");
		mondoDBDir.mkdirs();

		Mongod mongod = Mongod.instance()

				.withMongodArguments(Start.to(MongodArguments.class).initializedWith(
						MongodArguments.defaults().withSyncDelay(10).withUseNoPrealloc(false)
								.withUseSmallFiles(false).withUseNoJournal(false).withEnableTextSearch(true)))

				.withPersistentBaseDir(Start.to(PersistentDir.class)
						.providedBy(PersistentDir
								.inUserHome(".embeddedMongodbRio")
								.mapToUncheckedException(RuntimeException::new)))

				.withProcessOutput(Start
						.to(ProcessOutput.class)
						.initializedWith(ProcessOutput.builder().output(Processors.namedConsole("[mongod>]"))
								.error(Processors.namedConsole("[MONGOD>]")).commands(Processors.namedConsole("[console>]")).build())
						.withTransitionLabel("create named console"))

				.withDatabaseDir(Start.to(DatabaseDir.class).initializedWith(DatabaseDir.of(mondoDBDir.toPath())))

				.withNet(Start.to(Net.class).initializedWith(Net.builder().bindIp(mongodb_bindIp).port(mongodb_port).isIpv6(true).build()));

		LOG.trace("mongod configuration: {}", mongod);
		mongod.extractedFileSetStore();

		try {
			this.running = mongod.start(MONGODB_VERSION);
			LOG.trace("MongoDB is started");
		} catch (Throwable e) {
			deleteOldMongoIfExist();
			if (testMode == false) { // do not hide exception in production mode!
				throw e;
			}

			// running can only be non-null here if an earlier start on this instance succeeded.
			if (running != null) {
				running.close();
			}
			FileUtil.deleteDirectory(mondoDBDir);
			this.running = mongod.start(MONGODB_VERSION);
		}

		// mongod runs as a child process of this JVM: record its pid under target/.
		recordOwnMongodPid();
	}

	private void recordOwnMongodPid() throws IOException {
		// Among the children whose command matches the expression, the one started last wins. A
		// child with no known start time counts as the epoch, so it ranks earliest.
		java.util.Optional<ProcessHandle> own = ProcessHandle.current().children()
				.filter(ph -> ph.info().command().orElse("").matches(MONGOD_COMMAND))
				.max(java.util.Comparator.comparing(ph -> ph.info().startInstant().orElse(java.time.Instant.EPOCH)));
		if (own.isPresent()) {
			mongodPid = own.get().pid();
			File pidFile = new File(PID_FILE);
			// Creates target/ if it is absent, so the write below does not fail.
			pidFile.getAbsoluteFile().getParentFile().mkdirs();
			Files.writeString(pidFile.toPath(), String.valueOf(mongodPid));
			LOG.trace("Embedded mongod pid {} recorded in {}", mongodPid, pidFile);
		} else {
			LOG.warn("Embedded mongod process not found among the children of the current JVM: pid not recorded");
		}
	}

	public static void deleteOldMongoIfExist() throws IOException {
		File pidFile = new File(PID_FILE);
		if (pidFile.exists()) {
			JavaKillerProcess.killRecordedProcess(pidFile, MONGOD_COMMAND, -1);
			Files.deleteIfExists(pidFile.toPath());
		}
		FileUtil.deleteDirectory(new File("./target/mongo-db"));
	}

	public void setMongodb_port(int mongodb_port) {
		this.mongodb_port = mongodb_port;
	}

	public void stop() throws Exception {
		try {
			if (running != null) {
				running.close();
			}
		} catch (Throwable e) {
			LOG.warn(e.getMessage());
		}

		// Covers a mongod that survives closing the transition state. It waits at most 3000 ms for
		// the exit, and a timeout or interruption is only logged.
		if (mongodPid > 0) {
			ProcessHandle.of(mongodPid).filter(ProcessHandle::isAlive).ifPresent(ph -> {
				ph.destroyForcibly();
				try {
					ph.onExit().get(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
				} catch (InterruptedException | java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
					LOG.warn("Timed out waiting for mongod process {} to terminate: {}", ph.pid(), e.getMessage());
				}
			});
			Files.deleteIfExists(new File(PID_FILE).toPath());
		}

		LOG.trace("Embedded MongoDB server stopped");
	}
}
