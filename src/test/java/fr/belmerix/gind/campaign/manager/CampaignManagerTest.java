/*
 * Integration tests that start an embedded database, the event storage, the workflow engine and
 * the campaign manager, then drive the manager through its client and its web front over HTTP.
 * start runs once before all tests and brings the services up in dependency order; stop takes them
 * down in reverse. The static fields hold the running services the tests share. Each test makes
 * its own campaign with createCampaign, so no test relies on another's campaign, though all of
 * them write to the same database.
 */
package fr.belmerix.gind.campaign.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaign.manager.launcher.CampaignManagerLauncher;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenario;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExecType;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalManagement;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.GJaxbRisksManagement;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.commons.campaign.manager.CommonsCampaignManagerService;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.engine.launcher.WFEngineLauncher;
import fr.weltavo.emac.campaignmanager.CampaignFault;
import fr.weltavo.emac.campaignmanager.CampaignManagerItf;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The campaign manager (launcher "campaign") beside the storage and a workflow engine: a campaign
 * over one process and a risk model, started with runner PROC, runs each scenario of the risk
 * analysis on the engine and keeps the impedances it measures; the campaign web front (application
 * "campaign") exports it to a signed-in user.
 */
class CampaignManagerTest {

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static WFEngineLauncher wfe;
	private static CampaignManagerLauncher campaign;
	/**
	 * Client of the campaign manager's service; it is built only after the launcher has started,
	 * and every test calls it.
	 */
	private static CampaignManagerItf client;
	private static CommonsCampaignManagerService web;
	/**
	 * Port of the web front, which post needs to build its URLs.
	 */
	private static int webPort;
	/**
	 * Id the storage gave the test user; a campaign created with this id is owned by the user who
	 * signs in through post.
	 */
	private static String annId;

	@BeforeAll
	static void start() throws Exception {
		// Called before any launcher starts, so each launcher started below sees the setting.
		AbstractLauncher.setUseHook(false);
		// Set before the database starts with an empty configuration; the same value goes to the
		// storage below as mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		// One port serves the storage, engine and campaign manager, and every service address
		// below is this host and port plus its own path.
		int port = FreePorts.port();
		// Copied into a HashMap because Map.of is immutable and takes at most ten pairs; the three
		// puts below bring the total to twelve.
		Map<String, String> conf = new HashMap<>(Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", "http://localhost:" + port + "/StorageService",
				"storage", "http://localhost:" + port + "/StorageService", "mongodb-database-host", "localhost", "mongodb-database-port",
				String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false", "governance",
				"http://localhost:" + port + "/gov"));
		// A fresh temporary directory, so the engine's repository starts empty on every run.
		conf.put("repository", Files.createTempDirectory("wfe").toString());
		conf.put("activate-deployer-web-service", "true");
		conf.put("workflowEngine", "http://localhost:" + port + "/WFEngine");
		// Started in the order storage, engine, campaign manager, each with the same
		// configuration; stop closes them in reverse order.
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(conf));
		wfe = new WFEngineLauncher();
		wfe.start(new Configuration(conf));
		campaign = new CampaignManagerLauncher();
		campaign.start(new Configuration(conf));
		// The path TestCampaign must match the campaignManager address written into the web
		// front's properties below.
		client = new CampaignManagerClient("http://localhost:" + port + "/TestCampaign");

		// The user is stored with its password passed through MD5.cryptWithMD5; post sends the
		// plain password with the same email, and the stored user's id becomes annId.
		GJaxbUser user = new GJaxbUser();
		user.setEmail("ann@example.org");
		user.setPassword(MD5.cryptWithMD5("secret"));
		annId = new UsersManagerClient("users", conf.get("storage")).putUser(user).getId();
		// The web front reads a properties file in a temporary directory, with the application
		// description copied under application/, the relative path that the file names.
		Path dir = Files.createTempDirectory("campaign");
		Files.createDirectories(dir.resolve("application"));
		Files.copy(Path.of(CampaignManagerTest.class.getResource("/conf/application/campaign.xml").toURI()), dir.resolve("application/campaign.xml"));
		// The web front gets a port of its own, apart from the shared service port.
		webPort = FreePorts.port();
		Files.writeString(dir.resolve("campaign.properties"), "host=localhost\nport=" + webPort + "\napplication=application/campaign.xml\nstorage=" + conf.get("storage")
				+ "\ncampaignManager=http://localhost:" + port + "/TestCampaign\n");
		web = new CommonsCampaignManagerService();
		web.boot(new Configuration(dir.resolve("campaign.properties").toUri().toURL()));
		// Runs the server on the YAML file that the service reports once it has booted.
		web.run(new String[] { "server", web.getYmlConfig().getCanonicalPath() });
	}

	@AfterAll
	static void stop() throws Exception {
		// Null if start failed before the web front was built; the check lets stop still shut down
		// the rest.
		if (web != null) {
			web.stop();
		}
		// Reverse of the start order, campaign manager first and database last; launchers left
		// null or unstarted by a failed start are skipped.
		for (AbstractLauncher launcher : new AbstractLauncher[] { campaign, wfe, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * Wraps the file's text in a CDATA section, so any markup in the process or risk file stays
	 * text inside the resource content.
	 */
	private static GJaxbResourceType resource(String name, Path file) throws Exception {
		GJaxbResourceType resource = new GJaxbResourceType();
		resource.setName(name);
		resource.setContent("<![CDATA[" + Files.readString(file) + "]]>");
		return resource;
	}

	/**
	 * Each request signs in as the test user with Basic authentication on the web front's port;
	 * the body handler chooses how the answer body is read.
	 */
	private static <T> HttpResponse<T> post(String path, String json, HttpResponse.BodyHandler<T> body) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + webPort + path)).header("Content-Type", "application/json")
				.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann@example.org:secret".getBytes())).POST(HttpRequest.BodyPublishers.ofString(json)).build(), body);
	}

	/**
	 * A single param named runner; startCampaign reads it to choose how to run, as the PROC and
	 * NONE tests show.
	 */
	private static List<GJaxbParam> runner(String name) {
		GJaxbParam runner = new GJaxbParam();
		runner.setName("runner");
		runner.setValue(name);
		return List.of(runner);
	}

	/**
	 * A campaign of the process and its risk model: the risk analysis gives two scenarios (the risk
	 * left out, then taken), each run on the engine.
	 */
	private static String createCampaign() throws Exception {
		return createCampaign(null);
	}

	/**
	 * A null userId leaves the campaign without an owner; the delete test passes an owner to check
	 * who may delete the campaign.
	 */
	private static String createCampaign(String userId) throws Exception {
		GJaxbCampaign c = new GJaxbCampaign();
		c.setName("orders");
		c.setUserId(userId);
		c.setCreatedAt(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
		GJaxbProcessToDeploy process = new GJaxbProcessToDeploy();
		process.setProcessId("order");
		process.setProcessName("order");
		// The paths are relative to the working directory, so the tests must run from the module
		// root.
		process.setProcess(resource("order.prio", Path.of("src/test/resources/campaign/order.prio")));
		process.getOtherResources().add(resource("risks.xml", Path.of("src/test/resources/campaign/risks.xml")));
		c.getProcessToDeploy().add(process);
		c.setExperimentalPlan(new GJaxbExperimentalPlan());
		c.getExperimentalPlan().setType(GJaxbExecType.CALCULATION);
		// Both impedances are selected, so each scenario run measures two values, which the start
		// test checks per run.
		for (String impedance : new String[] { "duration", "cost" }) {
			GJaxbExperimentalPlan.SelectedImpedances selected = new GJaxbExperimentalPlan.SelectedImpedances();
			selected.setName(impedance);
			selected.setSelected(true);
			c.getExperimentalPlan().getSelectedImpedances().add(selected);
		}
		c.getExperimentalPlan().setRisksManagement(new GJaxbRisksManagement());
		c.getExperimentalPlan().getRisksManagement().setGlobalManagement(new GJaxbGlobalManagement());
		c.getExperimentalPlan().getRisksManagement().getGlobalManagement().setRiskScenariosOnly(true);
		GJaxbCreateCampaign create = new GJaxbCreateCampaign();
		create.setCampaign(c);
		// Answers the id the manager gives the new campaign.
		return client.createCampaign(create).getCampaignId();
	}

	@Test
	void aCampaignStartedWithRunnerProcRunsItsScenariosOnTheEngine() throws Exception {
		String id = createCampaign();
		GJaxbStartCampaign start = new GJaxbStartCampaign();
		start.setCampaignId(id);
		start.getParam().addAll(runner("PROC"));
		// The start answers RUNNING at once and the runs go on afterwards, hence the polling
		// below.
		assertEquals("RUNNING", client.startCampaign(start).getStatus());

		GJaxbGetCampaign get = new GJaxbGetCampaign();
		get.setCampaignId(id);
		// the start resets the campaign (ENDED, no end date) before its runs
		GJaxbCampaign ended = client.getCampaign(get).getCampaign();
		// Polls every 100 ms up to 300 times, about 30 seconds. Both conditions are needed: the
		// reset leaves the status at ENDED with no end date, so testing the status alone would
		// stop the loop before any run.
		for (int i = 0; i < 300 && (ended.getStatus() != GJaxbStatusType.ENDED || ended.getEndedAt() == null); i++) {
			Thread.sleep(100);
			ended = client.getCampaign(get).getCampaign();
		}
		// Checked after the loop, so a timeout fails here instead of hanging.
		assertEquals(GJaxbStatusType.ENDED, ended.getStatus());
		assertEquals(2, ended.getNumberOfScenarioAchieved());
		assertEquals(2, ended.getNumberOfSuccessfulScenario());

		GJaxbGetScenariosFromCampaign scenarios = new GJaxbGetScenariosFromCampaign();
		scenarios.setCampaignId(id);
		List<GJaxbScenario> runs = client.getScenariosFromCampaign(scenarios).getScenario();
		assertEquals(2, runs.size());
		for (GJaxbScenario run : runs) {
			// The run's stack trace is the failure message, so a failed run shows why it failed.
			assertTrue(run.isSuccess(), run.getErrorStackTrace());
			assertEquals(2, run.getImpedance().size());
		}

		// exported by the web front
		HttpResponse<String> exported = post("/campaign/campaign/exportCampaign", "{\"campaignId\":\"" + id + "\"}", HttpResponse.BodyHandlers.ofString());
		assertEquals(200, exported.statusCode(), exported.body());
		// The export nests the runs under globalCampaign.scenario.
		JSONArray exportedRuns = new JSONObject(exported.body()).getJSONObject("globalCampaign").getJSONArray("scenario");
		assertEquals(2, exportedRuns.length());
		// The impedance names are sorted before comparing, so their order in the JSON doesn't
		// matter.
		assertEquals(List.of("cost", "duration"), exportedRuns.getJSONObject(0).getJSONArray("impedance").toList().stream().map(i -> ((Map<?, ?>) i).get("name")).sorted().toList());
	}

	@Test
	void theWebFrontDeletesACampaignForItsOwnerOnly() throws Exception {
		// Owned by another id, so the signed-in user gets 403, and the campaign must still be
		// readable afterwards.
		String others = createCampaign("someone else");
		assertEquals(403, post("/campaign/campaign/deleteCampaign", "{\"campaignId\":\"" + others + "\"}", HttpResponse.BodyHandlers.ofString()).statusCode());
		GJaxbGetCampaign get = new GJaxbGetCampaign();
		get.setCampaignId(others);
		assertEquals(others, client.getCampaign(get).getCampaign().getId());

		// Owned by the signed-in user's id, so the same delete call succeeds.
		String own = createCampaign(annId);
		HttpResponse<String> deleted = post("/campaign/campaign/deleteCampaign", "{\"campaignId\":\"" + own + "\"}", HttpResponse.BodyHandlers.ofString());
		assertEquals(200, deleted.statusCode(), deleted.body());
	}

	@Test
	void aScenarioIsRemovedByTheIdItsAddingAnswers() throws Exception {
		GJaxbScenario scenario = new GJaxbScenario();
		scenario.setName("by hand");
		scenario.setCampaignId(createCampaign());
		GJaxbAddScenario add = new GJaxbAddScenario();
		add.setScenario(scenario);
		GJaxbRemoveScenario remove = new GJaxbRemoveScenario();
		// The id that addScenario answers is the handle removeScenario takes, and the removal
		// echoes it back.
		remove.setScenarioId(client.addScenario(add).getScenarioId());
		assertEquals(remove.getScenarioId(), client.removeScenario(remove).getScenarioId());
	}

	@Test
	void aStartWithAnUnknownRunnerAnswersTheCampaignFault() throws Exception {
		String id = createCampaign();
		GJaxbStartCampaign start = new GJaxbStartCampaign();
		start.setCampaignId(id);
		start.getParam().addAll(runner("NONE"));
		// An unknown runner is refused at start with a CampaignFault whose message names the
		// runner.
		CampaignFault fault = assertThrows(CampaignFault.class, () -> client.startCampaign(start));
		assertTrue(fault.getMessage().contains("NONE"), fault.getMessage());
	}

	/**
	 * The prompt offers the campaign launchers beside the storage and the engine they need; the three
	 * that share the name "monitor" are reached by their number.
	 */
	@Test
	void theCampaignLaunchersStandBesideTheStorageAndTheEngine() {
		// Collects the prompt names of all the launchers that Main knows.
		List<String> prompts = Main.getLaunchers().stream().map(AbstractLauncher::getPromptName).toList();
		// Exactly three launchers must share monitor; a fourth one or a missing one fails here.
		assertEquals(3, prompts.stream().filter("monitor"::equals).count());
		assertTrue(prompts.containsAll(List.of("campaign", "evtstore", "wfe")), prompts.toString());
	}
}
