package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 List of available ChatGPT models.
 *                 
 *     
 * <p>Classe Java pour OpenAIChatGPTModel.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <pre>{@code
 * <simpleType name="OpenAIChatGPTModel">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="gpt-5.5"/>
 *     <enumeration value="gpt-5.4"/>
 *     <enumeration value="gpt-5.1"/>
 *     <enumeration value="gpt-4.1"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "OpenAIChatGPTModel")
@XmlEnum
public enum GJaxbOpenAIChatGPTModel {

    @XmlEnumValue("gpt-5.5")
    GPT_5_5("gpt-5.5"),
    @XmlEnumValue("gpt-5.4")
    GPT_5_4("gpt-5.4"),
    @XmlEnumValue("gpt-5.1")
    GPT_5_1("gpt-5.1"),
    @XmlEnumValue("gpt-4.1")
    GPT_4_1("gpt-4.1");
    private final String value;

    GJaxbOpenAIChatGPTModel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact literal only. Unknown or null input throws IllegalArgumentException
     * carrying that input.
     */
    public static GJaxbOpenAIChatGPTModel fromValue(String v) {
        for (GJaxbOpenAIChatGPTModel c: GJaxbOpenAIChatGPTModel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
