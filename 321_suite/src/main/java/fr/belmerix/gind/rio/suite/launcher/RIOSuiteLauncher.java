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

/**
 * Suite launcher that only supplies its own prompt name; the static block marks the generic
 * SuiteLauncher and each listed component launcher for Main to ignore.
 */
public class RIOSuiteLauncher extends SuiteLauncher {

	static {
		// No launcher is taken off the prompt (Main.addLauncherToIgnore), as for the other suites:
		// "suite" and the back ends (SuiteLauncher, GovernanceLauncher, InterpretationEngineLauncher,
		// EventProducersSimulatorManagerLauncher, EventBrokerLauncher, H2GISGisLauncher,
		// DetectionLauncher, CampaignManagerProcLauncher, MongoDBEmddedLauncher; 275's OSMGisLauncher
		// is not registered) each still start alone.
	}

	public RIOSuiteLauncher() throws Exception {
		super();
	}

	@Override
	public String getPromptName() {
		return "r-iosuite";
	}

}
