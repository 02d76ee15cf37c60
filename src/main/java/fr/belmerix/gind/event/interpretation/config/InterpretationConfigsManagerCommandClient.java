package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;

/**
 * Client of the interpretation-configuration service at serverAddress.
 */
public class InterpretationConfigsManagerCommandClient implements InterpretationCommand {

	private String serverAddress = null;

	public InterpretationConfigsManagerCommandClient(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	/**
	 * A service published in this program is called directly; remoteAddress is then ignored.
	 */
	public static InterpretationCommand createClient(String remoteAddress) {
		InterpretationCommand client = LocalRegistry.getInstance().findWSImplementation(InterpretationCommand.class);
		if (client == null) {
			client = new InterpretationConfigsManagerCommandClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}
}
