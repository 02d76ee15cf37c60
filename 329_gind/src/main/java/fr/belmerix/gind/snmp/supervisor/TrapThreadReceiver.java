/*
 * Finds exactly one SNMPTrapReceiver provider through ServiceLoader and, when run on a thread,
 * makes it listen for traps on a local UDP port. The constructor fails when zero or several
 * providers are found. As a result, a successfully built instance always holds one receiver.
 */
package fr.belmerix.gind.snmp.supervisor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.snmp4j.smi.UdpAddress;

public class TrapThreadReceiver implements Runnable {

	private static Logger LOG = Logger.getLogger(TrapThreadReceiver.class.getName());

	/**
	 * The default of 162 is always overwritten by the constructor argument.
	 */
	private int port = 162;

	private ServiceLoader<SNMPTrapReceiver> snmpTrapLoader = ServiceLoader.load(SNMPTrapReceiver.class);

	private SNMPTrapReceiver snmp4jTrapReceiver = null;

	public TrapThreadReceiver(int port) throws Exception {
		this.port = port;
		List<SNMPTrapReceiver> trapReceiver = new ArrayList<SNMPTrapReceiver>();
		// reload() clears the loader's cached providers, so the iteration below instantiates
		// providers afresh.
		snmpTrapLoader.reload();
		Iterator<SNMPTrapReceiver> snmpTrapIterator = snmpTrapLoader.iterator();
		while (snmpTrapIterator.hasNext()) {
			SNMPTrapReceiver command = snmpTrapIterator.next();
			LOG.info("SPI TrapRecevier: " + command + " found");
			trapReceiver.add(command);
		}
		// Exactly one provider is required; a count of 0 or of 2 or more raises an Exception
		// before the object is usable.
		if (trapReceiver.isEmpty()) {
			throw new Exception("No snmp trap receiver found!!!");
		} else if (trapReceiver.size() > 1) {
			throw new Exception("Several snmp trap receivers found!!!");
		} else {
			snmp4jTrapReceiver = trapReceiver.get(0);
		}
	}

	public SNMPTrapReceiver getSnmp4jTrapReceiver() {
		return snmp4jTrapReceiver;
	}

	@Override
	public void run() {
		try {			
			// Binds only to localhost; a port of 1162 gives the address "localhost/1162".
			snmp4jTrapReceiver.listen(new UdpAddress("localhost/" + port));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
