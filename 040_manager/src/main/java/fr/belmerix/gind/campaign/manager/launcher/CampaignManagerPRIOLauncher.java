/*
 * Runs a web service as a launchable server: startRunner builds a new CampaignManagerWebService
 * and starts it with a settings map, getInfo reports the service's addresses and that map, and
 * stopRunner stops it. The service field is null until startRunner runs, so getInfo and stopRunner
 * need a prior start.
 */
package fr.belmerix.gind.campaign.manager.launcher;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class CampaignManagerPRIOLauncher extends AbstractLauncher {

    private CampaignManagerWebService monitoring = null;
    /**
     * Settings last given to the service, kept so getInfo can list them.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Monitoring Server.\n");
        res.append("Number of services exposed: " + monitoring.getAllAddresses().size() + "\n");
        res.append("\nList of services:\n");
        for (String address : monitoring.getAllAddresses()) {
            res.append("\t- " + address + "\n");
        }
        if (!map.isEmpty()) {
            res.append("\nConfiguration:\n");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
            }
        }
        return res.toString();
    }

    public String getName() {
        return "Monitoring Server";
    }

    public String getPromptName() {
        return "monitor";
    }

    public void startRunner(Configuration conf) throws Exception {
        monitoring = new CampaignManagerWebService();
        // Clearing first means a restart drops keys left over from an earlier configuration.
        map.clear();
        map.put("serviceName", "MonitoringService");
        // Added after the default, so a configuration property named serviceName replaces
        // "MonitoringService".
        map.putAll(conf.getProperties());
        monitoring.start(map);

    }

    public void stopRunner() throws Exception {
        monitoring.stop();
    }
}
