/*
 * Base test fixture that, before each test, starts an event storage web service on the MongoDB
 * instance set up by the parent class, then starts a workflow engine container that stores events
 * there. The engine's repository is initialized under ./target/repository. After each test the
 * engine is stopped before the storage service, and the parent teardown runs last.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.MethodRule;
import org.junit.rules.TestWatchman;
import org.junit.runners.model.FrameworkMethod;

public class AbstractWorkflowEngineTest extends AbstractMongoDBTest {

	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(AbstractWorkflowEngineTest.class.getName());

	protected WSContainer engineServer = null;
	protected EventStorageWebService wsStorage = null;

	static {
		// Runs once when the class loads, before any setup, so each test run starts with an empty
		// repository directory; any failure stops class initialization.
		try {
			System.out.println("Delete older repository: ./target/repository/");
			FileUtil.deleteDirectory(new File("./target/repository/"));
			Assert.assertTrue("Impossible to delete: " + new File("./target/repository/"),
					!new File("./target/repository/").exists());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void initRepository(String repo) throws Exception {
		engineServer.getRepositoryManager().initialize(repo);
	}

	@Rule
	public MethodRule watchman = new TestWatchman() {
		Map<String, FileHandler> fileLoggerMap = new HashMap<String, FileHandler>();

		@Override
		public void starting(FrameworkMethod method) {
			super.starting(method);
			try {
				LOG.finest(method.getName() + " being run...");
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

		@Override
		public void finished(FrameworkMethod method) {
			super.finished(method);
			LOG.finest(method.getName() + " is finished...");
			System.gc();
		}

	};

	@Override
	@Before
	public void setup() throws Exception {
		// The parent setup must run first because the storage service below uses its mongodb_port.
		super.setup();

		wsStorage = new EventStorageWebService();
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 10000);
				put("serviceName", "StorageService");
				put("mongodb-database-name", "gind");
				put("mongodb-database-host", "localhost");
				put("mongodb-database-port", String.valueOf(mongodb_port));
				put("mongodb-database-auth_enabled", false);
			}
		});

		engineServer = new WSContainer();
		engineServer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 10004);
				// This address must match the host, port and serviceName given to the storage
				// service above.
				put("storage-address", "http://localhost:10000/StorageService");
				put("activate-deployer-web-service", true);
				put("activate-command-web-service", true);
				put("monitoring", true);
				put("activate-welcome-servlet", false);
				put("humantask", "http://localhost:10002/humantask");
			}
		});
		// This is the same directory the static block deletes.
		engineServer.getRepositoryManager().initialize("./target/repository");
	}

	@Override
	@After
	public void teardown() throws Exception {
		// The null check covers a setup that failed before the engine was created, and resetting
		// the field prevents a second stop.
		if (engineServer != null) {
			engineServer.stop();
			engineServer = null;
		}
		ClassLoader.getSystemClassLoader().clearAssertionStatus();
		// Clears the shared JAXB context singleton so state does not carry into the next test.
		SOAJAXBContext.getInstance().clear();
		System.gc();
		if (wsStorage != null) {
			wsStorage.stop();
		}
		// Runs last, once nothing still uses the database.
		super.teardown();
	}

}
