package fr.belmerix.gind.game_master.launcher;

import fr.belmerix.gind.game_master.GameMasterWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher of the game master (GameMasterServer), which keeps its game scenarios in the storage
 * service at "storage". It copies the configuration into the service context and starts the
 * service.
 */
public class GameMasterLauncher extends AbstractLauncher {

	private GameMasterWebService gms = null;
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("Game Master Service.\n");
		res.append("Number of services exposed: " + gms.getAllAddresses().size() + "\n");
		res.append("\nList of services:\n");
		for (String address : gms.getAllAddresses()) {
			res.append("\t- " + address + "\n");
		}
		return res.toString();
	}

	@Override
	public String getName() {
		return "Game Master Service";
	}

	@Override
	public String getPromptName() {
		return "gamemaster";
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		gms = new GameMasterWebService();
		map.clear();
		map.putAll(conf.getProperties());
		gms.start(map);
	}

	@Override
	public void stopRunner() throws Exception {
		gms.stop();
	}

}
