/*
 * Declares a suite bundle that passes its superclass the same ten service classes as the creation
 * bundle. It adds RIOWAService, RIOSEService and RIOSEMITService to the instance list, giving five
 * instances in all.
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
import fr.belmerix.gind.r.iose.RIOSEService;
import fr.belmerix.gind.r.iosemit.RIOSEMITService;
import fr.belmerix.gind.r.iowa.RIOWAService;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.util.Arrays;

public class RIOSuiteInterpretationBundle extends RIOSuiteAbstractBundle {

	public RIOSuiteInterpretationBundle() throws Exception {
		// The five service objects are created in this order before the superclass constructor
		// runs. An exception from any of their constructors propagates through the throws
		// Exception clause, and no bundle is built.
		super(Arrays.asList(new RIOGAService(), new RIODAService(), new RIOWAService(), new RIOSEService(),
				new RIOSEMITService()),
				Arrays.asList(EventStorageWebService.class, WSContainer.class, GovernanceWebService.class,
						GameMasterWebService.class, EventProducersAgentManagerWebService.class,
						EventBrokerWebService.class, InterpretationEngineContainer.class, DetectionWebService.class,
						CampaignManagerWebService.class, MonitoringWebService.class));
	}

}
