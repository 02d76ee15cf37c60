/*
 * Runs a CampaignManagerWebService under the launcher framework: startRunner builds the service
 * and starts it with a copy of the configuration's properties, stopRunner stops it, and getInfo
 * lists its addresses.
 */
package fr.belmerix.gind.campaign.manager.launcher;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The campaign manager alone (the suites that start it themselves ask Main to ignore this
 * launcher): its web service with the configuration's settings.
 */
public class CampaignManagerLauncher extends AbstractLauncher {

	private CampaignManagerWebService campaignManager = null;

	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Campaign Manager.\n");
		// Calls the service, so startRunner must have run first; before that campaignManager is
		// null.
		res.append("Number of services exposed: " + campaignManager.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : campaignManager.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		return res.toString();
	}

	@Override
	public String getName() {
		return "Campaign Manager";
	}

	@Override
	public String getPromptName() {
		return "campaign";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		campaignManager = new CampaignManagerWebService();
		// Clearing first keeps properties of an earlier start from leaking into this one.
		this.map.clear();
		this.map.putAll(conf.getProperties());
		campaignManager.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		this.campaignManager.stop();
	}
}
