/*
 * Runs the detection service through its launcher and calls it over SOAP with requests that name a
 * generator class and carry model comparisons built from XML resources. The launcher and client
 * are static and shared by every test. start must run before any test, and stop shuts the launcher
 * down only if it really started. One test adds a concepts matrix to the request and checks the
 * summed divergence. Another sends two categorised comparisons and checks one F-score for each.
 * The last names a class that is not a generator and expects the detect fault.
 */
package fr.belmerix.gind.monitoring.detection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstance;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.detection.client.DetectionClient;
import fr.belmerix.gind.monitoring.detection.launcher.DetectionLauncher;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbAnalyticDetectionReportType;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReport;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The detection service started by its launcher on a free port, asked over SOAP to compare an
 * expected and a field model: the truck of the expected model is gone from the field, "deliver"
 * was renamed and a "wait" task was added.
 */
public class DetectionServiceTest extends AbstractDetectionTest {

	private static DetectionLauncher launcher = null;
	private static DetectionClient client = null;

	public DetectionServiceTest() {
		super(new FScoreDetection());
	}

	@BeforeAll
	public static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int port;
		// The socket is closed when the try block ends, so its port is free again when the
		// launcher binds it.
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		launcher = new DetectionLauncher();
		launcher.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port))));
		// The client URL must match the path the launcher publishes under, here /detectionEngine
		// on the chosen port.
		client = new DetectionClient("http://localhost:" + port + "/detectionEngine");
	}

	@AfterAll
	public static void stop() throws Exception {
		if (launcher != null && launcher.isStarted()) {
			launcher.stop();
		}
	}

	/**
	 * The generator is named by its fully qualified class name. InputData is created empty so
	 * callers can append properties to it. Solution, collaboration and knowledge space get fixed
	 * names.
	 */
	private GJaxbDetect request(Class<?> generator, List<GJaxbModelsComparison> comparisons) {
		GJaxbDetect detect = new GJaxbDetect();
		GJaxbDetectionGeneratorInstance instance = new GJaxbDetectionGeneratorInstance();
		instance.setClazz(generator.getName());
		detect.setDetectionGeneratorInstance(instance);
		detect.setInputData(new GJaxbDetect.InputData());
		detect.getModelsComparison().addAll(comparisons);
		detect.setSolutionId("solution");
		detect.setCurrentCollaborationName("collaboration");
		detect.setCurrentKnowledgeSpaceName("space");
		return detect;
	}

	private List<GJaxbModelsComparison> expectedAgainstField() throws Exception {
		return prepareComparison(getClass().getResource("/detection/expected.xml"), getClass().getResource("/detection/field.xml"));
	}

	@Test
	public void d3AddsTheCostsOfTheAddedDeletedAndModifiedNodes() throws Exception {
		GJaxbDetect detect = request(D3StrategyDetection.class, expectedAgainstField());
		// The concepts matrix is read as UTF-8 text and passed whole as the string value of a
		// "conceptsMatrix" input property.
		String matrix = new String(getClass().getResourceAsStream("/detection/conceptsMatrix.xml").readAllBytes(), StandardCharsets.UTF_8);
		detect.getInputData().getProperty().add(GenericModelHelper.createProperty("conceptsMatrix", matrix));

		List<GJaxbDetectionReport> reports = client.detect(detect).getDetectionReports().getDetectionReport();
		// One comparison gives one report, and its name carries the comparison's category.
		assertEquals(1, reports.size());
		assertEquals("Detection report on objectives", reports.get(0).getName());
		GJaxbAnalyticDetectionReportType report = reports.get(0).getAnalyticDetectionReport();
		// deliver modified (Task 1), truck deleted (Resource 4), wait added (Task 2)
		assertEquals(7.0, report.getDivergenceIndice(), 1e-6);
		assertEquals("MORE_EXPECTED", report.getDivergenceFlavor());
	}

	@Test
	public void fScoreIsComputedForEachCategoryOnItsOwnComparison() throws Exception {
		List<GJaxbModelsComparison> comparisons = expectedAgainstField();
		// The expected model compared with itself, filed under its own category, should score F =
		// 1.
		GJaxbModelsComparison same = prepareComparison(getClass().getResource("/detection/expected.xml"), getClass().getResource("/detection/expected.xml")).get(0);
		same.setCategory("unchanged");
		comparisons.add(same);

		List<GJaxbDetectionReport> reports = client.detect(request(FScoreDetection.class, comparisons)).getDetectionReports().getDetectionReport();
		// objectives: recall 1/2, precision 1/3, F = 0.4; unchanged: F = 1
		Set<Double> scores = reports.stream().map(r -> Math.round(r.getAnalyticDetectionReport().getDivergenceIndice() * 1000) / 1000.0).collect(Collectors.toSet());
		// Worked: F = 2PR / (P + R) = 2 × 1/2 × 1/3 / (5/6) = 0.4. Rounding to three decimals
		// (0.39999 × 1000 rounds to 400, giving 0.4) makes exact double equality hold. The set
		// ignores report order.
		assertEquals(Set.of(0.4, 1.0), scores);
	}

	@Test
	public void anUnknownGeneratorAnswersTheDetectFault() throws Exception {
		// The comparisons are valid, so the fault can only come from String.class not being a
		// detection generator.
		assertThrows(DetectFault.class, () -> client.detect(request(String.class, expectedAgainstField())));
	}
}
