/*
 * Runs an SNMP agent whose managed objects and periodic traps come from an XML agent configuration
 * and a separate OID description that it points to. The constructor parses both files, loads table
 * handlers through ServiceLoader and registers one managed object per static and dynamic OID. For
 * each dynamic OID it attaches a lookup listener that fills the scalar or table from
 * MetricsManager when that object is queried. It also schedules one TrapThreadSender per
 * configured trap on a single-thread executor. The shared oidmap links OIDs back to their
 * definitions for the listeners, the trap senders and printAllOids, and start brings up the
 * transport.
 */
package fr.belmerix.gind.snmp.agent;

import fr.belmerix.gind.agent.GJaxbAgentConfiguration;
import fr.belmerix.gind.agent.GJaxbTrap;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.source.SourceHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.oid.GJaxbDynamicOIDVar;
import fr.belmerix.gind.oid.GJaxbOIDVariable;
import fr.belmerix.gind.oid.GJaxbOIDs;
import fr.belmerix.gind.oid.GJaxbStaticOIDVar;
import fr.belmerix.gind.oid.GJaxbTypeType;
import fr.belmerix.gind.snmp.agent.datahandler.MOCreator;
import fr.belmerix.gind.snmp.agent.datahandler.table.AbstractTable;
import fr.belmerix.gind.snmp.agent.metrics.MetricsManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.xml.transform.Source;

import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.MOGroup;
import org.snmp4j.agent.MOServerLookupEvent;
import org.snmp4j.agent.MOServerLookupListener;
import org.snmp4j.agent.ManagedObject;
import org.snmp4j.agent.mo.DefaultMOTable;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.MOTableRow;
import org.snmp4j.agent.mo.snmp.RowStatus;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.agent.security.MutableVACM;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.TransportMappings;
import org.w3c.dom.Document;

public class SNMPAgent extends BaseAgent {

	private static Logger LOG = Logger.getLogger(SNMPAgent.class.getName());

	/**
	 * Replaced from the configuration in the constructor; the trap senders read the supervisor
	 * address straight from the configuration.
	 */
	private String supervisorAddress = "0.0.0.0";
	/**
	 * Port the agent listens on; it is 161 until the constructor replaces it with the configured
	 * value.
	 */
	private int agentPort = 161;
	private MetricsManager metricsManager;

	/**
	 * Maps each registered OID to its static or dynamic definition. The constructor fills it, and
	 * the lookup listeners, the trap senders and printAllOids read it.
	 */
	private Map<OID, GJaxbOIDVariable> oidmap = new HashMap<OID, GJaxbOIDVariable>();

	private ServiceLoader<AbstractTable> tablesLoader = ServiceLoader.load(AbstractTable.class);
	/**
	 * Table handlers keyed by the OID each one reports, handed to MOCreator when dynamic managed
	 * objects are built. If two handlers report the same OID, only the later one is kept.
	 */
	private Map<OID, AbstractTable> tables = new HashMap<OID, AbstractTable>();

	private GJaxbOIDs oids = null;
	private GJaxbAgentConfiguration agent = null;
	/**
	 * Null when no trap is configured.
	 */
	private ScheduledExecutorService execute = null;

	public SNMPAgent(File file) throws Exception {
		// The boot counter and config file paths are relative, so they resolve against the working
		// directory; a new local engine ID is generated for the command processor.
		super(new File("conf.agent"), new File("bootCounter.agent"), new CommandProcessor(new OctetString(MPv3.createLocalEngineID())));

		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(file);

		this.agent = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbAgentConfiguration.class);
		System.out.println("librairy = " + this.agent.getNativeSigarOSLibrary());
		this.agentPort = agent.getAgentPort();
		this.supervisorAddress = agent.getSupervisorAddress();

		this.metricsManager = new MetricsManager(agent);

		/************** OIDs structure **********************************************************************/
		URIMultipleResolvers resolver = new URIMultipleResolvers();
		// The OIDs location is resolved against the configuration document's URI.
		Source source = resolver.resolve(this.agent.getOidsURL(), doc.getDocumentURI());
		this.oids = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(SourceHelper.sourceToInputSource(source)), GJaxbOIDs.class);

		/************** Table handlers **********************************************************************/
		tables.clear();
		// Reloading clears the ServiceLoader provider cache, so the following iteration creates
		// new handler instances.
		tablesLoader.reload();
		Iterator<AbstractTable> tableIterator = tablesLoader.iterator();
		while (tableIterator.hasNext()) {
			AbstractTable command = tableIterator.next();
			LOG.info("Load table in class: " + command.getClass());
			this.tables.put(command.getOid(), command);
		}

		// Each static OID becomes a managed object registered with the server; a duplicate
		// registration surfaces as a RuntimeException from registerManagedObject.
		for (GJaxbStaticOIDVar staticOid : this.oids.getStaticOIDVar()) {
			ManagedObject mo = MOCreator.createStaticOid(staticOid);
			registerManagedObject(mo);
			this.oidmap.put(new OID(staticOid.getOid().getId()), staticOid);
		}

		for (final GJaxbDynamicOIDVar dynamicOid : this.oids.getDynamicOIDVar()) {
			// MOCreator builds each dynamic managed object and receives the table handlers so it
			// can build table-backed ones.
			final ManagedObject mo = MOCreator.createDynamicOid(dynamicOid, this.tables);
			registerManagedObject(mo);

			// One listener per dynamic OID, registered for that managed object only, so queryEvent
			// runs whenever that object is looked up for a request.
			this.server.addLookupListener(new MOServerLookupListener() {

				// Remembers the table already filled, so repeated lookups of the same table do not
				// rebuild it; a scalar or unsupported lookup resets it.
				private DefaultMOTable motable = null;

				@Override
				public void queryEvent(MOServerLookupEvent event) {
					ManagedObject mo = event.getLookupResult();

					OID oid = new OID(dynamicOid.getOid().getId());
					// The definition is read from oidmap at query time; the put for this OID
					// follows right after the listener is added, within the constructor.
					GJaxbDynamicOIDVar var = (GJaxbDynamicOIDVar) oidmap.get(oid);
					if (mo instanceof MOScalar) {
						this.motable = null;
						MOScalar moscalar = (MOScalar) mo;
						// A scalar is refreshed on every lookup with the current metric named by
						// the OID's method name.
						moscalar.setValue(metricsManager.findValue(var.getMethodName().getValue()));
					} else if (mo instanceof DefaultMOTable) {
						// A different table object drops the cached one so that the new table gets
						// filled.
						if (this.motable != mo)
							this.motable = null;

						if (this.motable == null) {
							this.motable = (DefaultMOTable) mo;
							// createTable runs only on the first lookup of a given table by this
							// listener; later lookups leave its rows as they are.
							metricsManager.createTable(this.motable, var.getMethodName().getValue());
						}
					} else {
						this.motable = null;
						// Any other kind of managed object makes the lookup throw an unchecked
						// exception.
						throw new UncheckedException("not supported");
					}
				}

				@Override
				public void lookupEvent(MOServerLookupEvent event) {

				}
			}, mo);
			this.oidmap.put(new OID(dynamicOid.getOid().getId()), dynamicOid);
		}

		/************** Traps **********************************************************************/
		// Launch timer
		if (this.agent.getTraps() != null && !this.agent.getTraps().getTrap().isEmpty()) {
			// All traps share one thread, so a slow check delays the others. Each check starts at
			// once and repeats every refresh milliseconds taken from its own trap entry.
			this.execute = Executors.newSingleThreadScheduledExecutor();
			for (GJaxbTrap trap : this.agent.getTraps().getTrap()) {
				// If a run throws, scheduleAtFixedRate cancels that trap's later runs.
				this.execute.scheduleAtFixedRate(new TrapThreadSender(trap, this.metricsManager, this.agent.getSupervisorAddress(), this.agent.getSupervisorTrapPort(), this.oidmap), 0, trap.getRefresh(), TimeUnit.MILLISECONDS);
			}
		}

	}

	/**
	 * Reschedules every trap with the same given period in milliseconds, instead of each trap's
	 * own refresh value.
	 */
	public void changeRefreshTimeBetweenTraps(int refresh) {
		try {
			// Stops pending checks and waits up to one second for a running one. Any exception
			// here is ignored, including the one raised when execute is null, and rescheduling
			// follows.
			this.execute.shutdownNow();
			this.execute.awaitTermination(1000, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
		}

		if (this.agent.getTraps() != null && !this.agent.getTraps().getTrap().isEmpty()) {
			this.execute = Executors.newSingleThreadScheduledExecutor();
			for (GJaxbTrap trap : this.agent.getTraps().getTrap()) {
				this.execute.scheduleAtFixedRate(new TrapThreadSender(trap, this.metricsManager, this.agent.getSupervisorAddress(), this.agent.getSupervisorTrapPort(), this.oidmap), 0, refresh,
						TimeUnit.MILLISECONDS);
			}
		}
	}

	/**
	 * Stops the traps, then the agent.
	 */
	@Override
	public void stop() {
		// execute is null when no traps were configured.
		if (this.execute != null) {
			this.execute.shutdownNow();
		}
		super.stop();
	}

	@Override
	protected void addCommunities(SnmpCommunityMIB communityMIB) {

		// Maps community public to security name cpublic in context public. The transport tag is
		// empty, so the entry is not tied to a particular source address.
		Variable[] com2sec = new Variable[] { new OctetString("public"), // community name
				new OctetString("cpublic"), // security name
				getAgent().getContextEngineID(), // local engine ID
				new OctetString("public"), // default context name
				new OctetString(), // transport tag
				new Integer32(StorageType.nonVolatile), // storage type
				new Integer32(RowStatus.active)// row status
		};

		// The row index is the octet string public2public encoded as an implied-length sub-index.
		SnmpCommunityMIB.SnmpCommunityEntryRow row = communityMIB.getSnmpCommunityEntry().createRow(new OctetString("public2public").toSubIndex(true), com2sec);
		communityMIB.getSnmpCommunityEntry().addRow(row);

	}

	/**
	 * Left empty; the configured traps are sent by TrapThreadSender, not through notification
	 * targets.
	 */
	@Override
	protected void addNotificationTargets(SnmpTargetMIB targetMIB, SnmpNotificationMIB notificationMIB) {

	}

	/**
	 * No SNMPv3 users are defined.
	 */
	@Override
	protected void addUsmUser(USM usm) {

	}

	@Override
	protected void addViews(VacmMIB vacm) {
		// Puts security name cpublic, taken from the community mapping, into group v1v2group for
		// SNMPv2c.
		vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, new OctetString("cpublic"), new OctetString("v1v2group"), StorageType.nonVolatile);

		// Grants the group read, write and notify view names for context public, with no
		// authentication and exact context matching; only fullReadView is given a subtree below.
		vacm.addAccess(new OctetString("v1v2group"), new OctetString("public"), SecurityModel.SECURITY_MODEL_ANY, SecurityLevel.NOAUTH_NOPRIV, MutableVACM.VACM_MATCH_EXACT, new OctetString("fullReadView"),
				new OctetString("fullWriteView"), new OctetString("fullNotifyView"), StorageType.nonVolatile);

		// fullReadView includes everything under 1.3, with an empty mask.
		vacm.addViewTreeFamily(new OctetString("fullReadView"), new OID("1.3"), new OctetString(), VacmMIB.vacmViewIncluded, StorageType.nonVolatile);

	}

	/**
	 * Left empty; the constructor registers the managed objects itself.
	 */
	@Override
	protected void unregisterManagedObjects() {

	}

	@Override
	protected void registerManagedObjects() {

	}

	@Override
	protected void initTransportMappings() throws IOException {
		transportMappings = new TransportMapping[1];
		Address addr = GenericAddress.parse("0.0.0.0/" + this.agentPort);
		LOG.info("Start agent at: 0.0.0.0/" + this.agentPort);

		TransportMapping tm = TransportMappings.getInstance().createTransportMapping(addr);
		transportMappings[0] = tm;

	}

	/**
	 * Follows BaseAgent's lifecycle. init builds the transport and MIBs, the public context is
	 * added before finishInit, and run starts listening. The cold-start notification is sent
	 * before the SNMPv2-MIB group is unregistered.
	 */
	public void start() throws IOException {
		init();
		addShutdownHook();
		getServer().addContext(new OctetString("public"));
		finishInit();
		run();
		sendColdStartNotification();
		// Removes from the server the SNMPv2-MIB objects that BaseAgent registered, after the cold
		// start has been sent.
		unregisterManagedObject(getSnmpv2MIB());
	}

	/**
	 * Registers in the default (null) context. A duplicate registration becomes an unchecked
	 * RuntimeException, which aborts the constructor when it happens there.
	 */
	public void registerManagedObject(ManagedObject mo) {
		try {
			server.register(mo, null);
		} catch (DuplicateRegistrationException ex) {
			throw new RuntimeException(ex);
		}
	}

	public void unregisterManagedObject(MOGroup moGroup) {
		moGroup.unregisterMOs(server, getContext(moGroup));
	}

	/**
	 * Builds a text listing of every OID. Static entries show their configured value, dynamic
	 * scalars their current metric and sequence-of entries the word tables, in HashMap iteration
	 * order.
	 */
	public String printAllOids() {
		String res = "";
		res += "Number of Oids: " + this.oidmap.values().size() + "\n";
		for (Map.Entry<OID, GJaxbOIDVariable> entry : this.oidmap.entrySet()) {
			if (entry.getValue() instanceof GJaxbStaticOIDVar) {
				GJaxbStaticOIDVar var = (GJaxbStaticOIDVar) entry.getValue();
				res += var.getOid().getName() + "(" + var.getOid().getId() + ") : " + var.getOid().getValue() + "\n";
			} else if (entry.getValue() instanceof GJaxbDynamicOIDVar) {
				GJaxbDynamicOIDVar var = (GJaxbDynamicOIDVar) entry.getValue();
				if (var.getOid().getType() != GJaxbTypeType.SEQUENCE_OF) {
					res += var.getOid().getName() + "(" + var.getOid().getId() + ") : " + metricsManager.findValue(var.getMethodName().getValue()) + "\n";
				} else {
					res += var.getOid().getName() + "(" + var.getOid().getId() + ") : " + "tables" + "\n";
				}
			}
		}
		return res;
	}

}
