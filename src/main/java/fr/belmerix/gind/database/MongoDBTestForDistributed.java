package fr.belmerix.gind.database;

/**
 * The test MongoDB run as a server of its own, for a program whose parts run apart: it starts an
 * emptied embedded MongoDB on AbstractMongoDBTest.mongodb_port and keeps it until stop.
 */
public class MongoDBTestForDistributed extends AbstractMongoDBTest {

	public void start() throws Exception {
		setup();
	}

	public void stop() throws Exception {
		teardown();
	}

}
