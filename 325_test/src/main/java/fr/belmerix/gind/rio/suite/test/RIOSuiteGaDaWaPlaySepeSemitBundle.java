/*
 * Declares a suite bundle that pairs seven service instances with a longer list of service
 * classes, then extends the inherited run step. After the superclass run finishes, run opens the
 * application URL in the system browser when the platform allows it. It then logs an ASCII-art
 * banner followed by that same URL, and banner only builds that fixed string.
 */
package fr.belmerix.gind.rio.suite.test;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.event.broker.EventBrokerWebService;
import fr.belmerix.gind.event.producer.agent.EventProducersAgentManagerWebService;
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
import fr.belmerix.gind.storage.mongodb.EventStorageWebService;
import fr.belmerix.gind.workflow.engine.WSContainer;

import java.awt.Desktop;
import java.net.URI;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOSuiteGaDaWaPlaySepeSemitBundle extends RIOSuiteAbstractBundle {

	/**
	 * Used only by run, to print the banner together with the application URL.
	 */
	private static Logger LOG = LoggerFactory.getLogger(RIOSuiteGaDaWaPlaySepeSemitBundle.class.getName());

	public RIOSuiteGaDaWaPlaySepeSemitBundle() throws Exception {
		// All seven instances are built before the superclass constructor runs, so a failure in
		// any of them aborts construction. The class list adds the GIS and human task services to
		// the ten named by the creation bundle.
		super(Arrays.asList(new RIOGAService(), new RIODAService(), new RIOWAService(), new RIOPLAYService(),
				new RIOSEPEService(), new RIOSEService(), new RIOSEMITService()),
				Arrays.asList(EventStorageWebService.class, WSContainer.class, GovernanceWebService.class,
						GameMasterWebService.class, EventProducersAgentManagerWebService.class,
						EventBrokerWebService.class, InterpretationEngineContainer.class, DetectionWebService.class,
						CampaignManagerWebService.class, MonitoringWebService.class, H2GisWebService.class,
						OsmGisWebService.class, HumantaskWebService.class, MonitoringWebService.class));
	}

	/**
	 * Each line ends with a carriage return and line feed, and the string starts with one too, so
	 * the art begins on a fresh line after the log prefix.
	 */
	public String banner() {
		String text = "\r\n"
				+ " ______     _____ _____   _____       _ _         _____ _____ _____ _____ \r\n"
				+ "| ___ \\   |_   _|  _  | /  ___|     (_| |       |_   _|  ___/  ___|_   _|\r\n"
				+ "| |_/ ______| | | | | | \\ `--. _   _ _| |_ ___    | | | |__ \\ `--.  | |  \r\n"
				+ "|    |______| | | | | |  `--. | | | | | __/ _ \\   | | |  __| `--. \\ | |  \r\n"
				+ "| |\\ \\     _| |_\\ \\_/ / /\\__/ | |_| | | ||  __/   | | | |___/\\__/ / | |  \r\n"
				+ "\\_| \\_|    \\___/ \\___/  \\____/ \\__,_|_|\\__\\___|   \\_/ \\____/\\____/  \\_/  \r\n"
				+ "                                                                         \r\n" + "";
		return text;
	}

	@Override
	public void run() throws Exception {
		super.run();
		// Both checks guard the browse call. isDesktopSupported is false on headless systems,
		// where getDesktop would throw, and BROWSE can be unsupported even where a desktop exists.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(new URI(rioga.getApplicationUrl()));
		}
		LOG.info(banner() + getRioga().getApplicationUrl());
	}

}
