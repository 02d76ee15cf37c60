/*
 * Writes a temporary configuration holding a free port and registers it with Configuration, so the
 * mock launchers Main starts publish there, then drives Main's prompt through execute and captures
 * each command's output. Launchers are named by prompt name or by their 1-based place in
 * Main.getLaunchers. Tests start, query and stop the echo and concat mocks and call them over
 * SOAP, and check that unknown commands, prompt names shared by several launchers, and failing
 * starts and tasks are answered as text. Everything still running is stopped after all tests.
 */
package fr.belmerix.gind.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.utils.mock.concat.Concat_Service;
import fr.belmerix.gind.utils.mock.concat.GJaxbConcat;
import fr.belmerix.gind.utils.mock.echo.Echo_Service;
import fr.belmerix.gind.utils.mock.echo.GJaxbEcho;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The prompt of Main, with the mock services started from it on a free local port.
 */
class MainTest {

	private static int port;

	@BeforeAll
	static void configure() throws Exception {
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		File conf = File.createTempFile("config", ".properties");
		conf.deleteOnExit();
		Files.writeString(conf.toPath(), "host=localhost\nport=" + port + "\n");
		Configuration.setCONFIG(conf.getPath());
		AbstractLauncher.setUseHook(false);
	}

	@AfterAll
	static void stopAll() {
		Main.stop();
	}

	private static String run(String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stream flushes on each write, so out holds all the command printed when it is read.
		Main.execute(line, new PrintStream(out, true));
		return out.toString();
	}

	/**
	 * Gives the 1-based place of the first launcher with that prompt name, the number the prompt
	 * takes where a name is shared.
	 */
	private static int number(String promptName) {
		List<AbstractLauncher> launchers = Main.getLaunchers();
		for (int i = 0; i < launchers.size(); i++) {
			if (promptName.equals(launchers.get(i).getPromptName())) {
				return i + 1;
			}
		}
		throw new AssertionError(promptName + " is not registered");
	}

	@Test
	void echoMockAnswersWhatItIsSent() throws Exception {
		assertTrue(run("start mockEcho").contains("started"));
		GJaxbEcho request = new GJaxbEcho();
		request.setIn("hello");
		URL wsdl = new URL("http://localhost:" + port + "/EchoMockService?wsdl");
		assertEquals("hello", new Echo_Service(wsdl).getEchoSOAP().echo(request).getOut());
		assertTrue(run("info mockEcho").contains("/EchoMockService"));
		// a second start of a started launcher starts nothing more, so one stop ends the service
		assertTrue(run("start mockEcho").contains("started"));
		// The exact text shows a single stop ended the launcher started twice.
		assertEquals("stopped\n", run("stop mockEcho"));
		assertThrows(Exception.class, () -> new Echo_Service(wsdl).getEchoSOAP().echo(request));
	}

	/**
	 * Both mocks are published on the configured port: stopping one leaves the other answering.
	 */
	@Test
	void concatMockJoinsItsInputsAfterTheEchoMockStopsOnItsPort() throws Exception {
		// mockecho and mockEcho are different launchers: mockecho publishes the concat mock at
		// /echoMockService, mockEcho the echo mock at /EchoMockService.
		String started = run("start mockecho");
		assertTrue(started.contains("started"), started);
		assertTrue(run("start mockEcho").contains("started"));
		assertEquals("stopped\n", run("stop mockEcho"));
		GJaxbConcat request = new GJaxbConcat();
		request.setIn1("a");
		request.setIn2("b");
		request.setIn3("c");
		URL wsdl = new URL("http://localhost:" + port + "/echoMockService?wsdl");
		assertEquals("abc", new Concat_Service(wsdl).getConcatSOAP().concat(request).getOut());
		// Stops the concat mock so that later tests find the port without it.
		run("stop mockecho");
	}

	@Test
	void errorsAreReportedAndThePromptGoesOn() {
		assertTrue(run("bogus").startsWith("Unknown command: bogus"));
		// BrokenLauncher and its subclass Other share the name broken, so the prompt starts
		// neither and lists them.
		assertTrue(run("start broken").contains("is the prompt name of launchers"));
		int broken = number("broken");
		// By number the start reaches startRunner, whose exception is reported with its class and
		// message.
		assertTrue(run("start " + broken).contains("Cannot start BrokenLauncher: java.lang.IllegalStateException: no server"));
		// f is the task's shortcut; the remaining words, here x, reach doProcess as its argument
		// list.
		assertTrue(run("run " + broken + " f x").contains("Task fail failed: task failed with [x]"));
		assertTrue(run("run " + broken + " z").startsWith("Unknown task: z"));
		// Expects Other to be registered right after BrokenLauncher.
		assertTrue(run("info " + (broken + 1)).contains("info of Other"));
		assertTrue(run("list").contains("mockEcho"));
	}
}
