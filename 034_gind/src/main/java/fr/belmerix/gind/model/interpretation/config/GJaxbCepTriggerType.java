package fr.belmerix.gind.model.interpretation.config;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cepTriggerType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre class="brush: xml">
 * &lt;simpleType name="cepTriggerType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="STATE_TRANSITION"/&gt;
 *     &lt;enumeration value="THRESHOLD_TRANSITION"/&gt;
 *     &lt;enumeration value="EXPRESSION_TRANSITION"/&gt;
 *     &lt;enumeration value="SUSTAINED_THRESHOLD"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "cepTriggerType")
@XmlEnum
public enum GJaxbCepTriggerType {

    /**
     * With no XmlEnumValue, each constant's name is its XML value, so renaming a constant changes
     * the text accepted and written.
     */
    STATE_TRANSITION,
    THRESHOLD_TRANSITION,
    EXPRESSION_TRANSITION,
    SUSTAINED_THRESHOLD;

    public String value() {
        return name();
    }

    /**
     * This relies on valueOf, so matching is exact and case-sensitive. Unknown text throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static GJaxbCepTriggerType fromValue(String v) {
        return valueOf(v);
    }

}
