/*
 * Hosts the governance web services in one server. onInit builds a core governance implementation,
 * which is given a notification producer only when storage is configured. It then builds the other
 * governance services on top of that core and registers each under its own service name. stop
 * shuts the core down before stopping the server, and create starts an instance on localhost at a
 * given port.
 */
package fr.belmerix.gind.governance;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.service.Neo4JBasicConnectorImpl;
import fr.belmerix.gind.gov.core.service.SystemGovImpl;
import fr.belmerix.gind.gov.merger.MergerImpl;
import fr.belmerix.gind.gov.meta_core.service.MetaCoreGovImpl;
import fr.belmerix.gind.gov.models.service.ModelsGovImpl;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.meta.models.core.service.MetaModelsGovImpl;
import fr.belmerix.gind.rules.core.service.RulesGovImpl;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class GovernanceWebService extends SPIWebServicePrimitives {
	private static final Logger LOG = Logger.getLogger(GovernanceWebService.class.getName());

	/**
	 * Every other implementation built in onInit depends on this core; it is protected so
	 * subclasses can reach it.
	 */
	protected CoreGovImpl coreGov = null;
	private Neo4JBasicConnectorImpl neo4jGov = null;
	private SystemGovImpl collaborationGov = null;
	private ModelsGovImpl modelsGov = null;
	private fr.belmerix.gind.models.core.service.ModelsGovImpl olderModelsGov = null;
	private MetaModelsGovImpl metaModelsGov = null;
	private MetaCoreGovImpl metaCoreGov = null;
	private RulesGovImpl rulesGov = null;
	private MergerImpl mergerGov = null;
	private NotificationManagerImpl producer = null;

	public GovernanceWebService() throws Exception {
	}

	/**
	 * Any failure while building or registering, such as an unreadable CoreGovTopicSet.xml, is
	 * rethrown as an UncheckedException; services registered before the failure stay registered.
	 */
	public void onInit(Map<String, Object> context) {
		try {
			// The producer publishing the core's changes on the topics of CoreGovTopicSet.xml; its
			// subscriptions are kept by the storage service ("storage"), without which the core
			// publishes nothing.
			if (context.get("storage") != null) {
				// The topic set is read through the context class loader, so CoreGovTopicSet.xml
				// must be on that loader's path.
				GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("CoreGovTopicSet.xml"),
						GJaxbTopicSetType.class);
				// The endpoint address is built from this server's host and port, and the
				// subscriber name gets the host as a suffix, e.g. host gov1 gives
				// GovCoreSubscriber_gov1.
				producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "GovCoreSubscriber"), (String) context.get("storage"), "GovCoreSubscriber_" + getPrettyHost(),
						new HashMap<>(), topicSet, null, new ResourcesManager[0]);
				registerWSImplementation("GovCoreSubscriber", producer);
			}

			// Built first because the other implementations all take it in their constructors.
			coreGov = new CoreGovImpl(context, producer);

			neo4jGov = new Neo4JBasicConnectorImpl(coreGov);
			collaborationGov = new SystemGovImpl(context, coreGov);
			modelsGov = new ModelsGovImpl(coreGov);
			olderModelsGov = new fr.belmerix.gind.models.core.service.ModelsGovImpl(coreGov);
			// This is built on modelsGov rather than on coreGov, so it has to come after
			// modelsGov.
			metaModelsGov = new MetaModelsGovImpl(modelsGov);
			metaCoreGov = new MetaCoreGovImpl(context, coreGov);
			rulesGov = new RulesGovImpl(coreGov);
			mergerGov = new MergerImpl(context, coreGov);

			registerWSImplementation("gov_core", coreGov);
			registerWSImplementation("gov_neo4j", neo4jGov);
			registerWSImplementation("gov_collaborations", collaborationGov);
			// Both models implementations are exposed: the models.core one under gov_models and
			// the gov.models one under GovModels.
			registerWSImplementation("gov_models", olderModelsGov);
			registerWSImplementation("GovModels", modelsGov);
			registerWSImplementation("GovMetaModels", metaModelsGov);
			registerWSImplementation("GovMetaCore", metaCoreGov);
			registerWSImplementation("gov_rules", rulesGov);
			registerWSImplementation("gov_merger", mergerGov);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	/**
	 * coreGov is only set by onInit, so stop assumes onInit has run.
	 */
	@Override
	public void stop() throws Exception {
		coreGov.shutdown();
		super.stop();
	}

	/**
	 * The port goes into the start map as a boxed Integer next to the fixed host localhost.
	 */
	public static GovernanceWebService create(int port) throws Exception {
		final GovernanceWebService collabGovServer = new GovernanceWebService();
		collabGovServer.start(new HashMap<>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return collabGovServer;
	}

}
