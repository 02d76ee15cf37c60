package fr.belmerix.gind.event.cep.launcher;

import fr.belmerix.gind.event.cep.manager.CepRulesManagerWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher of the CEP rules service: its manager (deploy, undeploy, listRules, getRule), the
 * notifier its rules' subscriptions feed and the subscriber that publishes what the rules detect.
 * The configuration gives host, port, storage-address and, for the cypher and model functions of
 * the rules, governance.
 */
public class CepRulesManagerLauncher extends AbstractLauncher {

	private CepRulesManagerWebService cep = null;

	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("CEP rules manager\n");
		if (cep != null) {
			res.append("\nList of services:\n");
			for (String address : cep.getAllAddresses()) {
				res.append("\t- " + address + "\n");
			}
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
		return "CEP rules manager";
	}

	@Override
	public String getPromptName() {
		return "cep";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		cep = new CepRulesManagerWebService();
		map.clear();
		map.putAll(conf.getProperties());
		cep.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		cep.stop();
	}

}
