/*
 * Lets the launcher framework run an embedded MongoDB as a named service. startRunner copies the
 * optional "mongodb-database-port" property into AbstractMongoDBTest's static port, then creates
 * and starts MongoDBTestForDistributed; stopRunner stops that same instance, so it must follow
 * startRunner.
 */
package fr.belmerix.gind.database.launcher;

import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.MongoDBTestForDistributed;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoDBEmddedLauncher extends AbstractLauncher {

	private static Logger LOG = LoggerFactory.getLogger(MongoDBEmddedLauncher.class);

	private MongoDBTestForDistributed storage = null;

	private Map<String, Object> map = new HashMap<>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Embedded MongoDB for distributed version.\n");
		return res.toString();
	}

	@Override
	public String getName() {
		return "Embedded MongoDB for distributed version";
	}

	@Override
	public String getPromptName() {
		return "mongo";
	}

	@Override
	public void stopRunner() throws Exception {
		// storage is null until startRunner has run.
		storage.stop();
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		// the database the storage services are configured to reach
		if (conf.getProperties().get("mongodb-database-port") != null) {
			// A property value of "27018" replaces the default 27017 that
			// AbstractMongoDBTest.setup reads; it is set before the storage is created.
			AbstractMongoDBTest.mongodb_port = Integer.parseInt(String.valueOf(conf.getProperties().get("mongodb-database-port")));
		}
		storage = new MongoDBTestForDistributed();
		storage.start();
	}

}
