/*
 * Enumerates the chatbot providers as an XML enum whose text is the constant name; fromValue
 * rejects unknown or differently cased text with IllegalArgumentException.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "AiChatBotProviderType")
@XmlEnum
public enum GJaxbAiChatBotProviderType {

    OPENAI,
    GOOGLE,
    MISTRAL,
    OLLAMA,
    ALBERT;

    public String value() {
        return name();
    }

    public static GJaxbAiChatBotProviderType fromValue(String v) {
        return valueOf(v);
    }
}
