/*
 * Runs an embedded MongoDB around each JUnit test and clears leftovers from earlier runs on both
 * sides. setup builds a Configuration for localhost on the static mongodb_port and starts
 * EmbeddedMongoDb; teardown stops it and repeats the cleanup. Cleanup deletes ./target/mongo-db,
 * force-kills a running extracted mongod found by name, waits a second, then deletes the extracted
 * executable from the temp directory.
 */
package fr.belmerix.gind.database;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.commons.utils.process.ProcessHelper;
import fr.belmerix.gind.database.mongodb.embedded.EmbeddedMongoDb;
import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractMongoDBTest extends GindTest {
	private static Logger LOG = LoggerFactory.getLogger(AbstractMongoDBTest.class.getName());

	protected EmbeddedMongoDb embeddedMongo = null;

	/**
	 * Static and public so other code can set the port before setup runs; each setup reads its
	 * current value.
	 */
	public static int mongodb_port = 27017;

	@BeforeEach
	public void setup() throws Exception {
		// Cleanup runs before the start so a data directory or mongod left by an earlier run is
		// removed first.
		deleteOldMongoIfExist();
		Configuration conf = new Configuration(
				Map.of("mongodb-database-host", "localhost", "mongodb-database-port", String.valueOf(mongodb_port)));
		embeddedMongo = new EmbeddedMongoDb(conf);
		embeddedMongo.start(true);
		LOG.trace("Connected successfully to server.");
	}

	@AfterEach
	public void teardown() throws Exception {
		// Stays null if setup failed before the database was created.
		if (embeddedMongo != null) {
			embeddedMongo.stop();
		}
		deleteOldMongoIfExist();
	}

	private void deleteOldMongoIfExist() throws IOException, InterruptedException {

		FileUtil.deleteDirectory(new File("./target/mongo-db"));

		Optional<ProcessHandle> ph = null;
		if (OSValidator.isWindows()) {
			// The regex is matched against a process path; at most one match is returned, so only
			// that process is killed.
			ph = ProcessHelper.findProcess(".*extract-.*extractmongod.exe");
		} else {
			ph = ProcessHelper.findProcess(".*extract-.*extractmongod");
		}

		if (ph.isPresent()) {
			Runtime rt = Runtime.getRuntime();
			if (OSValidator.isWindows()) {
				rt.exec("taskkill /F /PID " + ph.get().pid());
			} else {
				rt.exec("kill -9 " + ph.get().pid());
			}
		}

		// The pause gives the killed process time to exit before its executable file is deleted.
		Thread.sleep(1000);

		File mongoExe = null;
		if (OSValidator.isWindows()) {
			// This name is one that the search pattern above matches.
			mongoExe = new File(System.getProperty("java.io.tmpdir"),
					"extract-" + System.getProperty("user.name") + "-extractmongod.exe");
		} else {
			mongoExe = new File(System.getProperty("java.io.tmpdir"),
					"extract-" + System.getProperty("user.name") + "-extractmongod");
		}
		if (mongoExe != null && mongoExe.exists()) {
			mongoExe.delete();
		}

	}

}
