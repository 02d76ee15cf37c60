package fr.belmerix.gind.rio.suite.launcher;

import fr.belmerix.gind.campaign.manager.launcher.CampaignManagerProcLauncher;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.producer.simulator.launcher.EventProducersSimulatorManagerLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.governance.launcher.GovernanceLauncher;
import fr.belmerix.gind.h2gis.gis.launcher.H2GISGisLauncher;
import fr.belmerix.gind.io.interpretation.launcher.InterpretationEngineLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.launcher.Main;
import fr.belmerix.gind.monitoring.detection.launcher.DetectionLauncher;

/**
 * Suite launcher that only supplies its own prompt name; the static block marks the generic
 * SuiteLauncher and each listed component launcher for Main to ignore.
 */
public class RIOSuiteLauncher extends SuiteLauncher {

	static {
		// the other suites stand beside it: it stands in for the suite launcher and the back ends
		// it starts only when the setting suite names it
		if (!isSelected()) {
			Main.addLauncherToIgnore(RIOSuiteLauncher.class);
		} else {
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
		// 274's OsmGisWebService has no launcher (275's OSMGisLauncher is left out)
		Main.addLauncherToIgnore(MongoDBEmddedLauncher.class);
		}
	}

	private static boolean isSelected() {
		try {
			return "r-iosuite".equals(new Configuration().getProperties().get("suite"));
		} catch (Exception e) {
			return false;
		}
	}

	public RIOSuiteLauncher() throws Exception {
		super();
	}

	@Override
	public String getPromptName() {
		return "r-iosuite";
	}

}
