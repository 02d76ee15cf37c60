/*
 * Maps the schema's GeminiModel enumeration to Java constants, each holding its exact XML string,
 * which value() returns and fromValue() maps back to a constant.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "GeminiModel")
@XmlEnum
public enum GJaxbGeminiModel {

    @XmlEnumValue("gemini-3.5-flash-lite")
    GEMINI_3_5_FLASH_LITE("gemini-3.5-flash-lite"),
    @XmlEnumValue("gemini-3.8-flash")
    GEMINI_3_8_FLASH("gemini-3.8-flash"),
    @XmlEnumValue("gemini-3.1-pro-preview")
    GEMINI_3_1_PRO_PREVIEW("gemini-3.1-pro-preview");
    private final String value;

    GJaxbGeminiModel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant for an exact, case-sensitive match; an unknown string or null matches
     * none and throws IllegalArgumentException.
     */
    public static GJaxbGeminiModel fromValue(String v) {
        for (GJaxbGeminiModel c: GJaxbGeminiModel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
