/*
 * Exposes the graph-event ObjectFactory as an SPIJaxbObjectFactory, adding no members of its own.
 */
package fr.belmerix.gind.gov.ai.chatbot.client;

import fr.belmerix.gind.gov.ai_chatbot_llm_graph_event.ObjectFactory;
import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

public class SPIAIChatbotLLMGraphEventObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
