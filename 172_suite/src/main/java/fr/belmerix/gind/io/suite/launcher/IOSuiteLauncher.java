package fr.belmerix.gind.io.suite.launcher;

import fr.belmerix.gind.campaign.manager.launcher.CampaignManagerLauncher;
import fr.belmerix.gind.core.gis.launcher.CoreGisLauncher;
import fr.belmerix.gind.event.broker.launcher.EventBrokerLauncher;
import fr.belmerix.gind.event.producer.simulator.launcher.EventProducersSimulatorManagerLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.governance.launcher.GovernanceLauncher;
import fr.belmerix.gind.io.interpretation.launcher.InterpretationEngineLauncher;
import fr.belmerix.gind.launcher.Main;
import fr.belmerix.gind.monitoring.detection.launcher.DetectionLauncher;

public class IOSuiteLauncher extends SuiteLauncher {

    static {
        // No launcher is taken off the prompt (Main.addLauncherToIgnore): "suite" and the back
        // ends (SuiteLauncher, GovernanceLauncher, InterpretationEngineLauncher,
        // EventProducersSimulatorManagerLauncher, EventBrokerLauncher, CoreGisLauncher,
        // DetectionLauncher, CampaignManagerLauncher) each still start alone.
    }

    public IOSuiteLauncher() throws Exception {
    }

    @Override
    public String getPromptName() {
        // Fixed prompt name; every instance returns the same value.
        return "iosuite";
    }
}
