/*
 * Provides the per-test lifecycle for use-case tests. Before each test it deletes the embedded
 * store directories under ./target and clears the static default admin and current user. It then
 * creates the bundle through the subclass's initBundle, lets the subclass adjust the use case, and
 * boots the bundle. With the admin as current user it selects or creates the collaboration and
 * loads the use case into a knowledge space named after it. After each test it deletes every Neo4j
 * node of the current knowledge space and stops the bundle. Helpers query the knowledge and
 * flatten the nodes to JSON, build a deduction request, and write the deduced process file.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;
import fr.belmerix.gind.neo4j.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.rio.bundle.config.ConfigurationUnifier;
import fr.belmerix.gind.rio.dw.resources.gov.CoreResource;
import fr.belmerix.gind.rio.dw.resources.gov.ModelsResource;
import fr.belmerix.gind.rio.dw.resources.gov.Neo4JResource;
import fr.belmerix.gind.rio.dw.resources.gov.ProjectResource;
import fr.belmerix.gind.rio.dw.resources.gov.SystemResource;
import fr.belmerix.gind.rio.dw.resources.gov.bo.DeduceInput;
import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.engine.WorkflowContainer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

public abstract class RIOSuiteTest extends GindTest {

	/**
	 * Holds the use case given by the subclass constructor; setup passes it to
	 * modifyUsecaseForSpecificCase and loadProject.
	 */
	protected RIOAbstractProject uc = null;

	protected Map<String, URL> results = new HashMap<String, URL>();

	/**
	 * bundle and modelsResource are static and are reassigned by every setup; subclasses and the
	 * teardown read them.
	 */
	protected static RIOSuiteAbstractBundle bundle = null;
	protected static ModelsResource modelsResource = null;

	public static final String FAKE_NO_TEST_MODEL = "fakeNoTestModel";

	public RIOSuiteTest(RIOAbstractProject uc) throws Exception {
		super();
		// Configuration.CONFIG_PATH is a static set in the constructor, which JUnit runs before
		// the @BeforeEach setup, so the path is in place before the bundle is created.
		Configuration.CONFIG_PATH = "./target/";
		this.uc = uc;
	}

	@BeforeEach

	public void setup() throws Exception {
		// remove questdb embedded stuffs from previous tests if any
		FileUtil.deleteDirectory(new File("./target/questdb_data"));
		FileUtil.deleteDirectory(new File("./target/usecases"));
		FileUtil.deleteDirectory(new File("./target/mongo-db"));
		FileUtil.deleteDirectory(new File("./target/influxdb_data"));
		FileUtil.deleteDirectory(new File("./target/neo4j-db"));
		// The static current and default admin users are cleared so values from a previous test do
		// not carry over into this boot.
		SystemResource.setCURRENT_USER(null);
		SystemResource.setDEFAULT_ADMIN(null);
		// The order matters: the bundle is created first, then the subclass may change the use
		// case, and only then is the bundle booted and the use case loaded.
		bundle = initBundle();
		this.modifyUsecaseForSpecificCase(uc);
		this.runBundleAndLoadUsecases();
		LOG.debug("STARTING UNIT TEST !!!");
	}

	protected void modifyUsecaseForSpecificCase(RIOAbstractProject uc) throws MalformedURLException, Exception {
	}

	protected abstract RIOSuiteAbstractBundle initBundle() throws Exception;

	@AfterEach
	public void tearDown() throws Exception {
		LOG.debug("STOPPING UNIT TEST !!!");
		// Cleanup runs only when the bundle got far enough to have its rioga.
		if (bundle != null && bundle.getRioga() != null) {
			// clear the neo4j database of the current knowledge space
			GJaxbNode user = bundle.getRioga().getApplicationContext().getCurrentUser();
			DWUser dwUser = new DWUser(user, bundle.getRioga().getUserResource().getSystemClient());
			GJaxbQuery query = new GJaxbQuery();
			// This Cypher deletes every node and its relationships in the selected knowledge
			// space.
			query.setQuery("MATCH (n) DETACH DELETE n");
			GJaxbSelectedKnowledgeSpace ck = new GJaxbSelectedKnowledgeSpace();
			ck.setCollaborationName(dwUser.getCurrentCollaborationName());
			ck.setKnowledgeName(dwUser.getCurrentKnowledgeSpaceName());
			query.setSelectedKnowledgeSpace(ck);
			try {
				GJaxbQueryResponse response = ((Neo4JResource) bundle.getRioga().getResourcesManager()
						.findResource(Neo4JResource.class)).query(dwUser, query);
				LOG.debug("clear neo4j database ... " + response.getJsonResponse());
			} catch (Throwable e) {
				LOG.warn("Neo4J already stopped", e);
			}
		}
		if (bundle != null) {
			bundle.stop();
		}
	}

	public void runBundleAndLoadUsecases() throws Exception {
		Configuration suiteConfig = ConfigurationUnifier.unify(bundle);
		Configuration conf = new Configuration(Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/workflow-container/conf/config.properties").toURI().toURL());
		// Map.replace changes the repository entry only if the key is already present. The
		// WorkflowContainer-specific configuration is registered before boot so that boot can use
		// it.
		conf.getProperties().replace("repository", "./target/repository");
		suiteConfig.setVersion("1.0-SNAPSHOT");

		bundle.setSpecificConfigurationOfSubComponents(WorkflowContainer.class, conf);
		bundle.boot(suiteConfig);
		bundle.run();
		modelsResource = (ModelsResource) bundle.getRioga().getResourcesManager()
				.findResource(ModelsResource.class);
		bundle.getRioga().getUserResource();
		// The default admin becomes the current user, and every following call in setup acts as
		// that user.
		bundle.getRioga().getApplicationContext().setCurrentUser(SystemResource.getDEFAULT_ADMIN());
		DWUser user = new DWUser(bundle.getRioga().getApplicationContext().getCurrentUser(),
				bundle.getRioga().getUserResource().getSystemClient());
		// When no User node with ACTIVE is found, the default admin node is added back.
		if (((CoreResource) bundle.getRioga().getResourcesManager()
				.findResource(CoreResource.class)).findNodesByTypesAndOrProperties(user,
						List.of(new QName("http://fr.belmerix.gind/system", "User")), null, List.of("ACTIVE"), null, null)
				.isEmpty()) {
			LOG.debug("resetting user ...");
			bundle.getRioga().getUserResource();
			((CoreResource) bundle.getRioga().getResourcesManager()
					.findResource(CoreResource.class)).addNode(user, SystemResource.getDEFAULT_ADMIN());

		}
		LOG.debug("loading usecase " + uc.getUsecaseDef().getName() + " by " + user.getName() + "  "
				+ user.getCurrentCollaborationName() + " " + user.getCurrentKnowledgeSpaceName());
		String collaborationName = user.getCurrentCollaborationName();
		// The knowledge space name comes from the use case name passed through
		// RegExpHelper.toRegexFriendlyName.
		String knowledgeSpaceName = RegExpHelper.toRegexFriendlyName(uc.getUsecaseDef().getName());
		GJaxbNode collab = null;
		List<GJaxbNode> collabs = ((ProjectResource) bundle.getRioga().getResourcesManager()
				.findResource(ProjectResource.class)).getSystem().findCollaborationsByName(user, collaborationName);
		// The first existing collaboration with the user's current collaboration name is reused;
		// otherwise one is created with the system client and collaboration metamodel.
		if (collabs.isEmpty()) {
			collab = SystemResource.createCollaboration(collaborationName,
					((ProjectResource) bundle.getRioga().getResourcesManager()
							.findResource(ProjectResource.class)).getSystem().getSystemClient(),
					((ProjectResource) bundle.getRioga().getResourcesManager()
							.findResource(ProjectResource.class)).getSystem().getCollaborationMetaModel());
		} else {
			collab = collabs.get(0);
		}
		((ProjectResource) bundle.getRioga().getResourcesManager()
				.findResource(ProjectResource.class)).getSystem().selectCollaboration(user,
						collab.getId(), collab.getId());
		((ProjectResource) bundle.getRioga().getResourcesManager()
				.findResource(ProjectResource.class)).loadProject(uc, collaborationName,
						knowledgeSpaceName, user, false, false, new ArrayList<String>(), false);
		// When the "objectives" model resource is not selected, a copy carrying its name, URL,
		// status and category is added from its URL as the current user.
		if (!uc.findResourceByName("objectives", GJaxbResourceType.MODEL).isSelected()) {
			GJaxbModelURLType objRsc = (GJaxbModelURLType) (Object) uc.findResourceByName("objectives",
					GJaxbResourceType.MODEL);
			List<GJaxbModelURLType> modelsByUrlSelected = new ArrayList<GJaxbModelURLType>();
			GJaxbModelURLType model = new GJaxbModelURLType();
			model.setName(objRsc.getName());
			model.setUrl(objRsc.getUrl());
			model.setStatus(objRsc.getStatus());
			model.setCategory(objRsc.getCategory());
			modelsByUrlSelected.add(model);
			Optional<DWUser> userOpt = Optional.of(user);
			this.modelsResource.addModelsFromURL(userOpt, modelsByUrlSelected);
		}
	}

	protected List<GJaxbNode> retrieveNodesFromKnowledge(String queryString, String view, DWUser user)
			throws Exception {
		// Returns an empty list when the response or its node list is null.
		GJaxbGenericModel response = this.modelsResource.query(user, queryString, view);
		if (response != null && response.getNode() != null && response.getNode() != null) {
			return response.getNode();
		} else {
			return List.of();
		}
	}

	protected JSONArray retrieveNodesFromKnowledgeAsJSONArray(String queryString, String view, DWUser user)
			throws Exception {
		List<GJaxbNode> nodes = this.retrieveNodesFromKnowledge(queryString, view, user);
		JSONArray valueArray = new JSONArray();
		nodes.forEach(n -> {
			JSONObject o;
			try {
				// Each node is marshalled to JSON, and its "node" object is kept. Its id is cut at
				// the first "_c__"; for example, "task1_c__x" becomes "task1". A marshalling
				// failure is rethrown as a RuntimeException, since the lambda cannot throw checked
				// exceptions.
				o = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(n)).getJSONObject("node");
				String id = o.getString("id");
				if (id.contains("_c__")) {
					id = id.split("_c__")[0];
				}
				o.put("id", id);
				valueArray.put(o);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return valueArray;
	}

	protected JSONArray retrievePropertiesOfNodesFromKnowledge(String queryString, String view, DWUser user)
			throws Exception {
		List<GJaxbNode> nodes = this.retrieveNodesFromKnowledge(queryString, view, user);
		JSONArray valueArray = new JSONArray();
		nodes.forEach(n -> {
			JSONArray o;
			try {
				// Each result element is the node's property array with one extra
				// {"name":"id","value":id} entry appended. The id is taken from n.getId() and
				// shortened at "_c__" in the same way as above.
				o = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(n)).getJSONObject("node")
						.getJSONArray("property");
				String id = n.getId();
				if (id.contains("_c__")) {
					id = id.split("_c__")[0];
				}
				JSONObject idObject = new JSONObject();
				idObject.put("name", "id");
				idObject.put("value", id);
				o.put(idObject);
				valueArray.put(o);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return valueArray;
	}

	protected DeduceInput generateStrategyRequest(AbstractDeductionStrategy strategy) throws Exception {
		DeduceInput res = new DeduceInput();
		GJaxbProcessGeneratorInstance processGeneration = new GJaxbProcessGeneratorInstance();
		// The generator instance carries the strategy's canonical class name and name. After
		// marshalling to JSON, only the inner "processGeneratorInstance" object is stored as a
		// string.
		processGeneration.setClazz(strategy.getClass().getCanonicalName());
		processGeneration.setName(strategy.getName());
		String pg = JSONJAXBContext.getInstance().marshallAnyElement(processGeneration);
		JSONObject o = new JSONObject(pg);
		res.setProcessGeneratorInstance(o.getJSONObject("processGeneratorInstance").toString());
		return res;
	}

	protected void generateProcessFile(AbstractDeductionStrategy strategy, GJaxbGenericModel process) throws Exception {
		// The name comes from getProcessFileNameFromStrategy, the same one the orchestration test
		// uses to locate the file, so this writes the file that test reads.
		File processFile = new File(new File("target"), getProcessFileNameFromStrategy(strategy));
		if (!processFile.exists()) {
			LOG.debug("deduced process file does not exist, creating it ");
			// A missing file is created empty first, and setContents then writes the
			// pretty-printed XML of the model into it.
			processFile.createNewFile();
		}
		LOG.debug("deduced process file " + processFile.getAbsolutePath());
		FileUtil.setContents(processFile,
				XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(process)));
		processFile.toURI().toURL();
	}

	protected String getProcessFileNameFromStrategy(AbstractDeductionStrategy strategy) {
		// The strategy name is trimmed. For example, "Seq " gives "processDeduced_Seq.xml".
		return "processDeduced_" + strategy.getName().trim() + ".xml";
	}
}
