package fr.belmerix.gind.gov.ai.chatbot.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.gov.ai_chatbot.AiChatbot;

/**
 * Client of the AI chatbot service at serverAddress.
 */
public class AIChatbotClient implements AiChatbot {

	private String serverAddress = null;

	public AIChatbotClient(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	/**
	 * The AI chatbot published in this program when there is one, else a client of remoteAddress.
	 */
	public static AiChatbot createClient(String remoteAddress) {
		AiChatbot client = LocalRegistry.getInstance().findWSImplementation(AiChatbot.class);
		if (client == null) {
			client = new AIChatbotClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}
}
