/*
 * Starts embedded MongoDB, the event storage and the game master on one port that share a single
 * configuration, then calls the game master over SOAP through one generic helper. One test takes a
 * scenario through creation, reading, mock-endpoint backups, selection as current, export and
 * deletion. Two tests check that scenarios whose timeline is invalid are refused. All tests share
 * one database, and each refusal test uses its own knowledge space, so its emptiness check is not
 * affected by scenarios saved elsewhere.
 */
package fr.belmerix.gind.game_master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.game_master.data.*;
import fr.belmerix.gind.game_master.launcher.GameMasterLauncher;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpointBackup;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The game master (launcher "gamemaster", 089) on the event storage (launcher "evtstore"), over
 * SOAP: game scenarios kept with their validated timelines and their backups.
 */
class GameMasterTest {

	/**
	 * call appends the operation name to this prefix to form the SOAP action.
	 */
	private static final String NS = "http://www.gind.belmerix.fr/game_master/";
	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static GameMasterLauncher gameMaster;
	private static String address;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The port is set before the embedded launcher is created, and the configuration below
		// reads it back, so both sides agree on it.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		// Both launchers get this same map. Its storage entry names a service on the same port as
		// the game master.
		Map<String, String> conf = Map.of("host", "localhost", "port", String.valueOf(port), "storage", "http://localhost:" + port + "/StorageService",
				"mongodb-database-host", "localhost", "mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind",
				"mongodb-database-auth_enabled", "false");
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(conf));
		// The event storage starts first, because the game master's configuration points at
		// storage on that port.
		gameMaster = new GameMasterLauncher();
		gameMaster.start(new Configuration(conf));
		address = "http://localhost:" + port + "/GameMasterServer";
	}

	@AfterAll
	static void stop() throws Exception {
		// Launchers are stopped in reverse start order, and any that never finished starting is
		// skipped.
		for (AbstractLauncher launcher : new AbstractLauncher[] { gameMaster, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	/**
	 * Marshals the request, sends it with action NS plus the operation name, extracts the payload
	 * and unmarshals it as the given answer class. A fault from the service is thrown as a
	 * SOAPFaultException instead of being returned.
	 */
	private static <T extends AbstractJaxbObject> T call(String operation, AbstractJaxbObject request, Class<T> answer) throws Exception {
		Document response = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), address, NS + operation);
		return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), answer);
	}

	/**
	 * A scenario from 10:00 to 12:00 with a message planned at the given time.
	 */
	private static GJaxbGameScenario scenario(String name, String messageAt) throws Exception {
		DatatypeFactory dates = DatatypeFactory.newInstance();
		GJaxbGameScenario scenario = new GJaxbGameScenario();
		scenario.setName(name);
		scenario.setTimeAxis(new GJaxbScenarioTimeAxis());
		scenario.getTimeAxis().setStartDateTime(dates.newXMLGregorianCalendar("2030-01-01T10:00:00"));
		scenario.getTimeAxis().setEndDateTime(dates.newXMLGregorianCalendar("2030-01-01T12:00:00"));
		GJaxbScenarioInstant instant = new GJaxbScenarioInstant();
		// The refusal test puts the message at 13:00, after the 12:00 end, so the message time is
		// a parameter.
		instant.setDate(dates.newXMLGregorianCalendar(messageAt));
		GJaxbPlannedMessage message = new GJaxbPlannedMessage();
		message.setId("m1");
		message.setSensorId("radio");
		message.setText("The river rises");
		instant.getMessage().add(message);
		scenario.getInstant().add(instant);
		return scenario;
	}

	@Test
	void aScenarioIsCreatedPlayedExportedAndDeleted() throws Exception {
		GJaxbCreateGameScenario create = new GJaxbCreateGameScenario();
		create.setCollaborationName("collab");
		create.setKnowledgeSpaceName("ks");
		create.setGameScenario(scenario("flood", "2030-01-01T11:00:00"));
		GJaxbGameScenario created = call("createGameScenario", create, GJaxbCreateGameScenarioResponse.class).getGameScenario();
		// A newly created scenario's scenario id is expected to equal its MongoDB id.
		assertEquals(created.getMongoDBId(), created.getScenarioId());

		GJaxbGetGameScenario get = new GJaxbGetGameScenario();
		get.setId(created.getMongoDBId());
		GJaxbGameScenario read = call("getGameScenario", get, GJaxbGetGameScenarioResponse.class).getGameScenario();
		assertEquals("The river rises", read.getInstant().get(0).getMessage().get(0).getText());
		// The date must come back exactly as it was sent, still without a timezone.
		assertEquals("2030-01-01T11:00:00", read.getInstant().get(0).getDate().toXMLFormat());

		GJaxbUpdateMockEndpointBackup backup = new GJaxbUpdateMockEndpointBackup();
		backup.setGameScenarioId(created.getScenarioId());
		backup.setCollaborationName("collab");
		backup.setKnowledgeSpaceName("ks");
		backup.setMockEndpointBackup(new GJaxbMockEndpointBackup());
		backup.getMockEndpointBackup().setSelected(true);
		backup.getMockEndpointBackup().setMockEndpoint(new GJaxbMockEndpoint());
		backup.getMockEndpointBackup().getMockEndpoint().setGoodId("supplier");
		call("updateMockEndpointBackup", backup, GJaxbUpdateMockEndpointBackupResponse.class);
		// The same backup is sent twice on purpose. The check further down expects a single entry,
		// which shows a backup of the same mock endpoint replaces the earlier one.
		call("updateMockEndpointBackup", backup, GJaxbUpdateMockEndpointBackupResponse.class);

		GJaxbSetCurrentGameScenario setCurrent = new GJaxbSetCurrentGameScenario();
		setCurrent.setGameScenarioId(created.getScenarioId());
		setCurrent.setCollaborationName("collab");
		setCurrent.setKnowledgeSpaceName("ks");
		// Setting a scenario as current returns the mock endpoints from its backups; here that is
		// the supplier backup.
		assertEquals("supplier", call("setCurrentGameScenario", setCurrent, GJaxbSetCurrentGameScenarioResponse.class).getMockEndpoint().get(0).getGoodId());
		GJaxbGetCurrentGameScenario getCurrent = new GJaxbGetCurrentGameScenario();
		getCurrent.setCollaborationName("collab");
		getCurrent.setKnowledgeSpaceName("ks");
		GJaxbGetCurrentGameScenarioResponse current = call("getCurrentGameScenario", getCurrent, GJaxbGetCurrentGameScenarioResponse.class);
		assertEquals("flood", current.getGameScenario().getName());
		assertEquals(1, current.getMockEndpoint().size(), "a backup of the same mock endpoint replaces the former one");

		GJaxbExportGameScenarios export = new GJaxbExportGameScenarios();
		export.setCollaborationName("collab");
		export.setKnowledgeSpaceName("ks");
		// The export answer carries a JSON string, which is parsed here to read the scenarios'
		// names.
		JSONObject exported = new JSONObject(call("exportGameScenarios", export, GJaxbExportGameScenariosResponse.class).getJson());
		assertEquals("flood", exported.getJSONArray("gameScenario").getJSONObject(0).getString("name"));

		GJaxbDeleteGameScenario delete = new GJaxbDeleteGameScenario();
		delete.setId(created.getMongoDBId());
		// Delete returns the scenario it removed.
		assertEquals("flood", call("deleteGameScenario", delete, GJaxbDeleteGameScenarioResponse.class).getGameScenario().getName());
		// Reading a deleted scenario gives a response without a scenario rather than a fault.
		assertNull(call("getGameScenario", get, GJaxbGetGameScenarioResponse.class).getGameScenario());
		// Deleting the current scenario also clears the current selection for that collaboration
		// and knowledge space.
		assertFalse(call("getCurrentGameScenario", getCurrent, GJaxbGetCurrentGameScenarioResponse.class).isSetGameScenario());
	}

	@Test
	void aScenarioWhoseTimelineBreaksARuleIsRefused() throws Exception {
		GJaxbSaveGameScenario save = new GJaxbSaveGameScenario();
		save.setCollaborationName("collab");
		// The knowledge space "refused" is used only by this test, so an empty list afterwards
		// shows the refused save stored nothing.
		save.setKnowledgeSpaceName("refused");
		save.setGameScenario(scenario("late", "2030-01-01T13:00:00"));
		SOAPFaultException fault = assertThrows(SOAPFaultException.class, () -> call("saveGameScenario", save, GJaxbSaveGameScenarioResponse.class));
		// The fault string is compared exactly.
		assertEquals("Planned date is outside timeline bounds", fault.getFault().getFaultString());
		GJaxbGetGameScenarios list = new GJaxbGetGameScenarios();
		list.setCollaborationName("collab");
		list.setKnowledgeSpaceName("refused");
		assertTrue(call("getGameScenarios", list, GJaxbGetGameScenariosResponse.class).getGameScenario().isEmpty());
	}

	@Test
	void aScenarioWithAForkButNoTimeAxisIsRefused() throws Exception {
		// The scenario's only instant is moved into a track of a fork at 10:30. The time axis is
		// then removed, so the bounds check has nothing to compare against.
		GJaxbGameScenario scenario = scenario("forked", "2030-01-01T11:00:00");
		GJaxbScenarioTrack track = new GJaxbScenarioTrack();
		track.setId("t1");
		// remove(0) moves the instant out of the scenario, so the planned message exists only
		// inside the fork's track.
		track.getInstant().add(scenario.getInstant().remove(0));
		GJaxbScenarioFork fork = new GJaxbScenarioFork();
		fork.setId("f1");
		fork.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar("2030-01-01T10:30:00"));
		fork.getTrack().add(track);
		scenario.getFork().add(fork);
		scenario.setTimeAxis(null);
		GJaxbSaveGameScenario save = new GJaxbSaveGameScenario();
		save.setCollaborationName("collab");
		save.setKnowledgeSpaceName("unbounded");
		save.setGameScenario(scenario);
		SOAPFaultException fault = assertThrows(SOAPFaultException.class, () -> call("saveGameScenario", save, GJaxbSaveGameScenarioResponse.class));
		// With a fork present and no time axis, the save must fail with this exact fault string.
		assertEquals("Timeline bounds are required", fault.getFault().getFaultString());
	}
}
