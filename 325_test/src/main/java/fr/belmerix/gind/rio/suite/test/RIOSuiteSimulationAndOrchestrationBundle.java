/*
 * Declares a suite bundle that hands its superclass four service instances, RIOGAService,
 * RIODAService, RIOSEPEService and RIOWAService, plus twelve service classes. Unlike the creation
 * bundle, its class list also names HumantaskWebService and StorageWebService, placed right after
 * GovernanceWebService.
 */
package fr.belmerix.gind.rio.suite.test;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.r.iowa.RIOWAService;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.storage.mongodb.StorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.util.Arrays;

public class RIOSuiteSimulationAndOrchestrationBundle extends RIOSuiteAbstractBundle {

	public RIOSuiteSimulationAndOrchestrationBundle() throws Exception {
		// Here RIOSEPEService is constructed before RIOWAService, the reverse of the order in
		// RIOSuiteGaDaWaPlaySepeSemitBundle. The superclass receives the instances in exactly this
		// list order.
		super(Arrays.asList(new RIOGAService(), new RIODAService(), new RIOSEPEService(), new RIOWAService()),
				Arrays.asList(EventStorageWebService.class, WSContainer.class, GovernanceWebService.class,
						HumantaskWebService.class, StorageWebService.class, GameMasterWebService.class,
						EventProducersAgentManagerWebService.class, EventBrokerWebService.class,
						InterpretationEngineContainer.class, DetectionWebService.class,
						CampaignManagerWebService.class, MonitoringWebService.class));
	}

}
