/*
 * Runs a local MongoDB server process through the flapdoodle embedded-mongo library, with
 * ./target/mongo-db as its data directory. start builds a runtime configuration and a server
 * configuration, prepares an executable from them and launches it. stop ends the process and then
 * the executable. The port is read inside start, so setMongodb_port only takes effect when it is
 * called before start.
 */
package fr.belmerix.gind.generic.application;

import com.mongodb.Mongo;

import de.flapdoodle.embed.mongo.Command;
import de.flapdoodle.embed.mongo.MongodExecutable;
import de.flapdoodle.embed.mongo.MongodProcess;
import de.flapdoodle.embed.mongo.MongodStarter;
import de.flapdoodle.embed.mongo.config.IMongodConfig;
import de.flapdoodle.embed.mongo.config.MongoCmdOptionsBuilder;
import de.flapdoodle.embed.mongo.config.MongodConfigBuilder;
import de.flapdoodle.embed.mongo.config.Net;
import de.flapdoodle.embed.mongo.config.RuntimeConfigBuilder;
import de.flapdoodle.embed.mongo.config.Storage;
import de.flapdoodle.embed.mongo.config.processlistener.ProcessListenerBuilder;
import de.flapdoodle.embed.mongo.distribution.Version;
import de.flapdoodle.embed.process.config.IRuntimeConfig;
import de.flapdoodle.embed.process.config.io.ProcessOutput;
import de.flapdoodle.embed.process.io.IStreamProcessor;
import de.flapdoodle.embed.process.io.Processors;
import de.flapdoodle.embed.process.runtime.Network;

import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EmbeddedMongoDb {

	/**
	 * Instance logger; start routes all three of the server's output streams into it.
	 */
	Logger logger = Logger.getLogger(this.getClass().getName());

	private MongodExecutable _mongodExe;
	private MongodProcess _mongod;
	private Mongo _mongo;
	public static int DEFAULT_MONGODB_PORT = 27017;

	private int mongodb_port = DEFAULT_MONGODB_PORT;

	/**
	 * With testMode false, the first launch failure is thrown to the caller; with testMode true,
	 * one retry is made on a wiped data directory.
	 */
	public void start(boolean testMode) throws Exception {

		// Created up front because both the storage setting and the copy-before-stop listener
		// point at this directory.
		File mondoDBDir = new File("./target/mongo-db");
		mondoDBDir.mkdirs();

		// Standard output is logged at INFO and error output at SEVERE; the commands being run are
		// logged at FINE with a "[console>]" tag.
		ProcessOutput processOutput = new ProcessOutput(Processors.logTo(logger, Level.INFO),
				Processors.logTo(logger, Level.SEVERE),
				Processors.named("[console>]", Processors.logTo(logger, Level.FINE)));

		IRuntimeConfig runtimeConfig = new RuntimeConfigBuilder().defaults(Command.MongoD)
				.processOutput(processOutput).build();

		// Settings: production version, database files copied into the data directory before stop,
		// default sync delay, storage under ./target/mongo-db with no replica set name and oplog
		// size 0, and the chosen port on localhost (IPv6 when localhost resolves that way).
		IMongodConfig mongodConfig = new MongodConfigBuilder().version(Version.Main.PRODUCTION)
				.processListener(new ProcessListenerBuilder().copyDbFilesBeforeStopInto(mondoDBDir).build())
				.cmdOptions(new MongoCmdOptionsBuilder().defaultSyncDelay().build())
				.replication(new Storage("./target/mongo-db", null, 0))
				.net(new Net(mongodb_port, Network.localhostIsIPv6())).build();

		this._mongodExe = MongodStarter.getInstance(runtimeConfig).prepare(mongodConfig);
		try {
			this._mongod = this._mongodExe.start();
		} catch (Throwable e) {
			if (testMode == false)
				throw e;
			else {
				// In test mode we retry
				this._mongodExe.stop();
				FileUtil.deleteDirectory(mondoDBDir);
				mondoDBDir.mkdirs();
				System.out.println("retry if problem...");
				this._mongodExe = MongodStarter.getInstance(runtimeConfig).prepare(mongodConfig);
				this._mongod = this._mongodExe.start();
			}
		}

	}

	public void setMongodb_port(int mongodb_port) {
		this.mongodb_port = mongodb_port;
	}

	public class FileStreamProcessor implements IStreamProcessor {

		private FileOutputStream outputStream;

		public FileStreamProcessor(File file) throws FileNotFoundException {
			outputStream = new FileOutputStream(file);
		}

		@Override
		public void process(String block) {
			try {
				outputStream.write(block.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onProcessed() {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A failure to stop the process is only logged, so the executable is still stopped. Both
	 * fields are set by start, so start must have run first.
	 */
	public void stop() throws Exception {
		try {
			this._mongod.stop();
		} catch (Throwable e) {
			logger.warning(e.getMessage());
		}
		this._mongodExe.stop();
	}

	public Mongo getMongo() {
		return this._mongo;
	}
}
