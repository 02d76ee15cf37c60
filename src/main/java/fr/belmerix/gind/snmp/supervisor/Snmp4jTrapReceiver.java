/*
 * Listens for SNMP traps on a UDP address with snmp4j and stores them. listen registers this
 * object as the command responder, snmp4j then calls processPdu for each incoming PDU, getTraps
 * exposes what was kept, and close ends the session.
 */
package fr.belmerix.gind.snmp.supervisor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The supervisor's trap receiver on snmp4j: every trap or notification received is logged with
 * its variable bindings and kept, in arrival order.
 */
public class Snmp4jTrapReceiver implements SNMPTrapReceiver, CommandResponder {

	private static Logger LOG = Logger.getLogger(Snmp4jTrapReceiver.class.getName());

	/**
	 * Copy-on-write, because processPdu adds to the list from the transport's listening thread
	 * while other threads may iterate it.
	 */
	private List<PDU> traps = new CopyOnWriteArrayList<>();

	private Snmp snmp = null;

	@Override
	public void listen(UdpAddress address) throws IOException {
		snmp = new Snmp(new DefaultUdpTransportMapping(address));
		snmp.addCommandResponder(this);
		// Without this call the transport is bound but no PDUs are dispatched to processPdu.
		snmp.listen();
		LOG.info("Listening for traps on " + address);
	}

	@Override
	public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
		PDU pdu = event.getPDU();
		// Other PDU types, such as GET requests, are ignored and not marked as processed.
		if (pdu != null && (pdu.getType() == PDU.TRAP || pdu.getType() == PDU.V1TRAP || pdu.getType() == PDU.NOTIFICATION)) {
			LOG.info("Trap received from " + event.getPeerAddress() + ": " + pdu.getVariableBindings());
			traps.add(pdu);
			event.setProcessed(true);
		}
	}

	/**
	 * The traps received so far, oldest first.
	 */
	public List<PDU> getTraps() {
		return traps;
	}

	public void close() throws IOException {
		// Null when listen was never called, in which case close does nothing.
		if (snmp != null) {
			snmp.close();
		}
	}
}
