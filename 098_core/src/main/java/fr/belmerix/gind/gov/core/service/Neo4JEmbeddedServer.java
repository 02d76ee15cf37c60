package fr.belmerix.gind.gov.core.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import org.neo4j.dbms.api.DatabaseManagementService;
import org.neo4j.dbms.api.DatabaseManagementServiceBuilder;
import org.neo4j.graphdb.GraphDatabaseService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Neo4JEmbeddedServer {

	public static final String NEO4J_DB_PATH = "./target/neo4j-db/";

	// Logger...
	private static final Logger LOG = LoggerFactory.getLogger(Neo4JEmbeddedServer.class.getName());

	private GraphDatabaseService graphDb = null;
	private DatabaseManagementService managementService = null;

	public Neo4JEmbeddedServer() throws Exception {
		File neo4jDirectory = new File(NEO4J_DB_PATH).getCanonicalFile();
		// D?marrage de la base Neo4J embarqu?e et acc?de au fichier de configuration
		neo4jDirectory.mkdirs();// si le r?pertoire n'existe pas, il faut le cr?er !
		URL neo4jconf = CoreGovImpl.getNeo4JConfigFile(true);

		if ("file".equals(neo4jconf.getProtocol()) && new File(neo4jconf.toURI()).exists()) {
			managementService = new DatabaseManagementServiceBuilder(neo4jDirectory.toPath()).loadPropertiesFromFile(new File(neo4jconf.toURI()).toPath()).build();
		} else {
			try (InputStream input = neo4jconf.openStream()) {
				Properties prop = new Properties();
				prop.load(input);
				File conf = File.createTempFile("neo4j", ".properties");
				conf.deleteOnExit();
				try (OutputStream output = new FileOutputStream(conf)) {
					prop.store(output, null);
				}
				managementService = new DatabaseManagementServiceBuilder(neo4jDirectory.toPath()).loadPropertiesFromFile(conf.toPath()).build();
			}
		}

		registerShutdownHook(managementService);

	}

	public void start() {
		graphDb = managementService.database("neo4j");
	}

	public void stop() {
		managementService.shutdown();
		LOG.info("EMBEDDED NEO4J SERVER STOPPED");
	}

	private void registerShutdownHook(final DatabaseManagementService managementService) {
		// Registers a shutdown hook for the Neo4j instance so that it
		// shuts down nicely when the VM exits (even if you "Ctrl-C" the
		// running application).
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				managementService.shutdown();
			}
		});
	}

}
