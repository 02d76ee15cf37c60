package fr.belmerix.gind.snmp.supervisor;

import java.io.IOException;

import org.snmp4j.smi.UdpAddress;

/**
 * Receives the traps sent to the supervisor. Exactly one implementation is registered in
 * META-INF/services/fr.belmerix.gind.snmp.supervisor.SNMPTrapReceiver.
 */
public interface SNMPTrapReceiver {

	/**
	 * Listens on the address until the receiver is closed.
	 */
	void listen(UdpAddress address) throws IOException;
}
