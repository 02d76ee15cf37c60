/*
 * Base for use-case tests that generate processes. initialize binds a user and puts the user's
 * first and last name into the default collaboration name. A class-level setup deletes the
 * generated-output and database folders under ./target. Subclasses supply the three generation
 * tests, check their reports with validProcessesWithBasicAssertion, and write each report's
 * generic model to a file with createFile.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import java.io.File;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RIOSuiteGenerateTest extends RIOSuiteTest {

	private static Logger LOG = LoggerFactory.getLogger(RIOSuiteGenerateTest.class.getName());

	public RIOSuiteGenerateTest(AbstractUsecase uc) throws Exception {
		super(uc);
	}

	@Override
	public RIOSuiteGenerateTest initialize(GJaxbUser user) {
		setUser(user);

		// Resolve the user placeholders in the default collaboration name
		uc.getDefaultCollaboration()
				.setName(uc.getDefaultCollaboration().getName().replace("$user.firstname", user.getFirstname())
						.replace("$user.lastname", user.getLastname()));
		System.out.println("initialize default collab name " + uc.getDefaultCollaboration().getName());

		return this;
	}

	/**
	 * Reads priorityOrder from the "deductionStrategy" JSON object in the use-case context. It
	 * returns null when the context has no such object, and getString throws when the object lacks
	 * that key.
	 */
	public String getStrategy() {
		String ordering = null;
		JSONObject deduction = (JSONObject) uc.getContext().get("deductionStrategy");
		if (deduction != null) {
			ordering = deduction.getString("priorityOrder");
		}
		return ordering;
	}

	/**
	 * Runs once before any test of the class, so each run starts with no earlier output or
	 * database folders.
	 */
	@BeforeClass
	public static void intilize() {
		FileUtil.deleteDirectory(new File("./target/usecases"));
		FileUtil.deleteDirectory(new File("./target/mongo-db"));
		FileUtil.deleteDirectory(new File("./target/neo4j-db"));
	}

	/**
	 * Passes only if the reports are non-null and non-empty and at least one report has a result
	 * with a non-null generic model.
	 */
	protected void validProcessesWithBasicAssertion(GJaxbReports reports) throws Exception {

		Assert.assertNotNull("No reports", reports);
		Assert.assertTrue("No reports found", reports.getReport().size() > 0);
		boolean processFound = false;
		for (GJaxbReport report : reports.getReport()) {
			if (report.getResult() != null && report.getResult().getGenericModel() != null) {
				processFound = true;
			}
		}
		Assert.assertTrue("No process found", processFound);
	}

	protected void createFile(GJaxbReports reports) throws Exception {
		for (GJaxbReport report : reports.getReport()) {
			if (report.getResult() != null && report.getResult().getGenericModel() != null) {
				String process = XMLPrettyPrinter.print(
						XMLJAXBContext.getInstance().marshallAnyElement(report.getResult().getGenericModel()));
				// Writing the result in the target folder

				File fileProcess = new File("./target/usecases/" + this.getClass().getSimpleName() + "/"
						+ ReflectionHelper.getCurrentMethodName(this) + "/", report.getName() + ".proc");

				// Needed because the class setup deleted ./target/usecases, so the parent folders
				// must be created again before writing.
				fileProcess.getParentFile().mkdirs();

				fileProcess.createNewFile();

				FileUtil.setContents(fileProcess, process);
				LOG.debug("file created: " + fileProcess.toString());
			}
		}
	}

	@Test
	public abstract void generateProcess_usingSatisfactionStrategy() throws Exception;
	
	@Test
	public abstract void generateProcess_usingResourcesStrategy() throws Exception;
	
	@Test
	public abstract void generateProcess_usingRFTStrategy() throws Exception;
}
