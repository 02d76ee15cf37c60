/*
 * Defines a suite bundle whose whole setup happens in its constructor. The constructor hands the
 * inherited RIOSuiteAbstractBundle two lists: live instances of RIOGAService and RIODAService, and
 * the classes of ten web services and containers.
 */
package fr.belmerix.gind.rio.suite.test;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.util.Arrays;

public class RIOSuiteCreationBundle extends RIOSuiteAbstractBundle {

	public RIOSuiteCreationBundle() throws Exception {
		// The first list holds objects built on this line, so an exception from building
		// RIOGAService or RIODAService leaves the constructor through its throws Exception clause.
		// The second list holds only Class objects.
		super(Arrays.asList(new RIOGAService(), new RIODAService()),
				Arrays.asList(EventStorageWebService.class, WSContainer.class, GovernanceWebService.class,
						GameMasterWebService.class, EventProducersAgentManagerWebService.class,
						EventBrokerWebService.class, InterpretationEngineContainer.class, DetectionWebService.class,
						CampaignManagerWebService.class, MonitoringWebService.class));
	}

}
