/*
 * Runs a CampaignManagerWebService as a launcher runner and reports its exposed addresses and
 * startup settings. startRunner creates the service and must run before getInfo or stopRunner,
 * which both use it.
 */
package fr.belmerix.gind.campaign.manager.launcher;

import fr.belmerix.gind.campaign.manager.server.CampaignManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class CampaignManagerProcLauncher extends AbstractLauncher {

	private CampaignManagerWebService monitoring = null;

	/**
	 * Keeps the settings last passed to the service's start, so getInfo can list them.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	public CampaignManagerProcLauncher() {
		super();
	}

	@Override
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

	@Override
	public String getName() {
		return "Monitoring Server";
	}

	@Override
	public String getPromptName() {
		return "monitor";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		monitoring = new CampaignManagerWebService();
		// Clearing first drops the previous start's entries. The default is put before putAll, so
		// a "serviceName" property in conf replaces "MonitoringService".
		this.map.clear();
		this.map.put("serviceName", "MonitoringService");
		this.map.putAll(conf.getProperties());
		monitoring.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		this.monitoring.stop();
	}

}
