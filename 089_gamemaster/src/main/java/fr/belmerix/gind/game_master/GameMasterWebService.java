/*
 * Builds the game master SOAP implementation from an initialisation context map and registers it
 * under a fixed service name, keeping the context's storage entry in storageAddress.
 */
package fr.belmerix.gind.game_master;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.game_master.service.GameMasterSOAPImpl;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameMasterWebService extends SPIWebServicePrimitives {
	private static final Logger LOG = LoggerFactory.getLogger(GameMasterWebService.class.getName());

	private String storageAddress = null;
	private GameMasterSOAPImpl gameMasterServer = null;

	public GameMasterWebService() throws Exception {
	}

	public void onInit(Map<String, Object> context) {
		try {
			// A storage entry that is not a String throws ClassCastException, which the catch
			// below wraps like any other failure.
			storageAddress = (String) context.get("storage");
			String serviceName = "GameMasterServer";
			gameMasterServer = new GameMasterSOAPImpl(context);
			registerWSImplementation(serviceName, gameMasterServer);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}
}
