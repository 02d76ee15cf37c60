package fr.belmerix.gind.humantask.launcher;

import fr.belmerix.gind.humantask.HumantaskWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * The human-task service on its own: the suites and containers that start it with the other
 * services are not in the build. It keeps its tasks in the storage service at "storage" (by default
 * "storage-address", the event storage launcher evtstore) and takes the storage's document events
 * on "notification-port".
 */
public class HumanTaskLauncher extends AbstractLauncher {

	private HumantaskWebService humantask = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Human Task Service.\n");
		res.append("Number of services exposed: " + humantask.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : humantask.getAllAddresses()) {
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
		return "Human Task Service";
	}

	@Override
	public String getPromptName() {
		return "humantask";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		humantask = new HumantaskWebService();
		map.clear();
		map.put("storage", conf.getProperties().get("storage-address"));
		map.putAll(conf.getProperties());
		humantask.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		humantask.stop();
	}
}
