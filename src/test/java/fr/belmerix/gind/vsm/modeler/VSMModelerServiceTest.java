/*
 * Starts four services in dependency order, each on a free port: an embedded database, the event
 * storage on top of it, the simulation command service, and the VSM modeler service. The tests
 * then call the modeler over HTTP and a WebSocket. Setup stores a user through UsersManagerClient
 * so that signed-in requests pass Basic authentication. The modeler's properties file connects it
 * to the storage address and to the command endpoint, and gives a callback on its own command
 * port. Deploying a model returns a simulation id; the report arrives later as a popup on that
 * id's pubsub topic. Teardown stops whatever started, in reverse order.
 */
package fr.belmerix.gind.vsm.modeler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.vsm.modeler.service.VSMModelerService;
import fr.belmerix.gind.vsm.report.generation.GJaxbReport;
import fr.belmerix.gind.witnesscommand.api.launcher.WitnessCommandApiLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The VSM modeler, booted and run as a suite runs its applications, on the users of an event
 * storage (ann@example.org signs in with "secret") and the Witness command service (launcher
 * "witness", the stand-in runner at fileExec): a value stream deployed is simulated, and its report
 * pops up on the simulation's topic; a report file is read into JSON and written back.
 */
class VSMModelerServiceTest {

	/**
	 * These fields are set once in start() and shared by every test. stop() checks each one for
	 * null because start can fail partway through.
	 */
	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher storage;
	private static WitnessCommandApiLauncher witness;
	private static VSMModelerService modeler;
	/**
	 * The modeler's HTTP port; post() and the WebSocket URL both build their addresses on it.
	 */
	private static int port;
	/**
	 * The Basic header value is the base64 of "email:password" for the user that start() stores.
	 */
	private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes());

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// Each service takes a port from FreePorts, so the suite does not depend on fixed ports
		// being free.
		int mongoPort = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of("mongodb-database-port", String.valueOf(mongoPort))));
		int storagePort = FreePorts.port();
		storage = new EventStorageLauncher();
		// The storage uses the database port chosen just above, with database authentication
		// turned off.
		storage.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(storagePort), "serviceName", "StorageService", "mongodb-database-host", "localhost",
				"mongodb-database-port", String.valueOf(mongoPort), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false")));
		String storageAddress = "http://localhost:" + storagePort + "/StorageService";
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		// The stored password is the MD5 hash of "secret", while AUTH sends the plain word.
		user.setPassword(MD5.cryptWithMD5("secret"));
		// The user is stored before the modeler boots, so the first signed-in request can find it.
		new UsersManagerClient("users", storageAddress).putUser(user);

		int witnessPort = FreePorts.port();
		witness = new WitnessCommandApiLauncher();
		// The new File path for fileExec is resolved against the working directory, so the suite
		// must run from the module root. The key "ouputDirectory" is written as it is spelled in
		// the code.
		witness.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(witnessPort), "ouputDirectory", Files.createTempDirectory("witness").toString(),
				"break_time_value", "1500", "fileExec", new File("stubs/witness/RunWitnessSimu").getAbsolutePath())));

		Path dir = Files.createTempDirectory("vsm");
		Files.createDirectories(dir.resolve("application"));
		// The descriptor is copied under application/ because the properties file names it by that
		// relative path.
		Files.copy(Path.of(VSMModelerServiceTest.class.getResource("/conf/application/vsm_modeler.xml").toURI()), dir.resolve("application/vsm_modeler.xml"));
		port = FreePorts.port();
		// A second port for the modeler's command service. The callback address below points to
		// it, so the command service can send reports back to the modeler.
		int commandPort = FreePorts.port();
		Path settings = dir.resolve("vsm_modeler.properties");
		// Both endpoints are built from the ports chosen above. The command service learns the
		// modeler's callback only from this file.
		Files.writeString(settings, "host=localhost\nport=" + port + "\napplication=application/vsm_modeler.xml\nstorage=" + storageAddress + "\nmodelerCommandServicePort=" + commandPort
				+ "\nwitnessEndpoint=http://localhost:" + witnessPort + "/WitnessCommandEndpoint\nwitnessEndpointCallback=http://localhost:" + commandPort + "/WitnessCommandCallBack\n");
		modeler = new VSMModelerService();
		// boot reads the properties file; run then starts the server with the YAML file that
		// getYmlConfig returns after boot.
		modeler.boot(new Configuration(settings.toUri().toURL()));
		modeler.run(new String[] { "server", modeler.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		if (modeler != null) {
			modeler.stop();
		}
		// Stopped in reverse start order: the command service, the storage, then the database the
		// storage uses. isStarted skips launchers whose start did not finish.
		for (AbstractLauncher launcher : new AbstractLauncher[] { witness, storage, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * signedIn adds the Authorization header, so the same helper tests both open and authenticated
	 * routes.
	 */
	private static HttpResponse<String> post(String path, String contentType, String body, boolean signedIn) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofString(body));
		if (signedIn) {
			request.header("Authorization", AUTH);
		}
		// The body is always read as a string, so a failed call shows its error text in the
		// assertion message.
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void aDeployedValueStreamIsSimulatedAndItsReportPopsUp() throws Exception {
		GJaxbGenericModel vsm = SOAJAXBContext.getInstance().unmarshallDocument(getClass().getResource("/vsm/line.xml"), GJaxbGenericModel.class);
		// The route is the modeler's name followed by the deployer path; the body is the generic
		// model marshalled to JSON.
		HttpResponse<String> deployed = post("/" + modeler.getName() + "/specificDeployer/deploy", "application/json", JSONJAXBContext.getInstance().marshallAnyElement(vsm), true);
		assertEquals(200, deployed.statusCode(), deployed.body());
		// The topic to subscribe to is known only after deploy returns, so the socket has to be
		// opened after this call.
		String simulationId = new JSONObject(deployed.body()).getString("simulationId");
		CompletableFuture<String> popup = new CompletableFuture<String>();
		HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/ws/pubsub/" + simulationId), new WebSocket.Listener() {
			@Override
			public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
				// The future holds the first text frame received.
				popup.complete(data.toString());
				// Returning null lets the frame be reclaimed at once. This override asks for no
				// more frames, so only the first one reaches the future.
				return null;
			}
		}).get(10, TimeUnit.SECONDS);
		// The 60-second limit covers the whole run and the report delivery.
		JSONObject message = new JSONObject(popup.get(60, TimeUnit.SECONDS)).getJSONObject("popupMessage");
		assertEquals("Report for simulation: " + simulationId, message.getString("title"));
		// the stand-in's report: the press runs what S1 holds and gets (10 + 5 deliveries of 100)
		JSONObject press = new JSONObject(message.getString("body")).getJSONObject("report").getJSONArray("machineReport").getJSONObject(0);
		assertEquals("Presse", press.getString("name"));
		assertEquals(510, press.getDouble("operationNumber"));
	}

	@Test
	void aValueStreamWithoutSimulationDurationIsNotAccepted() throws Exception {
		GJaxbGenericModel vsm = SOAJAXBContext.getInstance().unmarshallDocument(getClass().getResource("/vsm/line.xml"), GJaxbGenericModel.class);
		// Without simulationDuration, deploy answers 406 instead of starting a run.
		vsm.getGlobalProperties().getProperty().removeIf(property -> property.getName().equals("simulationDuration"));
		assertEquals(406, post("/" + modeler.getName() + "/specificDeployer/deploy", "application/json", JSONJAXBContext.getInstance().marshallAnyElement(vsm), true).statusCode());
	}

	@Test
	void aReportFileIsReadIntoJSONAndWrittenBack() throws Exception {
		// The multipart body is built by hand; each part opens with "--" plus the boundary, and
		// the body ends with the boundary followed by "--".
		String boundary = "report-boundary";
		String file = Files.readString(Path.of(getClass().getResource("/vsm/report.xml").toURI()));
		// The import is sent without the Authorization header and still succeeds.
		HttpResponse<String> imported = post("/witnessfile/importReport", "multipart/form-data; boundary=" + boundary, "--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"report.xml\"\r\nContent-Type: application/xml\r\n\r\n" + file + "\r\n--" + boundary + "--\r\n", false);
		assertEquals(200, imported.statusCode(), imported.body());
		assertEquals(1250.5, new JSONObject(imported.body()).getJSONObject("report").getJSONArray("generalParametersReport").getJSONObject(0).getDouble("Average_Working_Capital"));
		// The import's JSON answer is passed on as a string under "report".
		HttpResponse<String> exported = post("/witnessfile/exportReport", "application/json", new JSONObject().put("report", imported.body()).toString(), true);
		assertEquals(200, exported.statusCode(), exported.body());
		// The export answers XML, which is parsed and unmarshalled to compare typed values from
		// the original file.
		GJaxbReport report = SOAJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(exported.body().getBytes("UTF-8"))), GJaxbReport.class);
		assertEquals(2400.0, report.getGeneralParametersReport().get(0).getMaximumWorkingCapital());
		assertEquals("Presse", report.getMachineReport().get(0).getName());
		assertEquals(144.0, report.getStockReport().get(0).getMaxTime());
		// a name ending in a backslash
		exported = post("/witnessfile/exportReport", "application/json", new JSONObject().put("report", imported.body().replace("\"Presse\"", "\"C:\\\\sim\\\\\"")).toString(), true);
		assertEquals(200, exported.statusCode(), exported.body());
		report = SOAJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(exported.body().getBytes("UTF-8"))), GJaxbReport.class);
		assertEquals("C:\\sim\\", report.getMachineReport().get(0).getName());
	}
}
