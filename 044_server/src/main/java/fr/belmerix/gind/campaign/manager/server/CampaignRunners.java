/*
 * Finds every AbstractCampaignRunner implementation registered through Java's ServiceLoader when
 * it is constructed. It indexes them by the name each reports and gives each one the campaign
 * manager.
 */
package fr.belmerix.gind.campaign.manager.server;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class CampaignRunners {

    public Map<String, AbstractCampaignRunner> runners = new HashMap<>();
    private CampaignManagerImpl campaignManager = null;

    public CampaignRunners(CampaignManagerImpl campaignManager) {
        this.campaignManager = campaignManager;
        initRunners();
    }

    private void initRunners() {
        ServiceLoader<AbstractCampaignRunner> runnerLoader = ServiceLoader.load(AbstractCampaignRunner.class);
        // Vidage
        runners.clear();
        // Reload clears the loader's provider cache, so the iteration below creates provider
        // instances afresh.
        runnerLoader.reload();

        // Chargement
        Iterator<AbstractCampaignRunner> runnersIterator = runnerLoader.iterator();
        while (runnersIterator.hasNext()) {
            AbstractCampaignRunner runner = runnersIterator.next();
            // If two runners report the same name, the one loaded later replaces the earlier one
            // in the map.
            runners.put(runner.getName(), runner);
            runner.setCampaignManager(campaignManager);
        }
    }

    /**
     * Returns null for a name with no loaded runner.
     */
    public AbstractCampaignRunner getRunner(String name) {
        return runners.get(name);
    }
}
