/*
 * Builds and sends one SNMPv2c trap to a supervisor address. The OID and value are fixed at
 * construction, and each sendTrap_Version2 call opens a UDP transport, sends the trap and closes
 * the transport again.
 */
package fr.belmerix.gind.snmp.agent;

import fr.belmerix.gind.snmp.agent.datahandler.MOCreator;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.logging.Logger;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Sends one SNMPv2c trap (community "public") to the supervisor: the trap's OID is the OID whose
 * value crossed its threshold, and the value is bound to that OID.
 */
public class SNMPTrapSender {

	private static Logger LOG = Logger.getLogger(SNMPTrapSender.class.getName());

	private OID oid = null;
	private Object value = null;
	private String address = null;
	/**
	 * Only the constructor sets this field; 162 is the usual SNMP trap port.
	 */
	private int port = 162;

	public SNMPTrapSender(OID oid, Object value, String address, int port) {
		this.oid = oid;
		this.value = value;
		this.address = address;
		this.port = port;
	}

	public void sendTrap_Version2() {
		// Try-with-resources closes the Snmp session and its UDP socket even when the send fails.
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			CommunityTarget target = new CommunityTarget();
			target.setCommunity(new OctetString("public"));
			target.setVersion(SnmpConstants.version2c);
			target.setAddress(new UdpAddress(address + "/" + port));

			PDU pdu = new PDU();
			pdu.setType(PDU.TRAP);
			// sysUpTime is counted in hundredths of a second while JVM uptime is in milliseconds,
			// so it is divided by 10: for example, 12,345 ms becomes 1,234 ticks.
			pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(ManagementFactory.getRuntimeMXBean().getUptime() / 10)));
			// The first two bindings are sysUpTime and then snmpTrapOID, the order v2c traps
			// expect.
			pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, oid));
			pdu.add(new VariableBinding(oid, MOCreator.getVariable(value)));
			snmp.send(pdu, target);
			LOG.fine("Trap sent to " + address + "/" + port + ": " + oid + " = " + value);
		} catch (IOException e) {
			LOG.warning("Impossible to send trap to " + address + "/" + port + ": " + e.getMessage());
		}
	}
}
