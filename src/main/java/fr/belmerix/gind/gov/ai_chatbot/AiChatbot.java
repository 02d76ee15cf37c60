package fr.belmerix.gind.gov.ai_chatbot;

/**
 * The AI chatbot service of the governance, as the sensor manager reaches it. The sensor manager keeps a
 * client of it and calls none of its operations; 030's full contract comes in with its request and answer
 * data.
 */
public interface AiChatbot {
}
