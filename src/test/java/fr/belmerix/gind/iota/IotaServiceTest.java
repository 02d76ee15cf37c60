/*
 * Starts an embedded MongoDB, a storage service over it and a notification producer serving as the
 * interpretation engine's subscriber, each on a free port. The test lays out a temporary folder
 * with IOTA's application descriptor, the project meta-model and an iota.properties, generates a
 * yml from those properties beside them and starts IOTA through IotaService.create. It then checks
 * that IOTA's page answers on the port written in the properties and that the producer holds
 * exactly one consumer on allNodeTopic, addressed at the notifier port set for the interpretation
 * engine. Teardown stops IOTA, the producer, storage and MongoDB in that order.
 */
package fr.belmerix.gind.iota;

import fr.belmerix.gind.FreePorts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.NotificationProducerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.storage.launcher.StorageLauncher;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * IOTA started by its factory, on a storage over the embedded MongoDB and a stand-in of the
 * interpretation engine's subscriber: the settings beside the yml it is given complete its
 * arguments.
 */
class IotaServiceTest {

	private static MongoDBEmddedLauncher mongo;
	private static StorageLauncher storage;
	private static NotificationProducerWebService engine;
	private static IotaService iota;
	/**
	 * Given both to the producer and to IotaService.create, so that both use the same storage.
	 */
	private static String storageAddress;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		int storagePort = FreePorts.port();
		storage = new StorageLauncher();
		// Storage listens on its own free port and reaches MongoDB on the port started above,
		// database gind, without authentication.
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "mongodb-database-host", "localhost", "mongodb-database-port",
				String.valueOf(mongoPort), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		storageAddress = "http://localhost:" + storagePort + "/StorageService";
		int enginePort = FreePorts.port();
		engine = new NotificationProducerWebService();
		engine.start(new HashMap<String, Object>(Map.of("host", "localhost", "port", enginePort, "serviceName", "HighLevelInterpretationSubscriber", "storage", storageAddress,
				"topicSet", IotaServiceTest.class.getResource("/cep/TemperatureTopicSet.xml").toString())));
	}

	@AfterAll
	static void stop() throws Exception {
		// Null when the test never reached create.
		if (iota != null) {
			iota.stop();
		}
		engine.stop();
		for (AbstractLauncher launcher : new AbstractLauncher[] { storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	@Test
	void theFactoryStartsIotaWithTheSettingsBesideItsYml() throws Exception {
		// The descriptor and meta-model are laid out under the names later passed to create as
		// relative paths, in the folder that also holds the yml.
		Path dir = Files.createTempDirectory("iota");
		Files.createDirectories(dir.resolve("application"));
		Files.copy(Path.of(IotaServiceTest.class.getResource("/conf/application/iota.xml").toURI()), dir.resolve("application/iota.xml"));
		Files.copy(Path.of(IotaServiceTest.class.getResource("/model/project/Project_MetaModel.xml").toURI()), dir.resolve("Project_MetaModel.xml"));
		int port = FreePorts.port();
		// Kept apart because the final assertion looks for it in the consumer's address.
		int iePort = FreePorts.port();
		// Detection and monitoring addresses point at free ports nothing listens on; only the
		// interpretation engine's address reaches a live service, the producer started in start.
		Files.writeString(dir.resolve("iota.properties"), "host=localhost\nport=" + port + "\ndetection-server=http://localhost:" + FreePorts.port() + "/detectionEngine\n"
				+ "monitoring-server-address=http://localhost:" + FreePorts.port() + "/ProcessMonitoring\ninterpretation-engine=http://localhost:" + engine.getPort()
				+ "/InterpretationEngine\nmonitoring-notifier-port=" + FreePorts.port() + "\ngis-notifier-port-for-ie=" + iePort + "\n");
		File yml = dir.resolve("iota.yml").toFile();
		// The yml is generated from the properties' URL and copied next to them as iota.yml.
		Files.copy(fr.belmerix.gind.generic.application.configuration.YMLConfigGenerator.generate(dir.resolve("iota.properties").toUri().toURL(), null).toPath(), yml.toPath());
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setPassword(MD5.cryptWithMD5("secret"));

		iota = IotaService.create(user, "application/iota.xml", "Project_MetaModel.xml", FreePorts.port(), storageAddress, "http://localhost:" + FreePorts.port() + "/gov", yml);

		// The page is asked on the port written in iota.properties, which no argument of create
		// carries, so an answer shows those settings were read.
		HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/iota/webjars/gind/iota/iota.html")).build(),
				HttpResponse.BodyHandlers.ofString());
		assertEquals(200, page.statusCode());
		// its consumer of the interpretation engine's events is subscribed
		List<Consumer> consumers = engine.getImplementation(NotificationManagerImpl.class).getNotificationConsumerEprs()
				.get(new QName("http://www.emac.weltavo.fr/EventType", "allNodeTopic"));
		// Exactly one consumer shows IOTA subscribed once to the topic.
		assertEquals(1, consumers.size());
		assertTrue(consumers.get(0).getRemoteClient().getAddress().getValue().contains(":" + iePort + "/NotifierClient"));
	}
}
