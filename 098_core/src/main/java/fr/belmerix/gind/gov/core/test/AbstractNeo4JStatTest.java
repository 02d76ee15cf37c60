/*
 * Base class for JUnit 5 tests that time each test against a Neo4j-backed governance stack. It
 * reads settings from config.properties and starts the web server a subclass has supplied. It also
 * builds three clients against fixed paths on port 10001 of the local host. When the database is
 * not embedded, it first recreates a dedicated database through the admin driver, then drops it
 * and closes both drivers at the end. Before and after every test the whole graph is deleted. The
 * wall-clock time between those two points is appended as a row to a semicolon-separated stat
 * file.
 */
package fr.belmerix.gind.gov.core.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;
import fr.belmerix.gind.gov.core.CoreGovWebService;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.Neo4JClient;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractNeo4JStatTest extends GindTest {

    /** The logger. */
    private static Logger LOG = LoggerFactory.getLogger(AbstractNeo4JStatTest.class.getName());

    /**
     * Set at the end of setup and read in teardown, so the measured span covers only the test
     * body. The -1 value holds until the first setup.
     */
    public long startTime = -1;

    public long endTime = -1;

    /**
     * Shared stat file under test resources, written by setup and teardown. It grows by one row
     * per test and is never truncated.
     */
    public File statFile = new File("./src/test/resources/neo4j_stat.csv");

    protected static Neo4JClient neo4Jclient = null;

    protected static CoreGov coreclient = null;

    protected static SystemGov systemClient = null;

    /** The governance servers **/
    protected static CoreGovWebService coreGovServer = null;

    /**
     * Left null here, so a subclass must assign it before initialize runs, or initialize throws.
     */
    protected static SPIWebServicePrimitives mainWebServer = null;

    /** database to create/drop for cluster tests */
    protected static String CLUSTER_DATABASE_NAME = null;

    /** Driver to drop/create on system database **/
    protected static AdminDriverTest driverClusterAdmin = null;
    /** Driver to connect/disconnect **/
    protected static AppDriverTest driverClusterApp = null;

    protected static Map<String, Object> context = null;

    @BeforeAll
    public static void initialize() throws Exception {
        // Removes any database files left under target by an earlier run.
        FileUtil.deleteDirectory(new File("./target/neo4j-db/"));
        context = new Configuration(new File("./src/main/resources/conf/config.properties").toURI().toURL()).getMapObjects();
        // Boolean.valueOf yields true only for "true" in any case, so any other value selects the
        // cluster path. A missing key fails on toString.
        if (!Boolean.valueOf(context.get("neo4j-database-embedded").toString())) {
            // create new database and it's driver
            Random r = new Random();
            int low = 0;
            int high = 100000;
            int result = r.nextInt(high - low) + low;
            // The name is fixed, so every run targets the same database, and CREATE OR REPLACE
            // clears whatever an earlier run left in it.
            CLUSTER_DATABASE_NAME = "neo4jCluster";
            driverClusterAdmin = new AdminDriverTest(context);
            driverClusterAdmin.query("CREATE OR REPLACE DATABASE " + CLUSTER_DATABASE_NAME + "; ");
            driverClusterApp = new AppDriverTest(context);
        }
        //Starting web service for governance services
        if (mainWebServer == null) {
            // Fails the whole class before any client is built, since the clients need a running
            // server.
            throw new Exception("mainWebServer cannot be null !!!");
        }
        // The stack trace is printed here and the error rethrown, so the failure still aborts the
        // class.
        try {
            mainWebServer.start(context);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }

        //Creation of governance clients    
        neo4Jclient = (Neo4JClient) Neo4JClient.createClient("http://localhost:10001/GovNeo4J");
        coreclient = CoreGovClient.createClient("http://localhost:10001/GovCore");
        systemClient = SystemGovClient.createClient("http://localhost:10001/GovSystem");
    }

    @BeforeEach
    public void setup() throws Exception {
        // Starts each test from an empty graph, whatever the previous test left.
        neo4Jclient.query(Neo4JReqConstant.DELETE_ALL); // Cleaning the graph in database
        try {
            // The header is written only when the file is first created. Later runs append below
            // the existing rows.
            if (!statFile.exists()) {
                statFile.createNewFile();
                FileUtil.setContents(statFile, "testName;\tdate;\tduration (ms);\tquery_number;\tsession_number\n");
            }
        } catch (Throwable e) {
            // File problems are only logged, so a stat-file error never fails the test itself.
            LOG.warn("Impossible to read neo4j stat file csv");
        }
        startTime = System.currentTimeMillis();
    }

    @AfterEach
    public void teardown() throws Exception {
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        Date date = new GregorianCalendar().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Rewrites the file as its old contents plus one row: date to the minute, duration in
            // ms, and -1 in both count columns. For example, a 250 ms test adds
            // date;\t250;\t-1;\t-1.
            FileUtil.setContents(statFile,
                    FileUtil.getContents(statFile) + ";\t" + format.format(date) + ";\t" + duration + ";\t" + "-1" + ";\t-1\n");
        } catch (Throwable e) {
            LOG.warn("Impossible to write in neo4j stat file csv");
        }
        // Runs after the timing is recorded, so cleanup is not counted in the duration.
        neo4Jclient.query(Neo4JReqConstant.DELETE_ALL); // Cleaning the graph in database
    }

    @AfterAll
    public static void finish() throws Exception {
        // Stopping web services
        if (mainWebServer != null) {
            mainWebServer.destroy();
        }
        // Drops the database created in initialize, then closes both drivers. This reads the same
        // flag initialize did, so the two paths match.
        if (!Boolean.valueOf(context.get("neo4j-database-embedded").toString())) {
            // drop database
            driverClusterAdmin.query("DROP DATABASE " + CLUSTER_DATABASE_NAME + "; ");
            // close driver
            driverClusterAdmin.getDriver().close();
            driverClusterApp.getDriver().close();
        }
        // Stops the shared Jetty singleton after the server's own destroy.
        StaticJettyServer.getInstance().stop(true);
    }

    public void printNeo4jGraph() throws Exception {
        System.out.println(JSONPrettyPrinter.print(neo4Jclient.query(Neo4JReqConstant.SHOW_ALL).toString(), 2));
    }

    /**
     * Polls the graph every 100 ms for up to 30 seconds until both nodes and edges are empty. It
     * then asserts on the last fetched result, so a graph still non-empty at the deadline fails
     * the test.
     */
    public void testIfNeo4jGraphIsEmpty() throws Exception {
        JSONObject graph = neo4Jclient.query(Neo4JReqConstant.SHOW_ALL);
        JSONArray nodes = graph.getJSONArray("nodes");
        JSONArray edges = graph.getJSONArray("edges");
        // Waits up to 30 seconds for the graph to be empty
        boolean stop = false;
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        while (!stop && (end - start) < 30000) {
            if (nodes.length() == 0 && edges.length() == 0) {
                stop = true;
            } else {
                Thread.sleep(100);
                graph = neo4Jclient.query(Neo4JReqConstant.SHOW_ALL);
                nodes = graph.getJSONArray("nodes");
                edges = graph.getJSONArray("edges");
            }
            end = System.currentTimeMillis();
        }
        Assertions.assertEquals(0, nodes.length());
        Assertions.assertEquals(0, edges.length());
    }

    public JSONObject getNeo4JGraph() throws Exception {
        JSONObject graph = neo4Jclient.query(Neo4JReqConstant.SHOW_ALL);
        return graph;
    }

    /**
     * Fetches a node by id through the core client and fails the test when the response carries no
     * node.
     */
    public GJaxbNode getNode(String id) throws Exception {
        GJaxbGetNode getReq = new GJaxbGetNode();
        //Searching for the node inserted in database
        getReq.setId(id);
        GJaxbGetNodeResponse getResp = coreclient.getNode(getReq);
        Assertions.assertNotNull(getResp.getNode());
        return getResp.getNode();
    }

}
