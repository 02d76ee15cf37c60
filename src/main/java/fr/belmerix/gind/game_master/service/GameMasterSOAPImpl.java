/*
 * Serves the game master SOAP operations by turning each request into storage calls through one
 * StorageClient. Scenarios go out as JSON built by document() and wrapped by json(), and come back
 * through read(), which restores mongoDBId from the storage id. Writes that add data first look
 * the scenario up by scenarioId, change it in memory, then rewrite the whole document. The
 * current-scenario map is shared by all requests, and remove() clears entries from it. Every
 * operation logs any exception and rethrows it as a FaultMessage carrying the same message.
 */
package fr.belmerix.gind.game_master.service;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.game_master.FaultMessage;
import fr.belmerix.gind.game_master.GameMaster;
import fr.belmerix.gind.game_master.data.*;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpointBackup;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerBackup;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerModel;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.client.StorageClient;

import jakarta.jws.WebService;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.Document;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * The game master on the storage service (context entry "storage"): each game scenario is one
 * document of the collection "gameScenarios", {collaborationName, knowledgeSpaceName,
 * gameScenario}, whose storage id is the scenario's mongoDBId. A scenario's timeline is checked
 * by ScenarioTimelineValidator before it is stored. The scenario each knowledge space plays now is
 * kept in memory, by its scenarioId.
 */
@WebService(serviceName = "GameMasterService", portName = "GameMasterSOAP", targetNamespace = "http://www.gind.belmerix.fr/game_master/", endpointInterface = "fr.belmerix.gind.game_master.GameMaster")
public class GameMasterSOAPImpl implements GameMaster {

	private static final Logger LOG = LoggerFactory.getLogger(GameMasterSOAPImpl.class.getName());

	public static final String GAME_SCENARIOS_COLLECTION = "gameScenarios";

	/**
	 * Created once in the constructor and used by every operation.
	 */
	private StorageClient client = null;
	/**
	 * "collaborationName:knowledgeSpaceName" to the scenarioId played there.
	 */
	private Map<String, String> currentScenarios = new ConcurrentHashMap<>();

	/**
	 * A stored scenario with the knowledge space it belongs to.
	 */
	private record Stored(String collaborationName, String knowledgeSpaceName, GJaxbGameScenario scenario) {
	}

	public GameMasterSOAPImpl(Map<String, Object> context) throws Exception {
		// The "storage" entry must be a String address; any other type fails this cast and
		// construction stops.
		this.client = new StorageClient((String) context.get("storage"));
	}

	/**
	 * Joins the two names with a colon; for example, "c1" and "ks1" give "c1:ks1".
	 */
	private static String key(String collaborationName, String knowledgeSpaceName) {
		return collaborationName + ":" + knowledgeSpaceName;
	}

	/**
	 * The storage requests carry their payload as a DOM element, so the JSON text is put in a
	 * CDATA section of a gind:json element. The CDATA keeps JSON quotes and brackets from being
	 * read as XML markup.
	 */
	private static Element json(JSONObject document) throws Exception {
		String xml = "<gind:json xmlns:gind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + document.toString() + "]]></gind:json>";
		return DOMUtil.getInstance().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	/**
	 * The marshalled JSON holds the scenario under "gameScenario", as read expects. The two names
	 * are added beside it at top level, and these are the fields that query() filters on.
	 */
	private static JSONObject document(String collaborationName, String knowledgeSpaceName, GJaxbGameScenario scenario) throws Exception {
		JSONObject document = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(scenario, false));
		document.put("collaborationName", collaborationName);
		document.put("knowledgeSpaceName", knowledgeSpaceName);
		return document;
	}

	/**
	 * Reverse of document() and json(). The element text is parsed as a BSON document, and its
	 * gameScenario subdocument is rewrapped under that key so the JAXB context can unmarshal it.
	 */
	private static Stored read(Object result) throws Exception {
		Document doc = Document.parse(((Element) result).getTextContent());
		GJaxbGameScenario scenario = JSONJAXBContext.getInstance().unmarshall("{ \"gameScenario\" : " + ((Document) doc.get("gameScenario")).toJson() + " }",
				GJaxbGameScenario.class);
		// mongoDBId is taken from the storage _id and not from the stored JSON, because the
		// document written by the first put in insert lacks it.
		scenario.setMongoDBId(doc.get("_id").toString());
		return new Stored(doc.getString("collaborationName"), doc.getString("knowledgeSpaceName"), scenario);
	}

	/**
	 * Sends the JSON filter as a storage query on the scenario collection and reads each element
	 * returned. No match gives an empty list.
	 */
	private List<Stored> query(JSONObject query) throws Exception {
		GJaxbQuery request = new GJaxbQuery();
		request.setCollection(GAME_SCENARIOS_COLLECTION);
		request.setQuery(query.toString());
		List<Stored> res = new ArrayList<>();
		for (Object result : client.query(request).getAny()) {
			res.add(read(result));
		}
		return res;
	}

	private List<Stored> query(String collaborationName, String knowledgeSpaceName) throws Exception {
		// Exact-match filter on both top-level names, which selects every scenario of one
		// knowledge space.
		return query(new JSONObject().put("collaborationName", collaborationName).put("knowledgeSpaceName", knowledgeSpaceName));
	}

	private Stored findByScenarioId(String scenarioId) throws Exception {
		// The dotted key matches the scenarioId nested inside gameScenario. Only the first match
		// is returned, and null when there is none.
		List<Stored> found = query(new JSONObject().put("gameScenario.scenarioId", scenarioId));
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Stores a new scenario: it takes the storage id as mongoDBId, and as scenarioId when it has
	 * none.
	 */
	private GJaxbGameScenario insert(String collaborationName, String knowledgeSpaceName, GJaxbGameScenario scenario) throws Exception {
		GJaxbPut put = new GJaxbPut();
		put.setCollection(GAME_SCENARIOS_COLLECTION);
		put.setAny(json(document(collaborationName, knowledgeSpaceName, scenario)));
		// The put above stored the scenario before it had a mongoDBId, since the id is known only
		// now. The update below rewrites the document with it. For example, if put returns "abc"
		// for a scenario with no scenarioId, both mongoDBId and scenarioId become "abc".
		String id = client.put(put).getId();
		scenario.setMongoDBId(id);
		// An existing scenarioId is kept, so callers can choose their own.
		if (!scenario.isSetScenarioId()) {
			scenario.setScenarioId(id);
		}
		return update(collaborationName, knowledgeSpaceName, scenario);
	}

	private GJaxbGameScenario update(String collaborationName, String knowledgeSpaceName, GJaxbGameScenario scenario) throws Exception {
		// Without a mongoDBId there is no document to address, so nothing is sent.
		if (!scenario.isSetMongoDBId()) {
			throw new Exception("The game scenario to update has no mongoDBId: " + scenario.getName());
		}
		GJaxbUpdate update = new GJaxbUpdate();
		update.setCollection(GAME_SCENARIOS_COLLECTION);
		update.setId(scenario.getMongoDBId());
		// A fresh document is built from the whole scenario; the scenario object is returned
		// unchanged.
		update.setAny(json(document(collaborationName, knowledgeSpaceName, scenario)));
		client.update(update);
		return scenario;
	}

	/**
	 * Same lookup as findByScenarioId, but an unknown id becomes an exception, which callers
	 * report as a FaultMessage.
	 */
	private Stored existing(String scenarioId) throws Exception {
		Stored stored = findByScenarioId(scenarioId);
		if (stored == null) {
			throw new Exception("No game scenario has the id: " + scenarioId);
		}
		return stored;
	}

	@Override
	public GJaxbCreateGameScenarioResponse createGameScenario(GJaxbCreateGameScenario parameters) throws FaultMessage {
		try {
			// Validation runs before any write, so an invalid timeline stores nothing. insert then
			// always creates a new document and overwrites any mongoDBId the scenario carried.
			ScenarioTimelineValidator.validate(parameters.getGameScenario());
			GJaxbCreateGameScenarioResponse res = new GJaxbCreateGameScenarioResponse();
			res.setGameScenario(insert(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(), parameters.getGameScenario()));
			return res;
		} catch (Exception e) {
			// Logs with the stack trace, then hands the client only the message, with the cause
			// attached.
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbSaveGameScenarioResponse saveGameScenario(GJaxbSaveGameScenario parameters) throws FaultMessage {
		try {
			GJaxbGameScenario scenario = parameters.getGameScenario();
			ScenarioTimelineValidator.validate(scenario);
			GJaxbSaveGameScenarioResponse res = new GJaxbSaveGameScenarioResponse();
			// For example, mongoDBId "abc" rewrites document "abc", while no mongoDBId creates a
			// new document.
			if (scenario.isSetMongoDBId()) {
				res.setGameScenario(update(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(), scenario));
			} else {
				res.setGameScenario(insert(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(), scenario));
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUpdateGameScenarioResponse updateGameScenario(GJaxbUpdateGameScenario parameters) throws FaultMessage {
		try {
			// The timeline is checked first, so an invalid scenario is refused even when it also
			// lacks a mongoDBId. update then throws for a missing id.
			ScenarioTimelineValidator.validate(parameters.getGameScenario());
			GJaxbUpdateGameScenarioResponse res = new GJaxbUpdateGameScenarioResponse();
			res.setGameScenario(update(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(), parameters.getGameScenario()));
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetGameScenariosResponse getGameScenarios(GJaxbGetGameScenarios parameters) throws FaultMessage {
		try {
			GJaxbGetGameScenariosResponse res = new GJaxbGetGameScenariosResponse();
			// Scenarios are added in the order the storage query returns them. An empty knowledge
			// space gives an empty response, not a fault.
			for (Stored stored : query(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
				res.getGameScenario().add(stored.scenario());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetGameScenarioResponse getGameScenario(GJaxbGetGameScenario parameters) throws FaultMessage {
		try {
			GJaxbGet get = new GJaxbGet();
			get.setCollection(GAME_SCENARIOS_COLLECTION);
			// This id is the storage id (mongoDBId), not the scenarioId. When storage returns
			// nothing, the response has no scenario.
			get.setId(parameters.getId());
			Object result = client.get(get).getAny();
			GJaxbGetGameScenarioResponse res = new GJaxbGetGameScenarioResponse();
			if (result != null) {
				res.setGameScenario(read(result).scenario());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbFindGameScenarioByIdResponse findGameScenarioById(GJaxbFindGameScenarioById parameters) throws FaultMessage {
		try {
			GJaxbFindGameScenarioByIdResponse res = new GJaxbFindGameScenarioByIdResponse();
			Stored stored = findByScenarioId(parameters.getScenarioId());
			// An unknown scenarioId gives an empty response here, unlike the backup operations,
			// which fault.
			if (stored != null) {
				res.setGameScenario(stored.scenario());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbFindGameScenarioByNameResponse findGameScenarioByName(GJaxbFindGameScenarioByName parameters) throws FaultMessage {
		try {
			GJaxbFindGameScenarioByNameResponse res = new GJaxbFindGameScenarioByNameResponse();
			// All three fields must match. When several scenarios share the name, the first one
			// returned is used.
			List<Stored> found = query(new JSONObject().put("collaborationName", parameters.getCollaborationName())
					.put("knowledgeSpaceName", parameters.getKnowledgeSpaceName()).put("gameScenario.name", parameters.getName()));
			if (!found.isEmpty()) {
				res.setGameScenario(found.get(0).scenario());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * Removes by storage id and returns the removed scenario, or null when storage returns
	 * nothing.
	 */
	private GJaxbGameScenario remove(String id) throws Exception {
		GJaxbRemove remove = new GJaxbRemove();
		remove.setCollection(GAME_SCENARIOS_COLLECTION);
		remove.setId(id);
		Object result = client.remove(remove).getAny();
		if (result == null) {
			return null;
		}
		GJaxbGameScenario scenario = read(result).scenario();
		// a knowledge space no longer plays a scenario that is gone
		currentScenarios.values().removeIf(scenarioId -> scenarioId.equals(scenario.getScenarioId()));
		return scenario;
	}

	@Override
	public GJaxbDeleteGameScenarioResponse deleteGameScenario(GJaxbDeleteGameScenario parameters) throws FaultMessage {
		try {
			GJaxbDeleteGameScenarioResponse res = new GJaxbDeleteGameScenarioResponse();
			res.setGameScenario(remove(parameters.getId()));
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbDeleteGameScenariosResponse deleteGameScenarios(GJaxbDeleteGameScenarios parameters) throws FaultMessage {
		try {
			GJaxbDeleteGameScenariosResponse res = new GJaxbDeleteGameScenariosResponse();
			for (Stored stored : query(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
				// Each scenario is removed by its mongoDBId. A scenario that storage no longer
				// returns on removal is left out of the response.
				GJaxbGameScenario removed = remove(stored.scenario().getMongoDBId());
				if (removed != null) {
					res.getGameScenario().add(removed);
				}
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbExportGameScenariosResponse exportGameScenarios(GJaxbExportGameScenarios parameters) throws FaultMessage {
		try {
			JSONArray scenarios = new JSONArray();
			for (Stored stored : query(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
				// Each scenario is marshalled and only its inner object is kept. The result is
				// {"gameScenario":[...]}, and an empty knowledge space gives {"gameScenario":[]}.
				scenarios.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(stored.scenario(), false)).get("gameScenario"));
			}
			GJaxbExportGameScenariosResponse res = new GJaxbExportGameScenariosResponse();
			res.setJson(new JSONObject().put("gameScenario", scenarios).toString());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The mock endpoints of the scenario's backups, and a sensor controller model for the data
	 * source of each of its sensor controller backups, each with its selection.
	 */
	private static void fillBackups(GJaxbGameScenario scenario, List<GJaxbSensorControlerModel> sensorControlers, List<GJaxbMockEndpoint> mockEndpoints) {
		for (GJaxbSensorControlerBackup backup : scenario.getSensorControlerBackup()) {
			GJaxbSensorControlerModel model = new GJaxbSensorControlerModel();
			// The model's data source is always created, and left empty when the backup has none.
			model.setDataSource(new GJaxbSensorControlerModel.DataSource());
			if (backup.isSetDataSource()) {
				model.getDataSource().setId(backup.getDataSource().getId());
				model.getDataSource().setName(backup.getDataSource().getName());
			}
			// The gameScenarioId comes from the scenario, not from the backup.
			model.setGameScenarioId(scenario.getScenarioId());
			model.setSelected(backup.isSelected());
			sensorControlers.add(model);
		}
		for (GJaxbMockEndpointBackup backup : scenario.getMockEndpointBackup()) {
			// Backups without a mock endpoint are skipped.
			if (backup.isSetMockEndpoint()) {
				// The selected flag is written onto the endpoint object held by the scenario's
				// backup, and that same object is added to the list.
				backup.getMockEndpoint().setSelected(backup.isSelected());
				mockEndpoints.add(backup.getMockEndpoint());
			}
		}
	}

	@Override
	public GJaxbGetCurrentGameScenarioResponse getCurrentGameScenario(GJaxbGetCurrentGameScenario parameters) throws FaultMessage {
		try {
			GJaxbGetCurrentGameScenarioResponse res = new GJaxbGetCurrentGameScenarioResponse();
			String scenarioId = currentScenarios.get(key(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName()));
			// With no entry, or with a scenario deleted from storage since it was chosen, the
			// response has no scenario and no backups.
			Stored stored = scenarioId == null ? null : findByScenarioId(scenarioId);
			if (stored != null) {
				res.setGameScenario(stored.scenario());
				fillBackups(stored.scenario(), res.getSensorControlerModel(), res.getMockEndpoint());
			}
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbSetCurrentGameScenarioResponse setCurrentGameScenario(GJaxbSetCurrentGameScenario parameters) throws FaultMessage {
		try {
			// existing throws for an unknown id, so the map is left untouched in that case.
			Stored stored = existing(parameters.getGameScenarioId());
			// Overwrites any earlier choice for this knowledge space.
			currentScenarios.put(key(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName()), stored.scenario().getScenarioId());
			GJaxbSetCurrentGameScenarioResponse res = new GJaxbSetCurrentGameScenarioResponse();
			fillBackups(stored.scenario(), res.getSensorControlerModel(), res.getMockEndpoint());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The backup replaces the scenario's backup of the same mock endpoint (by goodId), else is
	 * added.
	 */
	@Override
	public GJaxbUpdateMockEndpointBackupResponse updateMockEndpointBackup(GJaxbUpdateMockEndpointBackup parameters) throws FaultMessage {
		try {
			Stored stored = existing(parameters.getGameScenarioId());
			GJaxbMockEndpointBackup backup = parameters.getMockEndpointBackup();
			// The backup is bound to the found scenario's scenarioId, whatever gameScenarioId it
			// arrived with.
			backup.setGameScenarioId(stored.scenario().getScenarioId());
			// A null goodId matches no backup below, so the backup is simply appended.
			String goodId = backup.isSetMockEndpoint() ? backup.getMockEndpoint().getGoodId() : null;
			// Removal runs before the add so the new backup is not removed itself. For example,
			// with backups for goods A and B, a new one for A leaves B followed by the new A.
			stored.scenario().getMockEndpointBackup()
					.removeIf(other -> other.isSetMockEndpoint() && goodId != null && goodId.equals(other.getMockEndpoint().getGoodId()));
			stored.scenario().getMockEndpointBackup().add(backup);
			// Stored under the names read from storage, not taken from the request. The timeline
			// is not validated again here.
			update(stored.collaborationName(), stored.knowledgeSpaceName(), stored.scenario());
			return new GJaxbUpdateMockEndpointBackupResponse();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The backup replaces the scenario's backup of the same data source (by id), else is added.
	 */
	@Override
	public GJaxbUpdateSensorControlerBackupResponse updateSensorControlerBackup(GJaxbUpdateSensorControlerBackup parameters) throws FaultMessage {
		try {
			Stored stored = existing(parameters.getGameScenarioId());
			GJaxbSensorControlerBackup backup = parameters.getSensorControlerBackup();
			backup.setGameScenarioId(stored.scenario().getScenarioId());
			// A null data source id matches no backup below, so the backup is simply appended.
			String dataSourceId = backup.isSetDataSource() ? backup.getDataSource().getId() : null;
			// Removal runs before the add, as in updateMockEndpointBackup. A backup for data
			// source "d1" replaces the one stored for "d1".
			stored.scenario().getSensorControlerBackup()
					.removeIf(other -> other.isSetDataSource() && dataSourceId != null && dataSourceId.equals(other.getDataSource().getId()));
			stored.scenario().getSensorControlerBackup().add(backup);
			// Rewrites the whole scenario document under its stored names.
			update(stored.collaborationName(), stored.knowledgeSpaceName(), stored.scenario());
			return new GJaxbUpdateSensorControlerBackupResponse();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FaultMessage(e.getMessage(), e);
		}
	}
}
