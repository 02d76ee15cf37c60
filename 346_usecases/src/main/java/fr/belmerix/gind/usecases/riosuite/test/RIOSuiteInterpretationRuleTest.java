/*
 * Before each test this sets up a full event pipeline for interpretation-rule tests. It starts an
 * event broker, an event-producer simulator and an interpretation engine on fixed localhost ports,
 * and creates clients for storage, governance and the simulator. It records the use case's
 * interpretation-rule resources in results and loads the default knowledge space's dataSource
 * nodes into sensors. After each test, teardown stops the three services in reverse order of
 * starting, then calls the parent teardown.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.event.broker.EventBrokerRegisterImpl;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.simulator.EventProducerSimulatorManagerClient;
import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerImpl;
import fr.belmerix.gind.event.producer.simulator.EventProducersSimulatorManagerWebService;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.service.CoreGovEmbeddedImpl;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.storage.mongodb.EventStorageImpl;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

public class RIOSuiteInterpretationRuleTest extends RIOSuiteTest {

	protected InterpretationEngineContainer interpretationEngine = null;
	protected EventBrokerWebService eventBrokerServer = null;
	protected EventProducersSimulatorManagerWebService eventProducerSimulatorServer = null;
	protected StorageClient storageClient = null;
	protected CoreGovClient coreGovClient = null;
	protected EventProducerSimulatorManagerClient epsClient = null;
	
	/**
	 * Filled in setup and keyed by each node's "name" property, so if two nodes share a name only
	 * the last one read is kept.
	 */
	protected Map<String, GJaxbNode> sensors = new HashMap<String, GJaxbNode>();
	
	public RIOSuiteInterpretationRuleTest(AbstractUsecase uc) throws Exception {
		super(uc);

	}

	@Override
	@Before
	public void setup() throws Exception {
		// The parent setup must run first, because wsStorage and governance come from it and their
		// addresses are read just below.
		super.setup();
		
		storageClient = new StorageClient(wsStorage.getAddress(EventStorageImpl.class));
		coreGovClient = new CoreGovClient(governance.getAddress(CoreGovEmbeddedImpl.class));
		
		eventBrokerServer = new EventBrokerWebService();
		// The broker listens on port 10005 and stores through the service at port 10000. The
		// interpretation engine below points at this same port by a fixed string.
		eventBrokerServer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 10005);
				put("storage", "http://localhost:10000/StorageService");
			}
		});
		
		eventProducerSimulatorServer = new EventProducersSimulatorManagerWebService();
		// Must start after the broker, because its configuration includes the broker's live
		// address.
		eventProducerSimulatorServer.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 10008);
				put("storage", "http://localhost:10000/StorageService");
				put("broker", eventBrokerServer.getAddress(EventBrokerRegisterImpl.class));
			}
		});
		epsClient = new EventProducerSimulatorManagerClient(
				eventProducerSimulatorServer.getAddress(EventProducersSimulatorManagerImpl.class));

		interpretationEngine = new InterpretationEngineContainer();
		// Its governance and event-broker URLs are fixed strings for ports 10007 and 10005, not
		// addresses read from the running services.
		interpretationEngine.start(new HashMap<String, Object>() {
			{
				put("host", "localhost");
				put("port", 10006);
				put("storage", "http://localhost:10000/StorageService");
				put("governance", "http://localhost:10007/gov");
				put("event-broker", "http://localhost:10005/subscriberBroker");
			}
		});

		// Add all interpretation rules of the use case
		for (AbstractUsecase.UCResource rsc : uc.getResources()) {
			if (AbstractUsecase.ResourceType.INTERPRETATION_RULE.equals(rsc.getType())) {
				results.put(rsc.getName(), rsc.getUrl());
			}
		}
		// Targets the default collaboration and its first knowledge space; get(0) throws if the
		// collaboration has none.
		GJaxbQuery query = new GJaxbQuery();
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(uc.getDefaultCollaboration().getName());
		query.getSelectedKnowledgeSpace()
				.setKnowledgeName(((GJaxbCollaboration.KnowledgeSpace) uc.getDefaultCollaboration().getKnowledgeSpace()
						.get(0)).getName());
		query.setQuery("match (n:dataSource) return n");
		GJaxbQueryResponse queryResp = this.coreGovClient.query(query);

		// If the response is not a single result, sensors stays empty and no error is raised.
		if (queryResp.isSetSingle()) {
			for (GJaxbNode node : queryResp.getSingle().getGenericModel().getNode()) {
				sensors.put(GenericModelHelper.findProperty("name", node.getProperty()).getValue(), node);
			}
		}
	}
	
	@Override
	@After
	public void teardown() throws Exception {
		// The null checks let teardown run even when setup failed part way. Services stop in the
		// reverse order of starting, and the parent teardown runs last.
		if (interpretationEngine != null) {
			interpretationEngine.stop();
		}
		if (eventProducerSimulatorServer != null) {
			eventProducerSimulatorServer.stop();
		}
		if (eventBrokerServer != null) {
			eventBrokerServer.stop();
		}
		super.teardown();
		
	}
}
