package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 How ollama must be configured.
 *                 
 *     
 * <p>Classe Java pour OllamaMode.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <pre>{@code
 * <simpleType name="OllamaMode">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="EMBEDDED"/>
 *     <enumeration value="EXTERNAL"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "OllamaMode")
@XmlEnum
public enum GJaxbOllamaMode {

    /**
     * Constant names are the XML literals, so renaming one changes the accepted value.
     */
    EMBEDDED,
    EXTERNAL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static GJaxbOllamaMode fromValue(String v) {
        return valueOf(v);
    }

}
