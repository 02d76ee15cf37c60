package fr.belmerix.gind.orkid.suite.launcher;

import fr.belmerix.gind.campaign.manager.launcher.CampaignManagerLauncher;
import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;
import fr.belmerix.gind.launcher.Main;

public class ProriskSuiteLauncher extends SuiteLauncher {

    static {
        // Keeps Main from picking up the generic suite and the campaign manager launchers besides
        // this one.
        Main.addLauncherToIgnore(SuiteLauncher.class);
        Main.addLauncherToIgnore(CampaignManagerLauncher.class);
    }

    public ProriskSuiteLauncher() throws Exception {
        super();
    }

    public String getPromptName() {
        return "prorisksuite";
    }
}
