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
        // Runs once when this class is initialized, before any instance exists, so these
        // launchers, the parent SuiteLauncher included, are already registered with Main as ones
        // to ignore.
        Main.addLauncherToIgnore(SuiteLauncher.class);
        Main.addLauncherToIgnore(GovernanceLauncher.class);
        Main.addLauncherToIgnore(InterpretationEngineLauncher.class);
        Main.addLauncherToIgnore(EventProducersSimulatorManagerLauncher.class);
        Main.addLauncherToIgnore(EventBrokerLauncher.class);
        Main.addLauncherToIgnore(CoreGisLauncher.class);
        Main.addLauncherToIgnore(DetectionLauncher.class);
        Main.addLauncherToIgnore(CampaignManagerLauncher.class);
    }

    public IOSuiteLauncher() throws Exception {
    }

    @Override
    public String getPromptName() {
        // Fixed prompt name; every instance returns the same value.
        return "iosuite";
    }
}
