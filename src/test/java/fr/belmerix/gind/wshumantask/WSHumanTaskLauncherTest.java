/*
 * Starts the WS-HumanTask launcher on a free port and posts a SOAP createLeanTask request to its
 * LeanTaskSoapPort over HTTP. The test plays the console: standard output is captured to see the
 * task line and the prompt, and launcher.interpret feeds the typed lines. The HTTP reply stays
 * pending until one of the task's outcomes is typed. A second task, with people given without
 * groups and an escaped ampersand in its name, is answered without typing again because the typed
 * line is still held.
 */
package fr.belmerix.gind.wshumantask;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.wshumantask.cli.launcher.WSHumanTaskLauncher;
import fr.belmerix.gind.wshumantask.service.callbackthread.LeanTaskCallBackOperationCLIThread;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The WS-HumanTask console (launcher "WS-HumanTask"): a lean task posted to its service is printed
 * and answered with the outcome typed at the prompt; a line that is no outcome is refused.
 */
class WSHumanTaskLauncherTest {

	/**
	 * The potential owner is ann in group owner, the administrator is bob in group operator, and
	 * the outcomes yes and no are the choices the test waits to see in the prompt.
	 */
	private static final String TASK = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
			+ "<l:createLeanTask xmlns:l=\"http://www.gind.belmerix.fr/leantask\" xmlns:ht=\"http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803\">"
			+ "<l:taskName>approval</l:taskName><l:taskDefinition><ht:peopleAssignments>"
			+ "<ht:potentialOwners><ht:from logicalPeopleGroup=\"owner\"><user>ann</user></ht:from></ht:potentialOwners>"
			+ "<ht:businessAdministrators><ht:from logicalPeopleGroup=\"operator\"><user>bob</user></ht:from></ht:businessAdministrators>"
			+ "</ht:peopleAssignments><ht:presentationElements><ht:name>Approve order 42</ht:name></ht:presentationElements>"
			+ "<ht:outcome><o>yes</o><o>no</o></ht:outcome></l:taskDefinition>"
			+ "<l:inputMessage><t:message xmlns:t=\"http://www.workflow.example/task\">3 bolts</t:message></l:inputMessage>"
			+ "</l:createLeanTask></s:Body></s:Envelope>";

	@Test
	void aLeanTaskIsAnsweredWithTheOutcomeTypedAtThePrompt() throws Exception {
		AbstractLauncher.setUseHook(false);
		// This static field keeps the last typed line across tasks, so it is cleared before start;
		// the second post below relies on it still holding "yes".
		LeanTaskCallBackOperationCLIThread.command = null;
		int port;
		// The socket is closed when the try block ends, releasing the port for the launcher to
		// bind.
		try (ServerSocket socket = FreePorts.socket()) {
			port = socket.getLocalPort();
		}
		WSHumanTaskLauncher launcher = new WSHumanTaskLauncher();
		launcher.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port))));
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes printed text reach the buffer at once, so the polling loop below sees
		// it.
		System.setOut(new PrintStream(printed, true));
		try {
			HttpRequest post = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/services/LeanTaskSoapPort"))
					.header("Content-Type", "text/xml").POST(HttpRequest.BodyPublishers.ofString(TASK)).build();
			// Sent asynchronously because the service replies only after an outcome is typed; a
			// blocking send would stall the test before interpret is reached.
			CompletableFuture<HttpResponse<String>> answer = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
					.sendAsync(post, HttpResponse.BodyHandlers.ofString());
			// Polls for up to 100 × 100 ms, about 10 s, for the prompt, then waits 300 ms more for
			// the task line to print.
			for (int i = 0; i < 100 && !printed.toString().contains("Enter response (yes or no)"); i++) {
				Thread.sleep(100);
			}
			Thread.sleep(300);
			assertTrue(printed.toString().contains("Task given by ann to bob"), printed.toString());

			// "maybe" is not among the outcomes, so it is refused and the reply must stay pending.
			launcher.interpret("maybe");
			Thread.sleep(300);
			assertTrue(printed.toString().contains("Unrecognized input!!!"), printed.toString());
			assertFalse(answer.isDone(), "answered before an outcome was typed");

			launcher.interpret("yes");
			String body = answer.get(20, TimeUnit.SECONDS).body();
			assertTrue(body.contains("<gind:taskname>Approve order 42</gind:taskname><gind:message>yes</gind:message>"), body);

			// people given literally (no group), a name with an ampersand: answered by the line still typed
			String literal = TASK.replace(" logicalPeopleGroup=\"owner\"", "").replace(" logicalPeopleGroup=\"operator\"", "").replace("Approve order 42", "R&amp;D order 43");
			body = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
					.sendAsync(HttpRequest.newBuilder(post.uri()).header("Content-Type", "text/xml").POST(HttpRequest.BodyPublishers.ofString(literal)).build(), HttpResponse.BodyHandlers.ofString())
					.get(20, TimeUnit.SECONDS).body();
			assertTrue(body.contains("<gind:taskname>R&amp;D order 43</gind:taskname><gind:message>yes</gind:message>"), body);
		} finally {
			// Standard output is restored before stopping, so whatever the launcher prints while
			// shutting down goes to the real console.
			System.setOut(console);
			launcher.stop();
		}
	}
}
