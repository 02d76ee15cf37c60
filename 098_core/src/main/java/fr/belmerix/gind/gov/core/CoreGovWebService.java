/*
 * Builds and publishes the governance web services from the context map when the container calls
 * onInit. A notification producer is created first, from a topic set read from the classpath and
 * an optional storage address, and is handed to CoreGovImpl together with two populate
 * interceptors. The system service and the Neo4J query connector are then both built on that core,
 * so the order of construction matters: producer, then core, then the two dependants. On destroy
 * the core is shut down before the base class stops.
 */
package fr.belmerix.gind.gov.core;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.core.domains.generic.FactAnRisksModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.domains.generic.FunctionModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.service.Neo4JBasicConnectorImpl;
import fr.belmerix.gind.gov.core.service.SystemGovImpl;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreGovWebService extends SPIWebServicePrimitives {

	private static final Logger LOG = LoggerFactory.getLogger(CoreGovWebService.class.getName());

	private CoreGov coreGov = null;
	private SystemGov systemGov = null;
	private Neo4JBasicConnectorImpl neo4jGov = null;
	private NotificationManagerImpl producer = null;

	public CoreGovWebService() throws Exception {
	}

	public void onInit(Map<String, Object> context) {
		try {
			// Fails before anything is created or registered; the exception is caught below and
			// rethrown wrapped, like any other failure here.
			if (context.get("neo4j-database-embedded") == null) {
				throw new RuntimeException("neo4j-database-embedded properties cannot be null!!!");
			}

			// Create the NotificationManager
			URL topicSetUrl = Thread.currentThread().getContextClassLoader().getResource("CoreGovTopicSet.xml");
			GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(topicSetUrl, GJaxbTopicSetType.class);
			String storageAddress = (String) context.get("storage");
			// The producer's endpoint address is made from this host, the port and the
			// "GovCoreSubscriber" path. When the context has no "storage" entry, the cast yields
			// null rather than failing.
			producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "GovCoreSubscriber"), storageAddress, "GovCoreSubscriber_" + getPrettyHost(), new HashMap<>(), topicSet, null, new ResourcesManager[0]);
			registerWSImplementation("GovCoreSubscriber", producer);

			// Init the CoreGov service.
			coreGov = new CoreGovImpl(context, producer, new FactAnRisksModelsPopulateInterceptor(), new FunctionModelsPopulateInterceptor());
			// The core is registered only after the producer it publishes through exists.
			registerWSImplementation("GovCore", coreGov);

			// Init the SystemGov service.
			systemGov = new SystemGovImpl(context, coreGov);
			registerWSImplementation("GovSystem", systemGov);

			// Init Neo4JService service.
			neo4jGov = new Neo4JBasicConnectorImpl(coreGov);
			registerWSImplementation("GovNeo4J", neo4jGov);

		} catch (Exception e) {
			e.printStackTrace();
			throw new UncheckedException(e);
		}
	}

	@Override
	public void destroy() throws Exception {
		// coreGov stays null if onInit never ran or failed before the core was built. The cast
		// holds because onInit only ever assigns a CoreGovImpl.
		if (coreGov != null) {
			((CoreGovImpl) coreGov).shutdown();
		}
		super.stop();
	}
}
