/*
 * Loads a supervisor configuration file and an OID catalog, then queries SNMP agents with v2c GET
 * and table requests. The constructor parses the configuration and resolves its oidsURL against
 * the configuration file's own URI to load the catalog. start() must run before any query, because
 * it creates the Snmp session that every request uses. If traps are enabled, start() also launches
 * a TrapThreadReceiver on its own thread. Each request builds a fresh community target from the
 * configured retry count and timeout.
 */
package fr.belmerix.gind.snmp.supervisor;

import fr.belmerix.gind.commons.utils.source.SourceHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.oid.GJaxbOIDVariable;
import fr.belmerix.gind.oid.GJaxbOIDs;
import fr.belmerix.gind.supervisor.GJaxbSupervisorConfiguration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.xml.transform.Source;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.agent.mo.snmp.DateAndTime;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;
import org.w3c.dom.Document;

public class SNMPSupervisor {

	/**
	 * Unmarshalled configuration; it supplies the trap flag and port at start() and the retries
	 * and timeout for every request target.
	 */
	private GJaxbSupervisorConfiguration supervisor = null;

	/**
	 * Null until start() runs; get() and getTableAsStrings() dereference it, so they fail if
	 * called earlier.
	 */
	private Snmp snmp = null;

	/**
	 * The constructor replaces this with the configuration's own list, so changes made through
	 * getAgentAdresses() also change the configuration object.
	 */
	private List<String> addresses = new ArrayList<String>();

	/**
	 * Stays null when the resolver returns no source; getOidsVar() needs it to be non-null.
	 */
	private GJaxbOIDs oids = null;

	/**
	 * Buffer that getOidsVar() clears and rebuilds; every caller receives this same list instance.
	 */
	private List<GJaxbOIDVariable> oidsVar = new ArrayList<GJaxbOIDVariable>();

	/**
	 * Set only by start() when trapping is active, so it stays null otherwise.
	 */
	private TrapThreadReceiver receiver = null;

	public SNMPSupervisor(File file) throws Exception {
		// The parsed document's URI is the base against which oidsURL is resolved below, so a
		// relative catalog path is taken relative to this file.
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(file);
		supervisor = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSupervisorConfiguration.class);
		addresses = supervisor.getAgentAddress();
		URIMultipleResolvers resolver = new URIMultipleResolvers();
		Source source = resolver.resolve(supervisor.getOidsURL(), doc.getDocumentURI());
		if (source != null) {
			oids = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(SourceHelper.sourceToInputSource(source)), GJaxbOIDs.class);
		}
	}

	public TrapThreadReceiver getTrapThreadReceiver() {
		return receiver;
	}

	public void start() throws Exception {
		if (supervisor.isActivateTrap()) {
			receiver = new TrapThreadReceiver(supervisor.getSupervisorTrapPort());
			// A single-thread executor runs the receiver; shutdown() still lets this already
			// submitted task run, but the executor refuses any further tasks.
			Executor executor = Executors.newSingleThreadExecutor();
			executor.execute(receiver);
			((java.util.concurrent.ExecutorService) executor).shutdown();
		}
		// The UDP transport must be listening before requests are sent, or responses to send()
		// would never be received.
		TransportMapping transport = new DefaultUdpTransportMapping();
		snmp = new Snmp(transport);
		transport.listen();
	}

	public List<String> getAgentAdresses() {
		return addresses;
	}

	/**
	 * Puts the static entries first, then the dynamic ones. A list returned by an earlier call
	 * changes when this method is called again, because the same instance is refilled.
	 */
	public List<GJaxbOIDVariable> getOidsVar() {
		oidsVar.clear();
		oidsVar.addAll(oids.getStaticOIDVar());
		oidsVar.addAll(oids.getDynamicOIDVar());
		return oidsVar;
	}

	/**
	 * Only the first binding of the response is read; returns null when the event carries no
	 * response PDU or the PDU is empty.
	 */
	public String getAsString(OID oid, String address) throws IOException {
		ResponseEvent event = get(new OID[] { oid }, address);
		if ((event.getResponse() != null) && (event.getResponse().size() > 0)) {
			return event.getResponse().get(0).getVariable().toString();
		}
		return null;
	}

	/**
	 * Parses the variable's text form, so "42" gives 42L; text that is not an integer makes
	 * parseLong throw NumberFormatException.
	 */
	public Long getAsLong(OID oid, String address) throws IOException {
		ResponseEvent event = get(new OID[] { oid }, address);
		if ((event.getResponse() != null) && (event.getResponse().size() > 0)) {
			return Long.parseLong(event.getResponse().get(0).getVariable().toString());
		}
		return null;
	}

	/**
	 * Each TableEvent becomes one row whose columns follow the order of the requested OIDs, and a
	 * missing column cell is stored as null. The null lower and upper bounds ask for the whole
	 * table. The first error event aborts the call with a RuntimeException, and rows collected so
	 * far are dropped.
	 */
	public List<List<String>> getTableAsStrings(OID[] oids, String address) {
		// Get Table
		TableUtils tUtils = new TableUtils(snmp, new DefaultPDUFactory());
		List<TableEvent> events = tUtils.getTable(getTarget(address), oids, null, null);
		List<List<String>> list = new ArrayList<List<String>>();
		for (TableEvent event : events) {
			if (event.isError()) {
				throw new RuntimeException(event.getErrorMessage());
			}
			List<String> strList = new ArrayList<String>();
			list.add(strList);
			for (VariableBinding vb : event.getColumns()) {
				strList.add(vb == null ? null : vb.getVariable().toString());
			}
		}
		return list;
	}

	public String getAsDateAndTime(OID oid, String address) throws IOException {
		ResponseEvent event = get(new OID[] { oid }, address);
		if ((event.getResponse() != null) && (event.getResponse().size() > 0)) {
			// The variable is cast to OctetString, so an OID that returns another type raises
			// ClassCastException here.
			GregorianCalendar calendar = DateAndTime.makeCalendar((OctetString) event.getResponse().get(0).getVariable());
			// "S" prints milliseconds without padding; a time of 14:03:07 plus 5 ms renders as
			// "14:03:07:5".
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
			return format.format(calendar.getTime());
		}
		return null;
	}

	/**
	 * All OIDs go into one GET PDU, so one round trip returns their bindings together.
	 */
	public ResponseEvent get(OID oids[], String address) throws IOException {
		PDU pdu = new PDU();
		for (OID oid : oids) {
			pdu.add(new VariableBinding(oid));
		}
		pdu.setType(PDU.GET);
		// The send is synchronous because no listener is passed, and it waits up to the target's
		// timeout for each retry.
		ResponseEvent event = snmp.send(pdu, getTarget(address), null);
		if (event != null) {
			return event;
		}
		throw new RuntimeException("GET timed out");
	}

	/**
	 * Builds a fresh target for each request. GenericAddress.parse takes the "udp:host/port" form.
	 * The community is fixed to "public", and SNMP v2c is used.
	 */
	private Target getTarget(String address) {
		Address targetAddress = GenericAddress.parse(address);
		CommunityTarget target = new CommunityTarget();
		target.setCommunity(new OctetString("public"));
		target.setAddress(targetAddress);
		// The configuration's reply value is used as the retry count.
		target.setRetries(supervisor.getReply());
		target.setTimeout(supervisor.getTimeout());
		target.setVersion(SnmpConstants.version2c);
		return target;
	}
}
