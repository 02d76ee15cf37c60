/*
 * Starts WitnessCommandApiLauncher on a free port with a runner script, plus a SOAP callback
 * server built from CallBack. Both tests send run requests built from the same value-stream file.
 * The command service answers right away with an id. The report comes later to CallBack, which
 * queues the id and the text in REPORTS for the test thread to poll. The second test sends two
 * runs back to back and accepts either order of report and refusal.
 */
package fr.belmerix.gind.witnesscommand.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.vsm.converter.VSMConverter;
import fr.belmerix.gind.vsm.report.generation.GJaxbMachineReport;
import fr.belmerix.gind.vsm.report.generation.GJaxbReport;
import fr.belmerix.gind.vsm.report.generation.VSMReportGenerator;
import fr.belmerix.gind.witnesscommand.api.launcher.WitnessCommandApiLauncher;
import fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack;
import fr.belmerix.gind.witnesscommandapi.client.WitnessCommandApiClient;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbParameter;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbSimulationParameters;

import jakarta.jws.WebService;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Witness command service (launcher "witness") with the stand-in runner at fileExec: a
 * simulation model sent by runSimulationASync is answered with its id at once, and its report
 * comes to the callback address when the runner ends.
 */
class WitnessCommandApiTest {

	/** the reports received, by simulation id */
	static final BlockingQueue<String[]> REPORTS = new LinkedBlockingQueue<String[]>();

	/**
	 * CXFServerHelper publishes this class at callbackAddress. Each report call adds one pair, the
	 * id and the trimmed text, to REPORTS and returns an empty response.
	 */
	@WebService(serviceName = "WitnessCommandCallBack", portName = "WitnessCommandApiCallBackSOAP", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", endpointInterface = "fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack")
	public static class CallBack implements WitnessCommandApiCallBack {
		@Override
		public GJaxbPrintSimulationReportResponse printSimulationReport(GJaxbPrintSimulationReport parameters) {
			// The payload is cast to a DOM Element, and its text content is the report the tests
			// parse.
			REPORTS.add(new String[] { parameters.getIdSimulation(), ((Element) parameters.getAny()).getTextContent().trim() });
			return new GJaxbPrintSimulationReportResponse();
		}
	}

	/**
	 * Shared by both tests and created once in start().
	 */
	private static WitnessCommandApiLauncher witness;
	private static Server callback;
	private static WitnessCommandApiClient client;
	private static String callbackAddress;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int port = FreePorts.port();
		File output = Files.createTempDirectory("witness").toFile();
		witness = new WitnessCommandApiLauncher();
		// The key "ouputDirectory" is used as spelled. The runner path is resolved against the
		// working directory.
		witness.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "ouputDirectory", output.getPath(), "break_time_value", "1500",
				"fileExec", new File("stubs/witness/RunWitnessSimu").getAbsolutePath())));
		client = new WitnessCommandApiClient("http://localhost:" + port + "/WitnessCommandEndpoint");
		// The callback gets its own free port. request() puts this address in every run so that
		// the reports come back here.
		callbackAddress = "http://localhost:" + FreePorts.port() + "/WitnessCommandCallBack";
		callback = CXFServerHelper.getService(callbackAddress, WitnessCommandApiCallBack.class, new CallBack());
		// The callback server is started before any test runs, so even an early report has
		// somewhere to go.
		callback.start();
	}

	@AfterAll
	static void stop() throws Exception {
		if (callback != null) {
			callback.stop();
		}
		// isStarted skips stopping a launcher that never finished starting.
		if (witness != null && witness.isStarted()) {
			witness.stop();
		}
	}

	/**
	 * Builds one run: the model converted to its simulation form as the payload, one
	 * simulationDuration parameter set to days (a string such as "5"), and the callback address.
	 */
	static GJaxbRunSimulationASync request(String days) throws Exception {
		Document vsm = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(WitnessCommandApiTest.class.getResourceAsStream("/vsm/line.xml"));
		GJaxbRunSimulationASync request = new GJaxbRunSimulationASync();
		// The root element is set, not the Document, because the payload is a single element.
		request.setAny(new VSMConverter().convertGenericModelToWitnessFromDocument(vsm).getDocumentElement());
		request.setParameters(new GJaxbSimulationParameters());
		GJaxbParameter duration = new GJaxbParameter();
		duration.setName("simulationDuration");
		duration.setValue(days);
		request.getParameters().getParameter().add(duration);
		request.setCallbackEndpointAddress(callbackAddress);
		return request;
	}

	@Test
	void aSimulationReportsToItsCallback() throws Exception {
		// runSimulationASync returns before the run ends; the id it gives must match the first
		// report in the queue.
		String id = client.runSimulationASync(request("5")).getIdSimulation();
		// poll returns null after 60 seconds, so a report that never arrives fails at report[0].
		String[] report = REPORTS.poll(60, TimeUnit.SECONDS);
		assertEquals(id, report[0]);
		GJaxbReport vsmReport = new VSMReportGenerator().convertWitnessRPTReportToVSMReportFromJava(report[1]);
		// The press count is the smaller of supply and capacity. Supply is 10 + 5 × 100 = 510
		// parts. Capacity is 4080 × 5 / 7 ≈ 2914 working minutes, divided by 5 per cycle, about
		// 582 cycles. Supply is the limit.
		GJaxbMachineReport press = vsmReport.getMachineReport().get(0);
		assertEquals("Presse", press.getName());
		// S1 holds 10 and gets 5 deliveries of 100 in 5 days; the press could do 582 (4080 of 10080 min
		// worked a week, 5 min a cycle)
		assertEquals(510, press.getOperationNumber());
		assertEquals("Tole", vsmReport.getArticleReport().get(0).getName());
	}

	@Test
	void aSecondSimulationWhileOneRunsIsRefused() throws Exception {
		// Both requests go out before any report returns, so the second arrives while the first is
		// still running; each one still gets a callback.
		client.runSimulationASync(request("5"));
		client.runSimulationASync(request("5"));
		// The order of the callbacks is not fixed, so both texts are taken and checked together.
		String first = REPORTS.poll(60, TimeUnit.SECONDS)[1];
		String second = REPORTS.poll(60, TimeUnit.SECONDS)[1];
		String refusal = "4 : [ERROR] Could not get Witness process, please be sure Witness is not opened and runing before using RunWitnessSimu.exe";
		assertTrue(first.startsWith("Rapport de simulation") && second.equals(refusal) || second.startsWith("Rapport de simulation") && first.equals(refusal), first + "\n" + second);
	}
}
