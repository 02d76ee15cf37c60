/*
 * Defines a bundle whose only work is in its constructor. The constructor hands the superclass two
 * lists: seven application service objects built on the spot, and the Class objects of fifteen
 * core service and component entries. Whatever the bundle later does with these lists is decided
 * in RIOSuiteAbstractBundle, not here.
 */
package fr.belmerix.gind.rio.suite.test;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.governance.GovernanceWebService;
import fr.belmerix.gind.h2gis.gis.H2GisWebService;
import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;
import fr.belmerix.gind.monitoring.server.MonitoringWebService;
import fr.belmerix.gind.osm.gis.OsmGisWebService;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.r.ioplay.RIOPLAYService;
import fr.belmerix.gind.r.iose.RIOSEService;
import fr.belmerix.gind.r.iosemit.RIOSEMITService;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.r.iowa.RIOWAService;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.sensors.controler.SensorControlerWebService;
import fr.belmerix.gind.sensors.manager.SensorManagerWebService;
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Compared with RIOSuiteSimulationAndOrchestrationBundle, this bundle adds the RIOPLAY, RIOSE and
 * RIOSEMIT applications and the H2Gis and OsmGis web services.
 */
public class RIOSuiteGaDaWaPlaySepeSemitBundle extends RIOSuiteAbstractBundle {

	private static final Logger LOG = LoggerFactory.getLogger(RIOSuiteGaDaWaPlaySepeSemitBundle.class.getName());

	/**
	 * Any exception thrown while building the application objects or inside the superclass
	 * constructor reaches the caller, so no half-built bundle is returned.
	 */
	public RIOSuiteGaDaWaPlaySepeSemitBundle() throws Exception {
		// Applications are passed as live instances, while core services are passed only as Class
		// objects and are not instantiated by this constructor; Arrays.asList keeps the written
		// order in a fixed-size list.
		super(Arrays.asList(
				// DWApplications
				new RIOGAService(), new RIODAService(), new RIOWAService(), new RIOPLAYService(), new RIOSEPEService(), new RIOSEService(), new RIOSEMITService()),
				Arrays.asList(
						// CoreServices or DWComponents
						EventStorageWebService.class, WSContainer.class, GovernanceWebService.class, GameMasterWebService.class, SensorManagerWebService.class,
						SensorControlerWebService.class, EventBrokerWebService.class, InterpretationEngineContainer.class, DetectionWebService.class,
						CampaignManagerWebService.class, MonitoringWebService.class, H2GisWebService.class, OsmGisWebService.class, HumantaskWebService.class,
		MonitoringWebService.class));
	}

}
