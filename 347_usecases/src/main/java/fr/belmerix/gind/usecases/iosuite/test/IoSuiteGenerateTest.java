/*
 * Abstract JUnit base for tests that generate processes from a usecase. Before each test it starts
 * embedded MongoDB, a governance service on port 10010, a storage service on 10000 and an Ioga
 * service. It then registers an admin user, creates the collaboration read from Collaboration.xml,
 * and publishes the usecase's models and deduction rules to Ioga on port 9070. Subclasses
 * implement the strategy tests, check the returned reports with the assertion helpers, and write
 * each generated model as a .pco file under target/usecases. IoSuiteRunAndMonitoringTest later
 * reads those files.
 */
package fr.belmerix.gind.usecases.iosuite.test;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.EmbeddedMongoDb;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.gov.collaboration.client.CollaborationGovClient;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCreateCollaboration;
import fr.belmerix.gind.governance.IOGovernanceWebService;
import fr.belmerix.gind.ioga.IogaService;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.storage.mongodb.StorageWebService;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.users.model.UserFactory;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

public abstract class IoSuiteGenerateTest extends GindTest {

	private static Logger LOG = Logger.getLogger(IoSuiteGenerateTest.class.getName());

	protected GJaxbCreateCollaboration collabRequest = null;
	protected GJaxbUser user = null;
	protected AbstractUsecase uc = null;

	private IOGovernanceWebService governance = null;
	private StorageWebService mongo = null;
	private IogaService iogaService = null;

	public IoSuiteGenerateTest(AbstractUsecase uc) {
		this.uc = uc;
	}

	/**
	 * Returns the "priorityOrder" string of the "deductionStrategy" JSON object in the usecase
	 * context, or null when that object is absent. org.json's getString throws if the object
	 * exists without that key.
	 */
	public String getStrategy() {
		String ordering = null;
		JSONObject deduction = (JSONObject) this.uc.getContext().get("deductionStrategy");
		if (deduction != null) {
			ordering = deduction.getString("priorityOrder");
		}
		return ordering;

	}

	/**
	 * Runs once per test class and clears generated files from earlier runs. The
	 * run-and-monitoring test only uses a strategy directory that holds exactly one file, so stale
	 * files would change its choice.
	 */
	@BeforeClass
	public static void intiliaze() {
		FileUtil.deleteDirectory(new File("./target/usecases"));
	}

	@Before
	public void setup() throws Exception {
		// This is a static field, so it is set before any service starts and applies to everything
		// in this JVM.
		ExternalModifierResource.RESOURCES_FOLDER = "./target/resourcesFolder";
		// Deleting the graph database directory gives each test an empty store.
		FileUtil.deleteDirectory(new File("./target/neo4j-db"));
		GenericApplicationService.startEmbeddedMongDB();

		// ----- init governance
		governance = IOGovernanceWebService.create(10010);

		// ----- init MongoDB
		mongo = StorageWebService.create(10000, EmbeddedMongoDb.DEFAULT_MONGODB_PORT);

		// ----- init users
		UsersManagerClient client = new UsersManagerClient("users", "http://localhost:10000/StorageService");
		// The user returned by putUser is the one used to start Ioga and to publish every resource
		// below. The password is stored as its MD5 hash.
		GJaxbUser user = client.putUser(UserFactory.getInstance().createUser("admin@school.example", "Admin", "Administrator", MD5.cryptWithMD5("pwd"), "2014-02-24", "00.00.00.00.01",
				"00.00.00.00.02", "jdoe", "", "", "", "", "1 sample street", "00000", "Sampletown", Arrays.asList(UserFactory.getInstance().createUserRole("administrator", true, true))));

		// getResource yields null if the config file is not on the classpath.
		iogaService = IogaService.create(user, Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/conf/config.properties"));

		// ----- create collaboration used by the usecase.
		CollaborationGovClient collabClient = new CollaborationGovClient("http://localhost:10010/gov_collaborations");
		// Kept in a field because each publish call below, and subclasses, need the collaboration
		// it carries.
		collabRequest = (GJaxbCreateCollaboration) SOAJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("Collaboration.xml"), GJaxbCreateCollaboration.class);
		collabClient.createCollaboration(collabRequest);

		// ----- initialize usecase.
		uc.init("io_suite");

		// ----- publish models and rules of the usecase.
		for (AbstractUsecase.UCResource rsc : uc.getResources()) {
			// Resources are published in the order getResources returns them. Models go to the
			// synchronize endpoint with their freeze flag, deduction rules go to the rules
			// endpoint, and other types are skipped.
			if (AbstractUsecase.ResourceType.MODEL.equals(rsc.getType())) {
				IogaService.publishModel("http://localhost:9070/ioga/models/synchronize", rsc.getUrl(), rsc.getEffectiveModel(), collabRequest.getCollaboration(), user, rsc.isFreeze());
			} else if (AbstractUsecase.ResourceType.DEDUCTION_RULE.equals(rsc.getType())) {
				IogaService.publishRule("http://localhost:9070/ioga/rules/publishRulesFromJaxb", rsc.getUrl(), collabRequest.getCollaboration(), user);
			}
		}
	}

	/**
	 * Each service is stopped only if it was created, because setup may fail partway through.
	 */
	@After
	public void teardown() throws Exception {
		if (governance != null)
			governance.stop();
		if (iogaService != null)
			iogaService.stop();
		if (mongo != null)
			mongo.stop();
		GenericApplicationService.stopEmbeddedMongDB();
	}

	/**
	 * Fails when reports is null or empty, or when no report carries a generic model. Every report
	 * that does carry one is checked with validProcessWithBasicAssertion.
	 */
	protected void validProcessesWithBasicAssertion(GJaxbReports reports) throws Exception {
		Assert.assertNotNull("No reports", reports);
		Assert.assertTrue("No reports found", reports.getReport().size() > 0);
		boolean processFound = false;
		for (GJaxbReport report : reports.getReport()) {
			if (report.getResult() != null && report.getResult().getGenericModel() != null) {
				processFound = true;
				validProcessWithBasicAssertion(report.getResult().getGenericModel());
			}
		}
		Assert.assertTrue("No process found", processFound);
	}

	/**
	 * Wraps the single process in a GenericModelManager and queries nodes by type in the
	 * collaborative_process namespace. The process passes only if it has exactly one MISPool node.
	 */
	protected void validProcessWithBasicAssertion(GJaxbGenericModel process) throws Exception {
		GenericModelManager manager = new GenericModelManager(new GJaxbGenericModel[] { process });

		List<GJaxbNode> mispools = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
		List<GJaxbNode> partnerPools = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "PartnerPool"));
		List<GJaxbNode> startEvents = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "StartEvent"));
		List<GJaxbNode> endEvents = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "EndEvent"));
		Assert.assertNotNull(mispools);

		Assert.assertEquals(1, mispools.size());
	}

	/**
	 * Pretty-prints each generated model, echoes it to stdout, and writes it to
	 * target/usecases/<simple class name>/<name from
	 * ReflectionHelper.getCurrentMethodName>/<report name>.pco. Reports without a generic model
	 * produce no file.
	 */
	protected void createFile(GJaxbReports reports) throws Exception {
		for (GJaxbReport report : reports.getReport()) {
			if (report.getResult() != null && report.getResult().getGenericModel() != null) {
				String process = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(report.getResult().getGenericModel()));
				System.out.println("Process found:\n" + process);
				File fileProcess = new File("./target/usecases/" + getClass().getSimpleName() + "/" + ReflectionHelper.getCurrentMethodName(this) + "/", report.getName() + ".pco");
				// mkdirs creates the class and method directories on first use.
				// FileUtil.setContents then writes the text into the file.
				fileProcess.getParentFile().mkdirs();
				fileProcess.createNewFile();
				FileUtil.setContents(fileProcess, process);
				LOG.fine("file created: " + fileProcess.toString());
			}
		}
	}

	/**
	 * Subclasses must implement each strategy test. The Ant variant is ignored, and the Ant and
	 * Cypher variants fail after 20 seconds.
	 */
	@Test
	public abstract void generateProcess_usingBasicStrategy() throws Exception;

	@Ignore
	@Test(timeout = 20000)
	public abstract void generateProcess_usingAntStrategy() throws Exception;

	@Test(timeout = 20000)
	public abstract void generateProcess_usingCypherStrategy() throws Exception;

}
