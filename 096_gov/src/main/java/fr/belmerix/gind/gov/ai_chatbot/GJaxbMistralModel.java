package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 List of available Mistral models.
 *                 
 *     
 * <p>Classe Java pour MistralModel.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <pre>{@code
 * <simpleType name="MistralModel">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="mistral-large-4-0"/>
 *     <enumeration value="mistral-large-latest"/>
 *     <enumeration value="magistral-medium-latest"/>
 *     <enumeration value="mistral-medium-latest"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "MistralModel")
@XmlEnum
public enum GJaxbMistralModel {

    @XmlEnumValue("mistral-large-4-0")
    MISTRAL_LARGE_4_0("mistral-large-4-0"),
    @XmlEnumValue("mistral-large-latest")
    MISTRAL_LARGE_LATEST("mistral-large-latest"),
    @XmlEnumValue("magistral-medium-latest")
    MAGISTRAL_MEDIUM_LATEST("magistral-medium-latest"),
    @XmlEnumValue("mistral-medium-latest")
    MISTRAL_MEDIUM_LATEST("mistral-medium-latest");
    private final String value;

    GJaxbMistralModel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the schema literal. An unknown value throws
     * IllegalArgumentException with the value as its message, and null also throws it because
     * equals(null) is false.
     */
    public static GJaxbMistralModel fromValue(String v) {
        for (GJaxbMistralModel c: GJaxbMistralModel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
