package fr.belmerix.gind.modeler.metamodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Type of area effects.
 * 
 * <p>Java class for AreaEffectType.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="AreaEffectType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CUSTOM"/>
 *     &lt;enumeration value="PREDEFINED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AreaEffectType")
@XmlEnum
public enum GJaxbAreaEffectType {

    /**
     * Custom effect
     * 
     */
    CUSTOM,

    /**
     * Predefined effects
     * 
     */
    PREDEFINED;

    /**
     * The XML text is exactly the constant name, since no XmlEnumValue overrides it.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf matches case exactly. It throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static GJaxbAreaEffectType fromValue(String v) {
        return valueOf(v);
    }

}
