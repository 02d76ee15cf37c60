/*
 * Runs an SNMP agent through its launcher and a supervisor in the same JVM, both on UDP ports
 * found free, and checks GETs, traps and the launcher task that sets the trap period. Setup copies
 * the shipped oids.xml into a temporary folder and rewrites the shipped agent.xml with the agent
 * port, the trap port and a 60000 refresh. It also writes a supervisor.xml that targets the agent
 * address and listens on that same trap port. The supervisor is started before the launcher, so a
 * trap the agent sends as it starts already has a receiver. The second test uses no launcher: it
 * runs one TrapThreadSender against a receiver of its own.
 */
package fr.belmerix.gind.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.agent.GJaxbAgentConfiguration;
import fr.belmerix.gind.agent.GJaxbTrap;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.tasks.AbstractTask;
import fr.belmerix.gind.oid.GJaxbDynamicOIDVar;
import fr.belmerix.gind.oid.GJaxbOIDType;
import fr.belmerix.gind.snmp.agent.TrapThreadSender;
import fr.belmerix.gind.snmp.agent.launcher.SNMPAgentLauncher;
import fr.belmerix.gind.snmp.agent.metrics.MetricsManager;
import fr.belmerix.gind.snmp.supervisor.SNMPSupervisor;
import fr.belmerix.gind.snmp.supervisor.Snmp4jTrapReceiver;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import jakarta.xml.bind.JAXBElement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;

/**
 * The SNMP agent (launcher snmp-agent, with the shipped agent and OIDs files on free ports)
 * answers the supervisor's GETs of a static and a dynamic OID, and its threshold trap reaches the
 * supervisor's trap receiver; the launcher's "c" task changes the time between traps.
 */
class SNMPAgentTest {

	/**
	 * Agent name, read by GET as a string.
	 */
	private static final OID AGENT_NAME = new OID("1.3.6.1.4.1.8072.9999.1.0");
	/**
	 * CPU value: read by GET as a long, and carried by the traps both as the trap OID and as a
	 * bound variable.
	 */
	private static final OID CPU = new OID("1.3.6.1.4.1.8072.9999.2.0");

	@TempDir
	static Path dir;

	private static SNMPAgentLauncher launcher;
	private static SNMPSupervisor supervisor;
	private static String agentAddress;

	/**
	 * Binding port 0 lets the system pick a free UDP port; the socket closes on return, so the
	 * port is only likely to stay free until it is used.
	 */
	private static int freeUdpPort() throws Exception {
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		int agentPort = freeUdpPort();
		int trapPort = freeUdpPort();
		agentAddress = "udp:127.0.0.1/" + agentPort;
		Files.copy(Path.of("src/main/resources/conf/oids.xml"), dir.resolve("oids.xml"));
		// The replacements match the shipped values 1161, 1162 and 10000 literally; if agent.xml
		// holds other values, those parts are left unchanged.
		String agent = Files.readString(Path.of("src/main/resources/conf/agent.xml")).replace("<agentPort>1161", "<agentPort>" + agentPort)
				.replace("<supervisorTrapPort>1162", "<supervisorTrapPort>" + trapPort).replace("<refresh>10000", "<refresh>60000");
		Files.writeString(dir.resolve("agent.xml"), agent);
		// The supervisor's trap port equals the agent's supervisorTrapPort, so the agent's traps
		// reach this supervisor's receiver.
		Files.writeString(dir.resolve("supervisor.xml"), "<supervisorConfiguration xmlns=\"http://www.emac.weltavo.fr/supervisor\"><agentAddress>" + agentAddress
				+ "</agentAddress><supervisorTrapPort>" + trapPort + "</supervisorTrapPort><timeout>1000</timeout><reply>2</reply><oidsURL>oids.xml</oidsURL><activateTrap>true</activateTrap></supervisorConfiguration>");

		supervisor = new SNMPSupervisor(dir.resolve("supervisor.xml").toFile());
		supervisor.start();
		launcher = new SNMPAgentLauncher();
		// The launcher finds the rewritten agent file through the snmp-agent-configuration key.
		launcher.start(new Configuration(Map.of("snmp-agent-configuration", dir.resolve("agent.xml").toString())));
	}

	@AfterAll
	static void stop() throws Exception {
		if (launcher != null) {
			launcher.stop();
		}
		// The trap receiver's socket is closed by hand; the null checks cover a setup that failed
		// before the supervisor or its receiver existed.
		if (supervisor != null && supervisor.getTrapThreadReceiver() != null) {
			((Snmp4jTrapReceiver) supervisor.getTrapThreadReceiver().getSnmp4jTrapReceiver()).close();
		}
		// These two files are removed from the working directory, not from the temporary folder.
		new File("conf.agent").delete();
		new File("bootCounter.agent").delete();
	}

	@Test
	void agentAnswersGetsAndSendsThresholdTraps() throws Exception {
		assertEquals("gind SNMP agent", supervisor.getAsString(AGENT_NAME, agentAddress));
		assertTrue(supervisor.getAsLong(CPU, agentAddress) > 0);
		// Three OID variables are expected from the copied oids.xml.
		assertEquals(3, supervisor.getOidsVar().size());

		// the first trap goes at start; the task then schedules them 200 ms apart
		AbstractTask task = launcher.getTasks().stream().filter(t -> "c".equals(t.getShortcut())).findFirst().get();
		// The task is found by its shortcut c, and get() fails the test if no task has that
		// shortcut; the argument 200 is the period in milliseconds.
		task.process(List.of("200"));
		List<PDU> traps = ((Snmp4jTrapReceiver) supervisor.getTrapThreadReceiver().getSnmp4jTrapReceiver()).getTraps();
		// Polls every 100 ms, for up to 10000 ms, until the receiver's list holds at least three
		// traps.
		long end = System.currentTimeMillis() + 10000;
		while (traps.size() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(traps.size() >= 3, "traps received: " + traps.size());
		// The first trap names CPU at 1.3.6.1.6.3.1.1.4.1.0, and its CPU variable holds a real
		// value rather than an exception marker.
		assertEquals(CPU, traps.get(0).getVariable(new OID("1.3.6.1.6.3.1.1.4.1.0")));
		assertFalse(traps.get(0).getVariable(CPU).isException());

		// Without a period argument the task throws.
		assertThrows(Exception.class, () -> task.process(List.of()));
	}

	@Test
	void aNotEqualTrapIsSentForALargerValue() throws Exception {
		// Builds by hand one dynamic OID, sysCPUpercent, read through
		// BasicsMetrics.getSysCPUpercent, and a trap whose expression holds for any value other
		// than -1.
		GJaxbAgentConfiguration agent = new GJaxbAgentConfiguration();
		agent.setNativeSigarOSLibrary("/usr/lib/jni/libsigar.so");
		GJaxbDynamicOIDVar cpu = new GJaxbDynamicOIDVar();
		cpu.setOid(new GJaxbOIDType());
		cpu.getOid().setName("sysCPUpercent");
		cpu.setMethodName(new JAXBElement<>(new QName("methodName"), String.class, "fr.belmerix.gind.snmp.agent.metrics.BasicsMetrics.getSysCPUpercent"));
		GJaxbTrap trap = new GJaxbTrap();
		trap.setExpression("$sysCPUpercent != -1");
		// This receiver listens on a port of its own, apart from the supervisor.
		int port = freeUdpPort();
		Snmp4jTrapReceiver receiver = new Snmp4jTrapReceiver();
		receiver.listen(new UdpAddress("127.0.0.1/" + port));
		try {
			// run() executes once on the test thread, and the assertion below expects exactly one
			// trap from it.
			new TrapThreadSender(trap, new MetricsManager(agent), "127.0.0.1", port, Map.of(CPU, cpu)).run();
			long end = System.currentTimeMillis() + 5000;
			while (receiver.getTraps().isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			assertEquals(1, receiver.getTraps().size());
		} finally {
			// Closed in finally so the port is released even when the assertion fails.
			receiver.close();
		}
	}
}
