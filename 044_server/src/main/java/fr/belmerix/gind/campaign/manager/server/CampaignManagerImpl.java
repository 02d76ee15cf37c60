/*
 * Serves the campaign manager web service: campaigns and scenarios are stored as MongoDB documents
 * whose payload sits under a "campaign" or "scenario" key, and are converted to and from JAXB
 * objects through JSON. Lifecycle calls (start, pause, stop, delete, play) look up a runner by the
 * "runner" parameter and delegate execution to it. startCampaign turns each process of a campaign
 * into one or more variants, per data granularity and per selected impedance range strategy, zips
 * each with its resources and deploys it through the dispatcher, recording the deployment on the
 * runner under a tag. playScenario later finds a deployment by that tag, or deploys one. Status
 * changes are published asynchronously on notification topics, using a per-topic subscriber cache
 * that startCampaign empties before each run.
 */
package fr.belmerix.gind.campaign.manager.server;

import com.mongodb.client.MongoClient;
import com.mongodb.client.AggregateIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

import fr.belmerix.gind.campaign.manager.server.dispatch.DispatcherManager;
import fr.belmerix.gind.campaign.manager.server.util.CampaignEventHelper;
import fr.belmerix.gind.campaign.manager.server.util.ParamHelper;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbAddScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioById;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByIdResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByName;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByNameResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenarios;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenariosResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbParam;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenario;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenario;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenario;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenarioResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbDataGranularity;
import fr.belmerix.gind.campaignManager.data.GJaxbDataProperty;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbExpression;
import fr.belmerix.gind.campaignManager.data.GJaxbFunction;
import fr.belmerix.gind.campaignManager.data.GJaxbFunctions;
import fr.belmerix.gind.campaignManager.data.GJaxbGranularity;
import fr.belmerix.gind.campaignManager.data.GJaxbGranularityType;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedanceComparison;
import fr.belmerix.gind.campaignManager.data.GJaxbInputRequest;
import fr.belmerix.gind.campaignManager.data.GJaxbOperatorType;
import fr.belmerix.gind.campaignManager.data.GJaxbOrganization;
import fr.belmerix.gind.campaignManager.data.GJaxbOrganizations;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceGranularity;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.GJaxbResourcesOrResourceCategories;
import fr.belmerix.gind.campaignManager.data.GJaxbRscOrRscCategory;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.campaignManager.data.GJaxbTimeGranularityType;
import fr.belmerix.gind.campaignManager.data.ObjectFactory;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.Consumer;
import fr.belmerix.gind.eventcommonsdata.GJaxbCampaignStatusType;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbCampaignStatusEvent;
import fr.belmerix.gind.eventtype.GJaxbScenarioStatusEvent;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.plugin.AbstractImpedancePlugin;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.impedances.plugin.ImpedancesRangeStrategyPluginManager;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPosition;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.storage.mongodb.StorageImpl;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.weltavo.emac.campaignmanager.CampaignFault;
import fr.weltavo.emac.campaignmanager.CampaignManagerItf;
import fr.weltavo.emac.campaignmanager.FindScenarioByIdFault;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import jakarta.jws.WebService;
import javax.xml.namespace.QName;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Stateful service object: it holds one Mongo client and database, one governance client and the
 * runner registry for its whole life. Every lookup by campaign or scenario id assumes that the
 * stored "campaign.id" or "scenario.id" equals the hex form of the document _id, as createCampaign
 * and addScenario write it.
 */
@WebService(serviceName = "campaignManager", portName = "campaignManagerSOAP", targetNamespace = "http://www.emac.weltavo.fr/campaignManager", wsdlLocation = "wsdl/campaignManager.wsdl", endpointInterface = "fr.weltavo.emac.campaignmanager.CampaignManagerItf")
public class CampaignManagerImpl implements CampaignManagerItf {
	private static final Logger LOG = LoggerFactory.getLogger(CampaignManagerImpl.class.getName());

	static {
		try {
			// Register the campaign manager object factory for JSON marshalling.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e) {
			// A failed registration becomes an unchecked exception inside the static initializer,
			// so the class fails to initialize and no instance can be created.
			throw new RuntimeException(e);
		}
	}
	/**
	 * Collection names stay protected and non-final, so a subclass can point the same logic at
	 * other collections.
	 */
	protected String campaignCollection = "testCampaign";
	protected String scenarioCollection = "scenarioCampaign";	
	/**
	 * Registry of campaign runners, built in the constructor with a reference back to this
	 * manager.
	 */
	private CampaignRunners runners = null;
	private Map<String, Object> context = null;
	private MongoClient client = null;
	private MongoDatabase db = null;
	private CoreGovClient coreClient=null;
	private CampaignManagerSubscriber producer = null;
	/**
	 * Subscribers per topic, filled lazily by getNotifConsumersEpr and emptied at each
	 * startCampaign. The map is synchronized for single calls; the notify methods also lock on the
	 * notifier around the check-and-fill.
	 */
	private Map<QName, List<Consumer>> notifConsumersEpr = Collections.synchronizedMap(new HashMap<QName, List<Consumer>>());
	private ImpedancesPluginManager impedanceManager = null;
	private ImpedancesRangeStrategyPluginManager impedanceStrategyManager = null;
	private DispatcherManager dispatcher = null;

	
	/**
	 * The context must hold "mongodb-database-name" and "governance", plus whatever
	 * StorageImpl.createMongoClient reads; "workflowEngine" is read later, when undeploying.
	 * context and producer are assigned before the runners and dispatcher are built, so the
	 * manager passed to CampaignRunners already has them set.
	 */
	public CampaignManagerImpl(Map<String, Object> context, CampaignManagerSubscriber campaignManagerSubscriber) throws Exception {
		this.client = StorageImpl.createMongoClient(context);
		String database_name = (String) context.get("mongodb-database-name");
		this.db = client.getDatabase(database_name);
		// only the "/gov" path segment changes, e.g. a path ending in "/gov" then ends in
		// "/gov_core".
		coreClient = new CoreGovClient(context.get("governance").toString().replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		impedanceManager = new ImpedancesPluginManager();
		impedanceStrategyManager = new ImpedancesRangeStrategyPluginManager();
		this.context = context;
		this.producer = campaignManagerSubscriber;
		this.runners = new CampaignRunners(this);
		this.dispatcher = new DispatcherManager(context);
	}
	
	public Map<String, Object> getContext() {
		return context;
	}
	
	public DispatcherManager getDispatcher() {
		return dispatcher;
	}
	
	@Override
	public GJaxbGetCampaignResponse getCampaign(GJaxbGetCampaign parameters) throws CampaignFault {

		LOG.debug("Executing operation getCampaign");
		try {
			GJaxbGetCampaignResponse _return = new GJaxbGetCampaignResponse();
			MongoCursor<Document> it = this.db.getCollection(campaignCollection).find(new Document("campaign.id", parameters.getCampaignId())).iterator();

			while (it.hasNext()) {
				Document doc = it.next();
				String campaignString = doc.get("campaign", Document.class).toJson();
				// The subdocument is wrapped as {"campaign": ...} because the JSON unmarshaller
				// expects the root element name as the outer key, the same shape
				// marshallAnyElement produces.
				GJaxbCampaign campaign = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"campaign\" : " + campaignString + " }", GJaxbCampaign.class);
				_return.setCampaign(campaign);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetAllCampaignsWithoutResourcesResponse getAllCampaignsWithoutResources(GJaxbGetAllCampaignsWithoutResources parameters) throws CampaignFault {
		try {
			GJaxbGetAllCampaignsWithoutResourcesResponse _return = new GJaxbGetAllCampaignsWithoutResourcesResponse();
			MongoCollection<Document> collection = this.db.getCollection(campaignCollection);

			MongoCursor<Document> it = collection.find().projection(new Document("campaign.resource", 0)).iterator();
			while (it.hasNext()) {
				Document doc = it.next();
				String campaignString = doc.get("campaign", Document.class).toJson();
				GJaxbCampaign campaign = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"campaign\" : " + campaignString + " }", GJaxbCampaign.class);
				_return.getCampaign().add(campaign);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbAddScenarioResponse addScenario(GJaxbAddScenario parameters) throws CampaignFault {
		LOG.debug("Executing operation addScenario");
		try {
			// A blank or null id is filled with a random UUID so the marshalled document carries
			// an id when it is inserted; this UUID is also written into the caller's scenario
			// object.
			if(parameters.getScenario().getId() == null || parameters.getScenario().getId().trim().isEmpty()) {
				parameters.getScenario().setId(UUID.randomUUID().toString());
			}
			GJaxbAddScenarioResponse _return = new GJaxbAddScenarioResponse();
			// The marshalled JSON has "scenario" as its root key, which is why every field path
			// used elsewhere starts with "scenario.".
			Document doc = Document.parse(JSONJAXBContext.getInstance().marshallAnyElement(parameters.getScenario()));

			this.db.getCollection(scenarioCollection).insertOne(doc);
			// insertOne adds an ObjectId _id to the Document when none is present, so it can be
			// read back right after the insert.
			String id = doc.get("_id").toString();
			// The stored scenario.id is overwritten with the document _id in hex. Lookups by
			// scenario.id and updateScenario, which filters on _id, both rely on that value. The
			// response returns this _id.
			this.db.getCollection(scenarioCollection).updateOne(Filters.eq("_id", new ObjectId(id)), Updates.set("scenario.id", id));
			_return.setScenarioId(id);
			return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUpdateScenarioResponse updateScenario(GJaxbUpdateScenario parameters) throws CampaignFault {
		LOG.debug("Executing operation addScenario");
		try {
			GJaxbUpdateScenarioResponse _return = new GJaxbUpdateScenarioResponse();
			for (GJaxbUpdateScenario.Set set : parameters.getSet()) {
				// A name with a bracket, e.g. "scenario.impedance[2]", is cut to
				// "scenario.impedance" and the value is added with $addToSet: the index is ignored
				// and the value is appended only when no equal element is already in the array.
				// Other names are plain $set on the dotted path.
				if (set.getName().contains("[")) {
					String name = set.getName().substring(0, set.getName().indexOf("["));
					this.db.getCollection(scenarioCollection).updateOne(Filters.eq("_id", new ObjectId(parameters.getScenarioId())), Updates.addToSet(name, set.getValue()));
				} else {
					this.db.getCollection(scenarioCollection).updateOne(Filters.eq("_id", new ObjectId(parameters.getScenarioId())), Updates.set(set.getName(), set.getValue()));
				}
			}
			return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetCampaignsWithoutResourcesByUserResponse getCampaignsWithoutResourcesByUser(GJaxbGetCampaignsWithoutResourcesByUser parameters) throws CampaignFault {
		try {
			GJaxbGetCampaignsWithoutResourcesByUserResponse _return = new GJaxbGetCampaignsWithoutResourcesByUserResponse();
			MongoCollection<Document> collection = this.db.getCollection(campaignCollection);

			MongoCursor<Document> it = collection.find(new Document("campaign.userId", parameters.getUserId())).projection(new Document("campaign.resource", 0)).iterator();
			while (it.hasNext()) {
				Document doc = it.next();
				String campaignString = doc.get("campaign", Document.class).toJson();
				GJaxbCampaign campaign = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"campaign\" : " + campaignString + " }", GJaxbCampaign.class);
				_return.getCampaign().add(campaign);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Writes back a whole campaign object: it marshals the campaign, takes its "campaign" JSON
	 * object, turns each top-level field into a "campaign.<key>" Set and runs the service
	 * updateCampaign. campaign.getId() must therefore already be the hex _id of its document.
	 */
	public void updateCampaign(GJaxbCampaign campaign) throws CampaignFault {
		GJaxbUpdateCampaign parameters = new GJaxbUpdateCampaign();
		parameters.setCampaignId(campaign.getId());
		try {
			JSONObject json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(campaign)).getJSONObject("campaign");
			String path = "campaign.";
			createSetForUpdateCampaign(parameters, json, path);
			updateCampaign(parameters);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Only the top-level keys are turned into Sets; nested objects are written whole as
	 * subdocuments. Example: {"status":"RUNNING","experimentalPlan":{...}} with path "campaign."
	 * gives a $set of "campaign.status" to "RUNNING" and a $set of "campaign.experimentalPlan" to
	 * the parsed subdocument.
	 */
	private void createSetForUpdateCampaign(GJaxbUpdateCampaign parameters, JSONObject json, String path) throws Exception {
		for (String key : json.keySet()) {
			// Arrays (such as resources and scenarios) are not updated
			if (!(json.get(key) instanceof JSONArray)) {
				GJaxbUpdateCampaign.Set set = new GJaxbUpdateCampaign.Set();
				set.setName(path + key);
				if (json.get(key) instanceof AbstractJaxbObject) {
					set.setValue(Document.parse(JSONJAXBContext.getInstance().marshallAnyElement(json.get(key))));
				} else if (json.get(key) instanceof JSONObject) {
					// A nested JSON object is parsed into a BSON Document so Mongo stores a
					// subdocument instead of its JSON text.
					set.setValue(Document.parse(json.get(key).toString()));
				} else {
					set.setValue(json.get(key));
				}
				parameters.getSet().add(set);
			}
		}
	}

	/**
	 * Unlike the campaign version, arrays are not skipped: each element becomes its own Set named
	 * "<path><key>[i]", which updateScenario turns into an $addToSet on the array. Example: an
	 * impedance array of two objects gives "scenario.impedance[0]" and "scenario.impedance[1]".
	 * Every array element must be a JSON object, or getJSONObject throws.
	 */
	private void createSetForUpdateScenario(GJaxbUpdateScenario parameters, JSONObject json, String path) throws Exception {
		for (String key : json.keySet()) {
			if (json.get(key) instanceof AbstractJaxbObject) {
				GJaxbUpdateScenario.Set set = new GJaxbUpdateScenario.Set();
				set.setName(path + key);
				set.setValue(Document.parse(JSONJAXBContext.getInstance().marshallAnyElement(json.get(key))));
				parameters.getSet().add(set);
			} else if (json.get(key) instanceof JSONObject) {
				GJaxbUpdateScenario.Set set = new GJaxbUpdateScenario.Set();
				set.setName(path + key);
				set.setValue(Document.parse(json.get(key).toString()));
				parameters.getSet().add(set);
			} else if (json.get(key) instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) json.get(key)).length(); i++) {
					GJaxbUpdateScenario.Set set = new GJaxbUpdateScenario.Set();
					set.setName(path + key + "[" + i + "]");
					set.setValue(Document.parse(((JSONArray) json.get(key)).getJSONObject(i).toString()));
					parameters.getSet().add(set);
				}
			} else {
				GJaxbUpdateScenario.Set set = new GJaxbUpdateScenario.Set();
				set.setName(path + key);
				set.setValue(json.get(key));
				parameters.getSet().add(set);
			}
		}
	}

	@Override
	public GJaxbUpdateCampaignResponse updateCampaign(GJaxbUpdateCampaign parameters) throws CampaignFault {
		LOG.debug("Executing operation updateCampaign");
		try {
			GJaxbUpdateCampaignResponse _return = new GJaxbUpdateCampaignResponse();
			for (GJaxbUpdateCampaign.Set set : parameters.getSet()) {
				if (set.getName().contains("[")) {
					String name = set.getName().substring(0, set.getName().indexOf("["));
					this.db.getCollection(campaignCollection).updateOne(Filters.eq("_id", new ObjectId(parameters.getCampaignId())), Updates.addToSet(name, set.getValue()));
				} else {
					this.db.getCollection(campaignCollection).updateOne(Filters.eq("_id", new ObjectId(parameters.getCampaignId())), Updates.set(set.getName(), set.getValue()));
				}
			}
			return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbRemoveScenarioResponse removeScenario(GJaxbRemoveScenario parameters) throws CampaignFault {
		LOG.debug("Executing operation addScenario");

		LOG.debug("Executing operation removeTask");
		try {
			GJaxbRemoveScenarioResponse _return = new GJaxbRemoveScenarioResponse();
			Document doc = this.db.getCollection(scenarioCollection).findOneAndDelete(new Document("scenario.id", parameters.getScenarioId()));
			String scenarioString = doc.get("scenario", Document.class).toJson();
			GJaxbScenario scenario = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"scenario\" : " + scenarioString + " }", GJaxbScenario.class);
			_return.setScenarioId(scenario.getId());
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbCreateCampaignResponse createCampaign(GJaxbCreateCampaign parameters) throws CampaignFault {
		LOG.debug("Executing operation createCampaign");
		try {
			GJaxbCreateCampaignResponse _return = new GJaxbCreateCampaignResponse();
			Document doc = Document.parse(JSONJAXBContext.getInstance().marshallAnyElement(parameters.getCampaign()));
			this.db.getCollection(campaignCollection).insertOne(doc);
			String id = doc.get("_id").toString();
			GJaxbUpdateCampaign parametersUpdate = new GJaxbUpdateCampaign();
			// The id has to be set before updateCampaign, because that update filters on _id using
			// campaign.getId().
			parameters.getCampaign().setId(id);
			updateCampaign(parameters.getCampaign());
			notifyOnCampaignStatusTopic(CampaignEventHelper.createCampaignStatusEvent(id, GJaxbCampaignStatusType.INITIALIZED,
					CampaignEventHelper.createCampaignFirstInformation(parameters.getCampaign().getCreatedAt(), parameters.getCampaign().getStartedAt(), parameters.getCampaign().getEndedAt(),
							parameters.getCampaign().getNumberOfScenario(), parameters.getCampaign().getNumberOfScenarioAchieved(), parameters.getCampaign().getNumberOfSuccessfulScenario(),
							parameters.getCampaign().getNumberOfFailureScenario())));
			_return.setCampaignId(id);
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbFindScenariosByImpedancesResponse findScenariosByImpedances(GJaxbFindScenariosByImpedances parameters) throws CampaignFault {
		try {
			GJaxbFindScenariosByImpedancesResponse _return = new GJaxbFindScenariosByImpedancesResponse();
			MongoCollection<Document> collection = this.db.getCollection(scenarioCollection);
			List<Document> commands = new ArrayList<Document>();

			// Add campaignId
			commands.add(new Document("$match", new Document("scenario.campaignId", parameters.getCampaignId())));
			analyzeExpression(parameters.getExp(), commands);

			if (parameters.getLimit() > 0) {
				commands.add(new Document("$limit", parameters.getLimit()));
			}
			AggregateIterable<Document> output = collection.aggregate(commands);
			for (MongoCursor<Document> cursor = output.iterator(); cursor.hasNext();) {
				Document doc = cursor.next();
				String scenarioString = doc.get("scenario", Document.class).toJson();
				GJaxbScenario scenario = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"scenario\" : " + scenarioString + " }", GJaxbScenario.class);
				minimizeScenario(scenario, parameters.isWithMessages(), parameters.isWithResources());
				_return.getScenario().add(scenario);
			}
			return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}
	
	/**
	 * Mutates the given scenario in place. Without messages, the input and output messages are set
	 * to null; without resources, processToDeploy is set to null, which also drops the process
	 * content.
	 */
	public static void minimizeScenario(GJaxbScenario scenario, boolean withMessages, boolean withResources) {
		if (!withMessages) {
			scenario.setInputMessage(null);
			scenario.setOutputMessage(null);
		}
		if (!withResources) {
			scenario.setProcessToDeploy(null);
		}
	}

	/**
	 * Walks the expression tree recursively: a null expression adds nothing; an AND expression
	 * appends its left and then its right stages, and consecutive $match stages act as a logical
	 * AND; any other form throws. Each comparison becomes a $match on "scenario.impedance" with
	 * $elemMatch, so the name and every value bound must hold on the same array element.
	 */
	private void analyzeExpression(GJaxbExpression exp, List<Document> commands) throws Exception {
		if (exp != null) {
			if (exp.getImpedanceComparison() != null) {
				GJaxbImpedanceComparison impedanceComparison = exp.getImpedanceComparison();
				String impedanceName = impedanceComparison.getImpedanceName();
				String valueType = null;
				// The impedance plugin's meta model type chooses both the stored field
				// (value.valueDouble or value.valueInt) and how each operand string is parsed.
				// Example: "cost", DOUBLE, GT "10" and LTE "20" gives {"scenario.impedance":
				// {$elemMatch: {name: "cost", "value.valueDouble": {$gt: 10.0, $lte: 20.0}}}}.
				AbstractImpedancePlugin imp = impedanceManager.getMetaImpedances().get(impedanceName);
				Document impedanceDoc = new Document("name", impedanceName);

				Map<String, Object> jsonMap = new HashMap<>();
				for (GJaxbImpedanceComparison.Operation op : exp.getImpedanceComparison().getOperation()) {
					Object value = null;
					if (GJaxbImpedanceType.DOUBLE.equals(imp.getMetaImpedanceModel().getType())) {
						valueType = "value.valueDouble";
						value = Double.parseDouble(op.getValue());
					} else if (GJaxbImpedanceType.INTEGER.equals(imp.getMetaImpedanceModel().getType())) {
						valueType = "value.valueInt";
						value = Integer.parseInt(op.getValue());
					}

					String operator = null;
					if (GJaxbOperatorType.EQ.equals(op.getOperator())) {
						operator = "$eq";
					} else if (GJaxbOperatorType.GT.equals(op.getOperator())) {
						operator = "$gt";
					} else if (GJaxbOperatorType.GTE.equals(op.getOperator())) {
						operator = "$gte";
					} else if (GJaxbOperatorType.LT.equals(op.getOperator())) {
						operator = "$lt";
					} else if (GJaxbOperatorType.LTE.equals(op.getOperator())) {
						operator = "$lte";
					}
					// Operators are map keys, so two operations with the same operator keep only
					// the later value.
					jsonMap.put(operator, value);
				}
				impedanceDoc.append(valueType, new Document(jsonMap));

				// $elemMatch ties the name and the value test to one element; without it, one
				// impedance could match the name and another the range.
				Document elmtMatch = new Document("$elemMatch", impedanceDoc);
				Document ImpedanceParent = new Document("scenario.impedance", elmtMatch);
				commands.add(new Document("$match", ImpedanceParent));
			} else if (exp.getAndExp() != null) {
				analyzeExpression(exp.getAndExp().getExpLeft(), commands);
				analyzeExpression(exp.getAndExp().getExpRight(), commands);
			} else {
				throw new Exception("Not implemented for now!!!");
			}
		}
	}

	@Override
	public GJaxbDeleteCampaignResponse deleteCampaign(GJaxbDeleteCampaign parameters) throws CampaignFault {
		
		LOG.debug("Executing operation removeTask");
		try {
			GJaxbDeleteCampaignResponse _return = new GJaxbDeleteCampaignResponse();
			Document doc = this.db.getCollection(campaignCollection).findOneAndDelete(new Document("campaign.id", parameters.getCampaignId()));
			String campaignString = doc.get("campaign", Document.class).toJson();
			GJaxbCampaign campaign = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"campaign\" : " + campaignString + " }", GJaxbCampaign.class);
			_return.setCampaign(campaign);
			ExecutorService service = Executors.newSingleThreadExecutor();
			service.execute(new Runnable() {

				@Override
				public void run() {
					try {
						GJaxbParam runnerP = ParamHelper.findParam("runner", parameters.getParam());
						if (runnerP != null) {
							AbstractCampaignRunner runner = runners.getRunner(runnerP.getValue());
							if (runner != null) {
								runner.deleteCampaign(parameters.getCampaignId());
								// Undeploys every deployment that
								// deployProcessFromResourceCampaign recorded under this campaign
								// id and that holds a deploy result.
								for(CampaignProcessDeployer cpd : runner.getProcessBySpecificTagByCampaignId().get(parameters.getCampaignId()).values()) {
									if (cpd.getDeployResult() != null) {
										undeployProcessFromResourceCampaign(cpd.getDeployResult());
									}
								}
								
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						LOG.error(e.getMessage(), e);
					}
					
				}
			});
			// shutdown lets the submitted task run to its end while the executor accepts nothing
			// new, so the thread ends by itself.
			service.shutdown();
			return _return;

		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbStartCampaignResponse startCampaign(GJaxbStartCampaign parameters) throws CampaignFault {
		GJaxbStartCampaignResponse res = new GJaxbStartCampaignResponse();
		try {
			GJaxbParam runnerP = ParamHelper.findParam("runner", parameters.getParam());
			if (runnerP == null) {
				throw new Exception("Impossible to find runner in parameters!!!");
			}
			AbstractCampaignRunner runner = runners.getRunner(runnerP.getValue());
			if (runner == null) {
				throw new Exception("Impossible to find runner corresponding to '" + runnerP.getValue() + "' in SPI!!!");
			}

			boolean restartOnFailure = false;
			GJaxbParam restartOnFailureP = ParamHelper.findParam("restartOnFailure", parameters.getParam());
			if (restartOnFailureP != null) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other value,
				// e.g. "yes", gives false.
				restartOnFailure = Boolean.valueOf(restartOnFailureP.getValue());
			}

			GJaxbStatusType status = runner.getStatusType(parameters.getCampaignId());
			GJaxbCampaign campaign = null;
			// When the runner knows nothing of the campaign, or it is STOPPED or ENDED, the stored
			// campaign is reset (scenarios and statistics removed, counters zeroed) and the runner
			// queue is cleared, so the run starts afresh. A PAUSED campaign prefers the runner's
			// in-memory copy and falls back to the database; any other status reads the database.
			if (status == null || (status != null && (status == GJaxbStatusType.STOPPED || status == GJaxbStatusType.ENDED))) {
				GJaxbResetCampaign reset = new GJaxbResetCampaign();
				reset.setCampaignId(parameters.getCampaignId());
				campaign = resetCampaign(reset).getCampaign();
				runner.clearQueue(parameters.getCampaignId());
			} else {
				if (status == GJaxbStatusType.PAUSED) {
					campaign = runner.getCampaignByCampaignId().get(parameters.getCampaignId());
					if (campaign == null) {
						GJaxbGetCampaign req = new GJaxbGetCampaign();
						req.setCampaignId(parameters.getCampaignId());
						campaign = getCampaign(req).getCampaign();
					}
				} else {
					GJaxbGetCampaign req = new GJaxbGetCampaign();
					req.setCampaignId(parameters.getCampaignId());
					campaign = getCampaign(req).getCampaign();
				}
			}
			GJaxbDeployResult deployResult = null;
			// Deployment happens only for a campaign the runner has no status for, an INITIALIZED
			// one, or when restartOnFailure is true. Restarting a STOPPED or ENDED campaign
			// without it resets the data but makes no new deployment here.
			if (status == null || status == GJaxbStatusType.INITIALIZED || restartOnFailure) {
				for (GJaxbProcessToDeploy processToDeploy : campaign.getProcessToDeploy()) {
					String content = processToDeploy.getProcess().getContent();
					// The content is taken between the first "<![CDATA[" and the last "]]>".
					// Example: "<![CDATA[<model/>]]>" becomes "<model/>".
					content = content.substring(content.indexOf("<![CDATA[") + "<![CDATA[".length(), content.lastIndexOf("]]>"));
					org.w3c.dom.Document xmlContent = DOMUtil.getInstance().parse(new ByteArrayInputStream(content.getBytes()));
					GJaxbGenericModel process = XMLJAXBContext.getInstance().unmarshallDocument(xmlContent, GJaxbGenericModel.class);
					//Check if a granularity time was provided to manage several processes
					if( campaign.getExperimentalPlan().getGranularity() != null && 
							!GJaxbTimeGranularityType.NONE.equals(campaign.getExperimentalPlan().getGranularity().getSelectedTimeGranularity())) {
						// A time granularity without any data granularity entry aborts the whole
						// start.
						if(campaign.getExperimentalPlan().getGranularity().getInputData().getDataGranularity().isEmpty()) {
							throw new Exception("No granularity set in input data !!!");
						}
						for(GJaxbDataGranularity granularity : campaign.getExperimentalPlan().getGranularity().getInputData().getDataGranularity()) {
							String gr = granularity.getGranularity();
							// One process variant per data granularity: createProcessByGranularity
							// returns a renamed copy of the process and of its resources, with the
							// values set for that granularity.
							Map.Entry<GJaxbGenericModel, List<GJaxbResourceType>> granularityProcess = createProcessByGranularity(process, processToDeploy.getOtherResources(), gr, campaign.getExperimentalPlan().getGranularity());
							//Check if we have impedance strategies
							if (campaign.getExperimentalPlan().getSelectedImpedanceRangeStrategies().stream().filter(imp -> imp.isSelected()).count() == 0) {
								// The clone keeps the input requests and resources of one
								// granularity from piling up on the shared processToDeploy. Each
								// PossibleDataProperties becomes one input request named after it,
								// holding one element per data property in the DefaultProcess
								// namespace. Example: name "qty", value "5" gives <qty>5</qty>.
								GJaxbProcessToDeploy newProcessToDeploy = (GJaxbProcessToDeploy) processToDeploy.clone();
								for(GJaxbDataGranularity.PossibleDataProperties pdp : granularity.getPossibleDataProperties()) {
									GJaxbInputRequest req = new GJaxbInputRequest();
									req.setName(pdp.getName());
									for(GJaxbDataProperty input : pdp.getDataProperty()) {
										String inputDataName = input.getName();
										String inputDataValue = input.getValue();
										org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
										Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
										elmt.setTextContent(inputDataValue);
										doc.appendChild(elmt);
										req.getAny().add(elmt);
									}
									newProcessToDeploy.getInputRequest().add(req);
								}
								newProcessToDeploy.getOtherResources().clear();
								newProcessToDeploy.getOtherResources().addAll(granularityProcess.getValue());
								newProcessToDeploy.setGranularity(gr);
								// The granularity is passed as the specific tag, so the process
								// id, the archive name and the runner's record all get the suffix
								// "_<gr>".
								deployResult = deployProcessFromResourceCampaign(runner, granularityProcess.getKey(), campaign, newProcessToDeploy, gr, parameters.getParam());
							//If there is a strategy, apply it on each granularity
							} else {
								// A temporary "impedanceStrategySelected" parameter is appended to
								// the request parameters so it reaches the deployment properties;
								// its value is changed for each selected strategy, and it is
								// removed by identity once the loop is done.
								GJaxbParam stratParam = new GJaxbParam();
								parameters.getParam().add(stratParam);
								for (GJaxbExperimentalPlan.SelectedImpedanceRangeStrategies strat : campaign.getExperimentalPlan().getSelectedImpedanceRangeStrategies()) {
									if (strat.isSelected()) {
										stratParam.setName("impedanceStrategySelected");
										stratParam.setValue(strat.getName());
										// The strategy generates several models from the
										// granularity variant; each is deployed under the tag
										// "<strategy>_<gr>", the same form playScenario builds
										// from a scenario's strategy and granularity.
										List<GJaxbGenericModel> newProcesses = impedanceStrategyManager.getRangeStrategies().get(strat.getName()).generateModels(granularityProcess.getKey());
										for (GJaxbGenericModel newProcess : newProcesses) {
											GJaxbProcessToDeploy newProcessToDeploy = (GJaxbProcessToDeploy) processToDeploy.clone();
											for(GJaxbDataGranularity.PossibleDataProperties pdp : granularity.getPossibleDataProperties()) {
												GJaxbInputRequest req = new GJaxbInputRequest();
												req.setName(pdp.getName());
												for(GJaxbDataProperty input : pdp.getDataProperty()) {
													String inputDataName = input.getName();
													String inputDataValue = input.getValue();
													org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
													Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
													elmt.setTextContent(inputDataValue);
													doc.appendChild(elmt);
													req.getAny().add(elmt);
												}
												newProcessToDeploy.getInputRequest().add(req);
											}
											newProcessToDeploy.getOtherResources().clear();
											newProcessToDeploy.getOtherResources().addAll(granularityProcess.getValue());
											newProcessToDeploy.setGranularity(gr);
											newProcessToDeploy.setStrategyName(strat.getName());
											// Each deployment is recorded on the runner under its
											// own tag; deployResult keeps only the latest one.
											deployResult = deployProcessFromResourceCampaign(runner, newProcess, campaign, newProcessToDeploy, strat.getName() + "_" + gr, parameters.getParam());
										}
									}
								}
								parameters.getParam().removeIf(p -> p == stratParam);
							}
						}	
					} else {
						// Without a granularity, an input request is built only when none is set
						// yet, and it is added to the campaign's own processToDeploy rather than
						// to a clone. Each start event's "Input Properties" JSON array adds one
						// element per entry. Example: [{"name":"qty","defaultValue":"5"}] gives
						// <qty>5</qty>.
						if(!processToDeploy.isSetInputRequest()) {
							
							GJaxbInputRequest req = new GJaxbInputRequest();
							//Build the input request from the input properties of the start events
							GenericModelManager mm = new GenericModelManager(process);
							List<GJaxbNode> startEvents = mm.getNodesByRoles("startEvent");
							for (GJaxbNode startEvent : startEvents) {
								GJaxbProperty prop = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty());
								if (prop != null && prop.getValue() != null) {
									// The property must be a JSON array of objects with "name" and
									// "defaultValue"; a missing key makes get throw and aborts the
									// start.
									JSONArray params = new JSONArray(prop.getValue());
									for (int i = 0; i < params.length(); i++) {
										JSONObject param = params.getJSONObject(i);
										String inputDataName = param.get("name").toString();
										String inputDataValue = param.get("defaultValue").toString();
										org.w3c.dom.Document doc = DOMUtil.getInstance().newDocument();
										Element elmt = doc.createElementNS("http://www.emac.weltavo.fr/DefaultProcess/", inputDataName);
										elmt.setTextContent(inputDataValue);
										doc.appendChild(elmt);
										req.getAny().add(elmt);
									}
								}
							}
							processToDeploy.getInputRequest().add(req);
						}
						if(campaign.getExperimentalPlan().getSelectedImpedanceRangeStrategies().stream().filter(imp -> imp.isSelected()).count() == 0) {
							// With no selected strategy there is one deployment, with no tag, so
							// the process id keeps its plain form.
							deployResult = deployProcessFromResourceCampaign(runner, process, campaign, processToDeploy, null, parameters.getParam());
						} else {
							GJaxbParam stratParam = new GJaxbParam();
							parameters.getParam().add(stratParam);
							for (GJaxbExperimentalPlan.SelectedImpedanceRangeStrategies strat : campaign.getExperimentalPlan().getSelectedImpedanceRangeStrategies()) {
								if (strat.isSelected()) {
									stratParam.setName("impedanceStrategySelected");
									stratParam.setValue(strat.getName());
									List<GJaxbGenericModel> newProcesses = impedanceStrategyManager.getRangeStrategies().get(strat.getName()).generateModels(process);
									// Resources that are generic models are expanded with the same strategy,
									// so that each generated process is deployed with its matching resources.
									List<GJaxbResourceType> standardResources = new ArrayList<GJaxbResourceType>();
									List<List<GJaxbResourceType>> newOtherResources = new ArrayList<List<GJaxbResourceType>>();

									// Each resource is tried as a generic model. A model is
									// expanded with the same strategy into one variant per
									// generated model; a resource that does not parse is kept
									// unchanged and shared by every variant.
									for (GJaxbResourceType rsc : processToDeploy.getOtherResources()) {
										String modelString = rsc.getContent();
										modelString = modelString.substring(modelString.indexOf("<![CDATA[") + "<![CDATA[".length(), modelString.lastIndexOf("]]>"));

										GJaxbGenericModel model = null;
										try {
											model = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(modelString.getBytes())),GJaxbGenericModel.class);
										} catch (Exception e) {
											// Resources that are not generic models are kept as they are
										}
										if (model != null) {
											List<GJaxbGenericModel> newModelResources = impedanceStrategyManager.getRangeStrategies().get(strat.getName()).generateModels(model);
											List<GJaxbResourceType> startOtherResources = newModelResources.stream().map(m -> {
												GJaxbResourceType newRsc = new GJaxbResourceType();
												newRsc.setName(rsc.getName());
												try {
													newRsc.setContent("<![CDATA[" + XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(m)) + "]]>");
												} catch (SOAException e) {
													throw new RuntimeException(e);
												}
												return newRsc;
											}).collect(Collectors.toList());
											newOtherResources.add(startOtherResources);
										} else {
											standardResources.add(rsc);
										}
									}
									// The i-th generated process is paired with the i-th variant
									// of each expanded resource. Example: three process variants
									// and a resources.xml expanded to three models give three
									// deployments, each with its own resources.xml variant plus
									// every unchanged resource. An expanded resource with fewer
									// variants than the process makes get(i) throw.
									for (int i = 0; i < newProcesses.size(); i++) {
										GJaxbGenericModel newProcess = newProcesses.get(i);
										List<GJaxbResourceType> otherResources = new ArrayList<GJaxbResourceType>();
										otherResources.addAll(standardResources);
										for (List<GJaxbResourceType> startRsc : newOtherResources) {
											otherResources.add(startRsc.get(i));
										}
										GJaxbProcessToDeploy newProcessToDeploy = (GJaxbProcessToDeploy) processToDeploy.clone();
										newProcessToDeploy.getOtherResources().clear();
										newProcessToDeploy.getOtherResources().addAll(otherResources);
										newProcessToDeploy.setStrategyName(strat.getName());
										// Here the tag is the strategy name alone, so the process
										// id becomes "<processId>_<strategy>".
										deployResult = deployProcessFromResourceCampaign(runner, newProcess, campaign, newProcessToDeploy, strat.getName(), parameters.getParam());
									}
								}
							}
						} 
					}
				}
			}
			// Emptying the subscriber cache makes the next notification on each topic look its
			// consumers up again.
			notifConsumersEpr.clear();
			runner.start(campaign, restartOnFailure);
			// The status is read from the campaign object after runner.start returns.
			res.setStatus(campaign.getStatus().value());
			notifyOnCampaignStatusTopic(CampaignEventHelper.createCampaignStatusEvent(campaign.getId(), GJaxbCampaignStatusType.RUNNING,
					CampaignEventHelper.createCampaignFirstInformation(campaign.getCreatedAt(), campaign.getStartedAt(), campaign.getEndedAt(), campaign.getNumberOfScenario(),
							campaign.getNumberOfScenarioAchieved(), campaign.getNumberOfSuccessfulScenario(), campaign.getNumberOfFailureScenario())));

		} catch (Exception e1) {
			LOG.error(e1.getMessage(), e1);
			throw new CampaignFault(e1.getMessage(), e1);
		}
		return res;
	}
	
	/**
	 * Works on clones, so the caller's process and resources stay untouched. The name, instance id
	 * and first start event's name get "_<gr>", e.g. "Order" with "week" becomes "Order_week".
	 * Resource, organization and function values defined for this granularity are then written
	 * into the copies. Returns the changed model paired with its resource list.
	 */
	private Map.Entry<GJaxbGenericModel, List<GJaxbResourceType>> createProcessByGranularity(GJaxbGenericModel process, List<GJaxbResourceType> otherResources, String gr, GJaxbGranularity granularity) throws Exception {
		GJaxbGenericModel res = (GJaxbGenericModel) process.clone();
		List<GJaxbResourceType> otherResourcesCloned = new ArrayList<GJaxbResourceType>();
		otherResources.forEach(r -> otherResourcesCloned.add((GJaxbResourceType) r.clone()));
		res.setName(res.getName() + "_" + gr);
		res.setInstanceId(res.getInstanceId() + "_" + gr);
		GenericModelManager mm = new GenericModelManager(res);
		GJaxbNode startEvent = null;
		List<GJaxbNode> startEvents = mm.getNodesByRoles("startEvent");
		if(startEvents.size() > 0) {
			startEvent = startEvents.get(0);
			// Only the first start event is renamed, and it must carry a "name" property.
			GJaxbProperty nameProp = GenericModelHelper.findProperty("name", startEvent.getProperty());
			nameProp.setValue(nameProp.getValue() + "_" + gr);
		}
		List<GJaxbNode> tasks = mm.getNodesByRoles("human_task","computer_task");
		//Customize the resource model for this granularity
		if(!granularity.getResourcesOrResourceCategories().isEmpty()) {
			// Resource granularities require a resource named "resources.xml"; without one, get()
			// throws NoSuchElementException.
			GJaxbResourceType resourceModelContent = otherResourcesCloned.stream().filter(r -> "resources.xml".equals(r.getName())).findFirst().get();
			String modelString = resourceModelContent.getContent();
			modelString = modelString.substring(modelString.indexOf("<![CDATA[") + "<![CDATA[".length(), modelString.lastIndexOf("]]>"));
			GJaxbGenericModel resourceModel = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(modelString.getBytes())),GJaxbGenericModel.class);
			GenericModelManager rmm = new GenericModelManager(resourceModel);
			for(GJaxbResourcesOrResourceCategories resourcesOrResourcesCategories : granularity.getResourcesOrResourceCategories()) {
				for(GJaxbRscOrRscCategory rscOrRscCategory : resourcesOrResourcesCategories.getRscOrRscCategory()) {
					// Each listed resource or category is found by id in the resource model, and
					// each of its granularity properties for this granularity overwrites the
					// property of the same name, when one exists.
					GJaxbNode rscOrRsc = rmm.getNodeById(rscOrRscCategory.getId());
					for(GJaxbGranularityType grProp : rscOrRscCategory.getGranularityProperties().getGranularityProperty()) {
						if(gr.equals(grProp.getGranularity())) {
							GJaxbProperty propToChange = GenericModelHelper.findProperty(grProp.getName(), rscOrRsc.getProperty());
							if(propToChange != null) {
								propToChange.setValue(grProp.getValue());
							}
						}
					}
				}
			}
			// The updated model is re-wrapped in CDATA as a new entry; the old entry is removed by
			// identity and the new one appended, so resources.xml moves to the end of the list.
			GJaxbResourceType newRsc = new GJaxbResourceType();
			newRsc.setName(resourceModelContent.getName());
			try {
				newRsc.setContent("<![CDATA[" + XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(resourceModel)) + "]]>");
			} catch (SOAException e) {
				throw new RuntimeException(e);
			}
			otherResourcesCloned.removeIf(rsc -> rsc == resourceModelContent);
			otherResourcesCloned.add(newRsc);
		}
		for(GJaxbNode task : tasks) {
			//Organization
			for(GJaxbOrganizations organizations : granularity.getOrganizations()) {
				for(GJaxbOrganization organization : organizations.getOrganization()) {
					for(GJaxbGranularityType grProp : organization.getGranularityProperties().getGranularityProperty()) {
						if(gr.equals(grProp.getGranularity())) {
							GJaxbProperty belongToOrganization = GenericModelHelper.findProperty("belongToOrganization",task.getProperty());
							// belongToOrganization holds a JSON array, and only its first
							// element's id is compared. On a match, the field named by the
							// granularity property gets a new "value"; a field of type "number"
							// gets a parsed number. Example: "2.5" gives the double 2.5, "3" gives
							// the int 3, and "abc" throws NumberFormatException.
							if(belongToOrganization != null && !belongToOrganization.getValue().trim().isEmpty()) {
								JSONArray array = new JSONArray(belongToOrganization.getValue());
								String belongToOrganizationId = array.getJSONObject(0).getString("id");
								if(organization.getId().equals(belongToOrganizationId)) {
									if(array.getJSONObject(0).has(grProp.getName())) {
										JSONObject prop = array.getJSONObject(0).getJSONObject(grProp.getName());
										prop.put("value", grProp.getValue());
										if(prop.has("type") && prop.getString("type").toLowerCase().equals("number")) {
											if(grProp.getValue().contains(".")) {
												prop.put("value", Double.parseDouble(grProp.getValue()));
											} else {
												prop.put("value", Integer.parseInt(grProp.getValue()));
											}
										}
										belongToOrganization.setValue(array.toString());
									}
								}
							}
						}	
					}
				}
			}
			//Functions
			for(GJaxbFunctions fncts : granularity.getFunctions()) {
				for(GJaxbFunction fnct : fncts.getFunction()) {
					//If functions should be changed depending on granularity
					for(GJaxbGranularityType grProp : fnct.getGranularityProperties().getGranularityProperty()) {
						if(gr.equals(grProp.getGranularity())) {
							// A function value is written into a task property of that name when
							// the task has one; otherwise it goes into the matching field of the
							// first invokedFunction element, with the same number rule as
							// organizations.
							GJaxbProperty invokedFunction = GenericModelHelper.findProperty("invokedFunction",task.getProperty());
							if(invokedFunction != null && !invokedFunction.getValue().trim().isEmpty()) {
								JSONArray array = new JSONArray(invokedFunction.getValue());
								String invokedFunctionId = array.getJSONObject(0).getString("id");
								if(fnct.getId().equals(invokedFunctionId)) {
									GJaxbProperty propToChange = GenericModelHelper.findProperty(grProp.getName(), task.getProperty());
									if(propToChange != null) {
										propToChange.setValue(grProp.getValue());
									} else {
										if(array.getJSONObject(0).has(grProp.getName())) {
											JSONObject prop = array.getJSONObject(0).getJSONObject(grProp.getName());
											prop.put("value", grProp.getValue());
											if(prop.has("type") && prop.getString("type").toLowerCase().equals("number")) {
												if(grProp.getValue().contains(".")) {
													prop.put("value", Double.parseDouble(grProp.getValue()));
												} else {
													prop.put("value", Integer.parseInt(grProp.getValue()));
												}
											}
											invokedFunction.setValue(array.toString());
										}
									}
								}
							}
						}	
					}
					//If resource quantity should be changed depending on granularity
					for(GJaxbResourceGranularity grRsc : fnct.getGranularityBOMProperties().getResourceGranularity()) {
						// Consumed and produced quantities are updated separately for each
						// resource granularity entry of the function.
						setResourceValueForConsumesOrProduces(gr, task, fnct, grRsc.getResourceId(), grRsc.getConsumes(), "consumes");
						setResourceValueForConsumesOrProduces(gr, task, fnct, grRsc.getResourceId(), grRsc.getProduces(), "produces");
					}
				}
			}
		}
		Map.Entry<GJaxbGenericModel, List<GJaxbResourceType>> response = new AbstractMap.SimpleEntry<GJaxbGenericModel, List<GJaxbResourceType>>(res, otherResourcesCloned);
		return response;
	}
	
	/**
	 * For each entry of this granularity with a non-null value, when the task's first
	 * invokedFunction id is this function's, every element of the task's consumes or produces
	 * array with the given resource id gets its quantity replaced. Example:
	 * [{"id":"r1","quantity":2}], resource "r1", value "4" gives quantity "4", stored as a string.
	 */
	private void setResourceValueForConsumesOrProduces(String gr, GJaxbNode task, GJaxbFunction fnct, String resourceId, List<GJaxbGranularityType> resourcesList, String attributeName) {
		for(GJaxbGranularityType grProp : resourcesList) {
			if(gr.equals(grProp.getGranularity()) && grProp.getValue() != null) {
				GJaxbProperty invokedFunction = GenericModelHelper.findProperty("invokedFunction",task.getProperty());
				if(invokedFunction != null && !invokedFunction.getValue().trim().isEmpty()) {
					JSONArray array = new JSONArray(invokedFunction.getValue());
					String invokedFunctionId = array.getJSONObject(0).getString("id");
					if(fnct.getId().equals(invokedFunctionId)) {
						GJaxbProperty propToChange = GenericModelHelper.findProperty(attributeName, task.getProperty());
						JSONArray consumesOrProduces = new JSONArray(propToChange.getValue());
						for(int i =  0 ; i < consumesOrProduces.length() ; i++) {
							JSONObject consumeOrProduce = consumesOrProduces.getJSONObject(i);
							if(consumeOrProduce.getString("id").equals(resourceId)) {
								consumeOrProduce.put("quantity", grProp.getValue());
							}
						}
						propToChange.setValue(consumesOrProduces.toString());
					}
				}
			}
		}
	}

	@Override
	public GJaxbPauseCampaignResponse pauseCampaign(GJaxbPauseCampaign parameters) throws CampaignFault {
		GJaxbPauseCampaignResponse res = new GJaxbPauseCampaignResponse();
		try {
			GJaxbParam runnerP = ParamHelper.findParam("runner", parameters.getParam());
			if (runnerP == null) {
				throw new Exception("Impossible to find runner in parameters!!!");
			}
			AbstractCampaignRunner runner = runners.getRunner(runnerP.getValue());
			if (runner == null) {
				throw new Exception("Impossible to find runner corresponding to '" + runnerP.getValue() + "' in SPI!!!");
			}
			runner.pause(parameters.getCampaignId());
			res.setStatus(runner.getStatusType(parameters.getCampaignId()).toString());
			notifyOnCampaignStatusTopic(CampaignEventHelper.createCampaignStatusEvent(parameters.getCampaignId(), GJaxbCampaignStatusType.PAUSED, null));
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
		return res;
	}

	@Override
	public GJaxbStopCampaignResponse stopCampaign(GJaxbStopCampaign parameters) throws CampaignFault {
		GJaxbStopCampaignResponse res = new GJaxbStopCampaignResponse();
		try {
			GJaxbParam runnerP = ParamHelper.findParam("runner", parameters.getParam());
			if (runnerP == null) {
				throw new Exception("Impossible to find runner in parameters!!!");
			}
			AbstractCampaignRunner runner = runners.getRunner(runnerP.getValue());
			if (runner == null) {				
				throw new Exception("Impossible to find runner corresponding to '" + runnerP.getValue() + "' in SPI!!!");
			}
			runner.stop(parameters.getCampaignId());
			res.setStatus(runner.getStatusType(parameters.getCampaignId()).toString());
			notifyOnCampaignStatusTopic(CampaignEventHelper.createCampaignStatusEvent(parameters.getCampaignId(), GJaxbCampaignStatusType.STOPPED, null));
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
		return res;
	}

	/**
	 * Zips the process and its resources under ./target and deploys the archive through the
	 * dispatcher. The archive is named "<campaignName>_<processId>[_<tag>].zip", and every entry
	 * sits in the folder "<campaignId>_<processId>". Example: campaign "C", process "p1", tag
	 * "week" gives C_p1_week.zip with entry "process_p1_week.<ext>". With a null process id and a
	 * tag, string concatenation gives "null_<tag>".
	 */
	private GJaxbDeployResult deployProcessFromResourceCampaign(AbstractCampaignRunner runner, GJaxbGenericModel process, GJaxbCampaign campaign, GJaxbProcessToDeploy processToDeploy, String specificTag, List<GJaxbParam> params) throws Exception {
		String processId = processToDeploy.getProcessId();
		List<GJaxbResourceType> othersResources = processToDeploy.getOtherResources();
		File parentDir = new File("./target/");
	
		parentDir.mkdirs();
		File zip = null;
		String zipName = campaign.getName();
		if (specificTag != null) {
			processId = processId + "_" + specificTag;
		}
		if (processId != null) { 
			zipName = zipName + "_" + processId;
		}
		// The archive name is resolved inside ./target and rejected if its canonical path leads
		// elsewhere.
		zip = fileInside(parentDir, zipName + ".zip");

		List<InputZip> zipFiles = new ArrayList<InputZip>();
		// The default extension is the first key the runners map yields, in lower case; a process
		// resource name with a dot replaces it.
		String extension = runners.runners.keySet().iterator().next().toLowerCase();
		// A process resource named with an extension (e.g. order.prio) is deployed on the engine
		// plug-in of that extension.
		if (processToDeploy.getProcess().getName() != null && processToDeploy.getProcess().getName().contains(".")) {
			extension = FileUtil.getExtension(processToDeploy.getProcess().getName());
		}
		String processFileName = checkEntryName("process_" + processId + "." + extension);
		zipFiles.add(new InputZip(processFileName, new ByteArrayInputStream(XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(process)).getBytes())));

		// Add others resources
		for (GJaxbResourceType rsc : othersResources) {
			String content = rsc.getContent();
			// Resource contents are stored without their CDATA wrapper, using the same
			// first-marker and last-marker cut as the process.
			content = content.substring(content.indexOf("<![CDATA[") + "<![CDATA[".length(), content.lastIndexOf("]]>"));
			zipFiles.add(new InputZip(checkEntryName(rsc.getName()), new ByteArrayInputStream(content.getBytes())));
		}
		
		// Build the archive to deploy
		String outputFolderInZip = campaign.getId();
		outputFolderInZip = checkEntryName(outputFolderInZip + "_" + processId);
		
		ZipUtil.zip(zip, outputFolderInZip, zipFiles.toArray(new InputZip[zipFiles.size()]));
		List<fr.belmerix.gind.we.deployer.GJaxbProperty> properties = new ArrayList<fr.belmerix.gind.we.deployer.GJaxbProperty>();
		
		// Pass the parameters (such as the selected impedance strategy) as deployment properties
		for(GJaxbParam param : params) {
			fr.belmerix.gind.we.deployer.GJaxbProperty prop = new fr.belmerix.gind.we.deployer.GJaxbProperty();
			prop.setName(param.getName());
			prop.setValue(param.getValue());
			properties.add(prop);
		}
		
		GJaxbDeployResult responseDeploy = dispatcher.deploy(zip, properties);
		// The deployment is recorded on the runner under the campaign id and the tagged process
		// id, which is the key playScenario looks up. A copy of the parameter list is stored, so
		// removing the temporary strategy parameter from the request list later leaves this copy's
		// entries in place.
		runner.addProcessBySpecificTag(campaign.getId(), processId, new CampaignProcessDeployer(process, processToDeploy, responseDeploy, new ArrayList<GJaxbParam>(params)));
	
	
		return responseDeploy;
	}

	/**
	 * Builds the file under base and accepts it only if its canonical path starts with base's
	 * canonical path plus a separator. Example: "C_p1.zip" is accepted, while "../C.zip" resolves
	 * outside and throws.
	 */
	private static File fileInside(File base, String name) throws Exception {
		File file = new File(base, name);
		String basePath = base.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new Exception("Invalid archive name: " + name);
		}
		return file;
	}

	/**
	 * Rejects names that are absolute, start with "/" or "\\", or begin with ".." once normalized,
	 * and returns the name unnormalized. Example: "a/../b" normalizes to "b" and passes as
	 * "a/../b"; "../b" throws.
	 */
	private static String checkEntryName(String name) throws Exception {
		Path path = Paths.get(name).normalize();
		if (path.isAbsolute() || path.startsWith("..") || name.startsWith("/") || name.startsWith("\\")) {
			throw new Exception("Invalid archive entry name: " + name);
		}
		return name;
	}

	private void undeployProcessFromResourceCampaign(GJaxbDeployResult deployResult) throws Exception {
		// A new deployer client is created per call; every "WFEngine" in the "workflowEngine"
		// context entry is replaced by "WFEngine_deployerService".
		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) context.get("workflowEngine")).replace("WFEngine","WFEngine_deployerService"));
		GJaxbUndeploy undeploy = new GJaxbUndeploy();
		undeploy.setRequest(deployResult);
		client.undeploy(undeploy);
	}

	/**
	 * Uses the same match stages as findScenariosByImpedances, then groups everything under a null
	 * key and sums 1 per document. With no match the pipeline yields no document, so the count
	 * keeps the response's default.
	 */
	public GJaxbCountScenariosByImpedancesResponse countScenariosByImpedances(GJaxbCountScenariosByImpedances parameters) throws CampaignFault {
		try {
			GJaxbCountScenariosByImpedancesResponse _return = new GJaxbCountScenariosByImpedancesResponse();
			MongoCollection<Document> collection = this.db.getCollection(scenarioCollection);
			List<Document> commands = new ArrayList<Document>();

			// Add campaignId
			commands.add(new Document("$match", new Document("scenario.campaignId", parameters.getCampaignId())));
			analyzeExpression(parameters.getExp(), commands);

			commands.add(new Document("$group", new Document("_id", null).append("count", new Document("$sum", 1))));

			for (Document document : commands) {

			}
			AggregateIterable<Document> output = collection.aggregate(commands);
			for (MongoCursor<Document> cursor = output.iterator(); cursor.hasNext();) {
				Document doc = cursor.next();
				_return.setCount(doc.getInteger("count"));
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbResetCampaignResponse resetCampaign(GJaxbResetCampaign parameters) throws CampaignFault {
		try {
			GJaxbResetCampaignResponse _return = new GJaxbResetCampaignResponse();
			this.db.getCollection(campaignCollection).updateOne(Filters.eq("_id", new ObjectId(parameters.getCampaignId())),
					Updates.combine(
							Updates.unset("campaign.scenario"), Updates.unset("campaign.statistic"),
							Updates.set("campaign.numberOfScenarioAchieved", 0), Updates.set("campaign.numberOfSuccessfulScenario", 0), Updates.set("campaign.numberOfFailureScenario", 0),
							Updates.set("campaign.numberOfScenario", 0), Updates.set("campaign.time", 0), Updates.set("campaign.startedAt",null),Updates.set("campaign.endedAt", null),
							Updates.set("campaign.status", "ENDED")));
			
			GJaxbGetCampaign request = new GJaxbGetCampaign();
			request.setCampaignId(parameters.getCampaignId());
			
			GJaxbGetCampaignResponse response = this.getCampaign(request);
			_return.setCampaign(response.getCampaign());
			return _return;
			
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetCampaignWithoutResourcesResponse getCampaignWithoutResources(GJaxbGetCampaignWithoutResources parameters) throws CampaignFault {
		try {
			GJaxbGetCampaignWithoutResourcesResponse _return = new GJaxbGetCampaignWithoutResourcesResponse();
			MongoCollection<Document> collection = this.db.getCollection(campaignCollection);
			MongoCursor<Document> it = collection.find(new Document("campaign.id", parameters.getCampaignId())).projection(new Document("campaign.resource", 0)).iterator();
			while (it.hasNext()) {
				Document doc = it.next();
				String campaignString = doc.get("campaign", Document.class).toJson();
				GJaxbCampaign campaign = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"campaign\" : " + campaignString + " }", GJaxbCampaign.class);
				_return.setCampaign(campaign);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetScenariosFromCampaignResponse getScenariosFromCampaign(GJaxbGetScenariosFromCampaign parameters) throws CampaignFault {
		GJaxbFindScenariosByImpedances request = new GJaxbFindScenariosByImpedances();
		request.setCampaignId(parameters.getCampaignId());
		request.setWithMessages(true);
		request.setWithResources(parameters.isWithResources());
		GJaxbFindScenariosByImpedancesResponse response = this.findScenariosByImpedances(request);
		GJaxbGetScenariosFromCampaignResponse resp = new GJaxbGetScenariosFromCampaignResponse();
		resp.getScenario().addAll(response.getScenario());
		// The inner search already applies withResources. Only withMessages still has an effect
		// here.
		resp.getScenario().stream().forEach(sc -> minimizeScenario(sc,parameters.isWithMessages(), parameters.isWithResources()));
		return resp;
	}

	/**
	 * The response holding the stored id is discarded, so the caller's scenario keeps only the
	 * UUID given to a blank id, not the hex _id that is stored.
	 */
	public void addScenario(GJaxbScenario scenario) throws CampaignFault {
		GJaxbAddScenario addReq = new GJaxbAddScenario();
		addReq.setScenario(scenario);
		addScenario(addReq);
	}

	// Escapes a value placed inside a single-quoted query string literal.
	private static String escapeQueryLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; in the reverse order the backslash
		// added before each quote would be doubled as well. Example: a'b becomes a\'b, and a\b
		// becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public GJaxbAddConceptsPostAnalyzeResponse addConceptsPostAnalyze(GJaxbAddConceptsPostAnalyze parameters) throws CampaignFault {
		GJaxbAddConceptsPostAnalyzeResponse res = new GJaxbAddConceptsPostAnalyzeResponse();
		try {
			String collaborationName = parameters.getCollaborationName();
			String knowledgeSpaceName = parameters.getKnowledgeSpaceName();
			
			GJaxbGenericModel model = parameters.getGenericModel();
			String message = "";
			for(GJaxbNode concept : model.getNode()) {
				//Only implementation risks are added
				if(concept.getType().equals(new QName("http://fr.belmerix.gind/core-model","ImplementationRisk"))) {
					String organizationId = GenericModelHelper.findProperty("organizationId", concept.getProperty()).getValue();
					String functionId = GenericModelHelper.findProperty("functionId", concept.getProperty()).getValue();
					
					GJaxbQuery query = new GJaxbQuery();
					// The function's node id is matched with the collaboration and knowledge space
					// names appended; the ${...} placeholders are replaced once the query text is
					// built, and every inserted value goes through escapeQueryLiteral.
					query.setQuery(("match (f:function { modelNodeId: '" + escapeQueryLiteral(functionId) + "_c__${collaboration}_k__${knowledgeSpace}' })-[:isParentOf]->(r:implementation_risk { property_name: '" + escapeQueryLiteral(GenericModelHelper.getName(concept)) + "' } ) return r")
							.replace("${collaboration}", escapeQueryLiteral(collaborationName))
							.replace("${knowledgeSpace}", escapeQueryLiteral(knowledgeSpaceName)));
					query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
					query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
					query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
					
					GJaxbQueryResponse queryResponse = coreClient.query(query);
					// The risk counts as absent when there is no single result, or when that
					// result carries a model with no nodes; a single result without a model counts
					// as present.
					if (queryResponse.getSingle() == null || (queryResponse.getSingle().getGenericModel() != null && queryResponse.getSingle().getGenericModel().getNode().isEmpty())) {
						GJaxbGetNode funcReq = new GJaxbGetNode();
						funcReq.setId(functionId);
						funcReq.setViewName("organizations");
						funcReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
						funcReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
						funcReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
						GJaxbGetNodeResponse funcResp = coreClient.getNode(funcReq);
						GJaxbNode functionNode = funcResp.getNode();
						
						GJaxbGetNode organizationReq = new GJaxbGetNode();
						organizationReq.setId(organizationId);
						organizationReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
						organizationReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
						organizationReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
						GJaxbGetNodeResponse organizationResp = coreClient.getNode(organizationReq);
						GJaxbNode organizationNode = organizationResp.getNode();
						
						// The function's position is cloned so the new node does not share the
						// position object with the function node.
						concept.setPosition((GJaxbPosition) functionNode.getPosition().clone());
						if(organizationNode.getGeoLocalisation() != null && organizationNode.getGeoLocalisation().getPoint() != null) {
							concept.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
							concept.getGeoLocalisation().setPredefinedShape(new GJaxbNode.GeoLocalisation.PredefinedShape());
							concept.getGeoLocalisation().getPredefinedShape().setLatitude(organizationNode.getGeoLocalisation().getPoint().getLatitude());
							concept.getGeoLocalisation().getPredefinedShape().setLongitude(organizationNode.getGeoLocalisation().getPoint().getLongitude());
							concept.getGeoLocalisation().getPredefinedShape().setAltitude(organizationNode.getGeoLocalisation().getPoint().getAltitude());
							concept.getGeoLocalisation().getPredefinedShape().setCircle(new GJaxbNode.GeoLocalisation.PredefinedShape.Circle());
							// The geolocation is a circle of radius 50.0 centred on the
							// organization's point, with redesign off.
							concept.getGeoLocalisation().getPredefinedShape().getCircle().setRadius(50.0f);
							concept.getGeoLocalisation().setRedesign(false);
						}
						
						GJaxbAddNode addConceptReq = new GJaxbAddNode();
						addConceptReq.setNode(concept);
						addConceptReq.setViewName("organizations");
						addConceptReq.setParentNodeId(functionId);
						addConceptReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
						addConceptReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
						addConceptReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
						coreClient.addNode(addConceptReq);
						
						GJaxbAddNodeEvent event = new GJaxbAddNodeEvent();
						event.setNode(concept);
						event.setCollaborationName(collaborationName);
						event.setKnowledgeSpaceName(knowledgeSpaceName);
						event.setParentNodeId(functionId);
						notifyOnAllNodeTopic(event);
						
						message += GenericModelHelper.getName(concept) + " is added!!!\n";
					} else {
						message += GenericModelHelper.getName(concept) + " was already added!!!\n";
					}
				}
			}
			JSONObject jsonResp = new JSONObject();
			jsonResp.put("message", "concepts added: \n" + message);
			res.setJsonResult(jsonResp.toString());
			return res;
		} catch(Exception e) {
			throw new CampaignFault(e.getMessage(),e);
		}
	}
	
	/**
	 * Subscribers found for the first payload sent on a topic are reused for later payloads on
	 * that topic until the cache is emptied. The check and the put are separate map calls; the
	 * notify methods call this while holding the notifier lock.
	 */
	private List<Consumer> getNotifConsumersEpr(QName topic, Object payload) throws Exception {
		if (notifConsumersEpr.get(topic) == null) {
			notifConsumersEpr.put(topic, producer.getNotifier().findClientsForTopic(topic, payload));
		}
		return notifConsumersEpr.get(topic);
	}

	/**
	 * Each call starts its own single-thread executor and returns at once, so the caller never
	 * waits and two calls may send in either order. Sends are serialized by locking on the
	 * notifier; failures are only logged as warnings.
	 */
	public void notifyOnCampaignStatusTopic(GJaxbCampaignStatusEvent event) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					synchronized (producer.getNotifier()) {
						LOG.trace("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(event)));
						QName topic = new QName("http://www.emac.weltavo.fr/EventType", "campaignStatusTopic");
						producer.getNotifier().sendNotificationOnTopic(event, topic, getNotifConsumersEpr(topic, event), null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}

	/**
	 * Same asynchronous pattern as notifyOnCampaignStatusTopic, on the scenario status topic.
	 */
	public void notifyOnScenarioStatusTopic(GJaxbScenarioStatusEvent event) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					synchronized (producer.getNotifier()) {
						LOG.trace("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(event)));
						QName topic = new QName("http://www.emac.weltavo.fr/EventType", "scenarioStatusTopic");
						producer.getNotifier().sendNotificationOnTopic(event, topic, getNotifConsumersEpr(topic, event), null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}
	
	/**
	 * Same asynchronous pattern, on the topic used for added-node events; it accepts any JAXB
	 * event object.
	 */
	public void notifyOnAllNodeTopic(AbstractJaxbObject event) {
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					synchronized (producer.getNotifier()) {
						LOG.trace("notif send: \n" + XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(event)));
						QName topic = new QName("http://www.emac.weltavo.fr/EventType", "allInterpretationEngineTopic");
						producer.getNotifier().sendNotificationOnTopic(event, topic, getNotifConsumersEpr(topic, event), null);
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}

	@Override
	public GJaxbGetFailureScenariosResponse getFailureScenarios(GJaxbGetFailureScenarios parameters) throws CampaignFault {
		try {
			GJaxbGetFailureScenariosResponse _return = new GJaxbGetFailureScenariosResponse();
			MongoCollection<Document> collection = this.db.getCollection(scenarioCollection);
			// Matches scenarios whose success flag is stored either as the boolean false or as the
			// string "false".
			MongoCursor<Document> it = collection.find(Filters.and(new Document("scenario.campaignId", parameters.getCampaignId()), Filters.or(new Document("scenario.success", false), new Document("scenario.success", "false")))).iterator();
			
			while (it.hasNext()) {
				Document doc = it.next();
				String scenarioString = doc.get("scenario", Document.class).toJson();
				GJaxbScenario scenario = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"scenario\" : " + scenarioString + " }", GJaxbScenario.class);
				_return.getScenario().add(scenario);
			}
			return _return;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}
	
	@Override
	public synchronized GJaxbPlayScenarioResponse playScenario(GJaxbPlayScenario parameters) throws CampaignFault{
		GJaxbPlayScenarioResponse res = new GJaxbPlayScenarioResponse();
		try {
			
			GJaxbScenario scenario = parameters.getScenario();
			GJaxbParam runnerP = ParamHelper.findParam("runner", parameters.getParam());
			if (runnerP == null) {
				throw new Exception("Impossible to find runner in parameters!!!");
			}
			AbstractCampaignRunner runner = runners.getRunner(runnerP.getValue());
			if (runner == null) {
				throw new Exception("Impossible to find runner corresponding to '" + runnerP.getValue() + "' in SPI!!!");
			}
			GJaxbGetCampaignWithoutResources creq = new GJaxbGetCampaignWithoutResources();
			creq.setCampaignId(scenario.getCampaignId());
			GJaxbCampaign campaign = getCampaignWithoutResources(creq).getCampaign();

			// Every CDATA marker is removed wherever it appears, unlike the first-to-last cut used
			// when deploying.
			org.w3c.dom.Document request = DOMUtil.getInstance().parse(
					new ByteArrayInputStream(scenario.getInputMessage()
					.replace("<![CDATA[", "").replace("]]>", "")
					.trim().getBytes()));
			
			String tags = null;
			// The tag is rebuilt in the form startCampaign used: "<strategy>_<granularity>" when
			// both are set, the granularity alone when only it is set, otherwise null.
			if(scenario.getImpedanceStrategySelected() != null && scenario.getGranularity() != null) {
				tags = scenario.getImpedanceStrategySelected() + "_" + scenario.getGranularity();
			} else if( scenario.getGranularity() != null) {
				tags = scenario.getGranularity();
			}
			CampaignProcessDeployer cpd = runner.getProcessBySpecificTagOnCampaign(scenario.getCampaignId(), tags);	
			if(cpd == null) {
				GJaxbGenericModel process = XMLJAXBContext.getInstance().unmarshallDocument(
						DOMUtil.getInstance().parse(new ByteArrayInputStream(
								scenario.getProcessToDeploy().getProcess().getContent()
								.replace("<![CDATA[", "").replace("]]>", "")
								.getBytes())),
						GJaxbGenericModel.class);
				deployProcessFromResourceCampaign(runner, process, campaign, scenario.getProcessToDeploy(), tags, parameters.getParam());
				// After a deployment made here, the deployer is read again from the runner, where
				// deployProcessFromResourceCampaign recorded it.
				cpd = runner.getProcessBySpecificTagOnCampaign(scenario.getCampaignId(), tags);	
			} 
			GJaxbRunSync requestRun = XMLJAXBContext.getInstance().unmarshallDocument(request, GJaxbRunSync.class);
			scenario = runner.runScenario(campaign,cpd, requestRun);
			// The runner returns a new scenario object, so the original id is put back; the later
			// update filters on that id as a document _id.
			scenario.setId(parameters.getScenario().getId());
			scenario.setRetry(true);
			scenario.setLastExecutionResultSuccess(false);
			
			runner.updateStatistic(campaign, scenario);
			// The campaign was read without resources, and updateCampaign skips arrays, so only
			// its scalar and object fields are rewritten.
			updateCampaign(campaign);
			
			GJaxbUpdateScenario upScenario = new GJaxbUpdateScenario();
			upScenario.setScenarioId(parameters.getScenario().getId());
			JSONObject json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(scenario)).getJSONObject("scenario");
			String path = "scenario.";
			// Arrays of the replayed scenario become $addToSet updates, so elements equal to
			// stored ones are not duplicated and new ones are appended.
			createSetForUpdateScenario(upScenario, json, path);
			updateScenario(upScenario);
			res.setScenario(scenario);
			runner.webSocketNotificationCampaign(campaign, scenario, false, true);
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new CampaignFault(e.getMessage(),e);
		}
	}

	@Override
	public GJaxbFindScenarioByNameResponse findScenarioByName(GJaxbFindScenarioByName parameters) throws CampaignFault {
		try {
			GJaxbFindScenarioByNameResponse _return = new GJaxbFindScenarioByNameResponse();
			MongoCollection<Document> collection = db.getCollection(scenarioCollection);
			MongoCursor<Document> it = collection
					.find(Filters.and(new Document("scenario.campaignId", parameters.getCampaignId()), new Document("scenario.name", parameters.getName()))).iterator();
			if (it.hasNext()) {
				Document doc = it.next();
				String scenarioString = doc.get("scenario", Document.class).toJson();
				GJaxbScenario scenario = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"scenario\" : " + scenarioString + " }", GJaxbScenario.class);
				_return.setScenario(scenario);
			}
				return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new CampaignFault(e.getMessage(), e);
		}
	}
	
	@Override
	public GJaxbFindScenarioByIdResponse findScenarioById(GJaxbFindScenarioById parameters) throws FindScenarioByIdFault {
		try {
			GJaxbFindScenarioByIdResponse _return = new GJaxbFindScenarioByIdResponse();
			MongoCollection<Document> collection = db.getCollection(scenarioCollection);
			MongoCursor<Document> it = collection
					.find(Filters.and(new Document("scenario.campaignId", parameters.getCampaignId()), new Document("scenario.id", parameters.getScenarioId()))).iterator();
			if (it.hasNext()) {
				Document doc = it.next();
				String scenarioString = doc.get("scenario", Document.class).toJson();
				GJaxbScenario scenario = JSONJAXBContext.getInstance().unmarshallWithoutChangeEncoding("{ \"scenario\" : " + scenarioString + " }", GJaxbScenario.class);
				_return.setScenario(scenario);
			}
				return _return;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			throw new FindScenarioByIdFault(e.getMessage(), e);
		}
	}


}
