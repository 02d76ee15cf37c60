package fr.belmerix.gind.rio.suite.launcher;

import fr.belmerix.gind.campaign.manager.launcher.CampaignManagerProcLauncher;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.producer.simulator.launcher.EventProducersSimulatorManagerLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.governance.launcher.GovernanceLauncher;
import fr.belmerix.gind.h2gis.gis.launcher.H2GISGisLauncher;
import fr.belmerix.gind.io.interpretation.launcher.InterpretationEngineLauncher;
import fr.belmerix.gind.launcher.Main;
import fr.belmerix.gind.monitoring.detection.launcher.DetectionLauncher;
import fr.belmerix.gind.osm.gis.launcher.OSMGisLauncher;

/**
 * Suite launcher that only supplies its own prompt name; the static block marks the generic
 * SuiteLauncher and each listed component launcher for Main to ignore.
 */
public class RIOSuiteLauncher extends SuiteLauncher {

	static {
		// Ignore those launchers
		Main.addLauncherToIgnore(SuiteLauncher.class);
		// These calls run once, at class initialization, so they take effect before any
		// constructor runs.
		Main.addLauncherToIgnore(GovernanceLauncher.class);
		Main.addLauncherToIgnore(InterpretationEngineLauncher.class);
		Main.addLauncherToIgnore(EventProducersSimulatorManagerLauncher.class);
		Main.addLauncherToIgnore(EventBrokerLauncher.class);
		Main.addLauncherToIgnore(H2GISGisLauncher.class);
		Main.addLauncherToIgnore(DetectionLauncher.class);
		Main.addLauncherToIgnore(CampaignManagerProcLauncher.class);
		Main.addLauncherToIgnore(OSMGisLauncher.class);
		Main.addLauncherToIgnore(MongoDBEmddedLauncher.class);
	}

	public RIOSuiteLauncher() throws Exception {
		super();
	}

	@Override
	public String getPromptName() {
		return "r-iosuite";
	}

}
