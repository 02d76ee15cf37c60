/*
 * Predefined area effects, bound to XML with each constant's own name as its text.
 */
package fr.belmerix.gind.modeler.metamodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PredefinedAreaEffectType")
@XmlEnum
public enum GJaxbPredefinedAreaEffectType {

    WATER,
    DANGER,
    FIRE,
    SMOKE,
    STORM,
    RAIN,
    SNOW,
    SAND,
    SUN,
    INTRUSION;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException and null throws NullPointerException, because
     * valueOf is used directly.
     */
    public static GJaxbPredefinedAreaEffectType fromValue(String v) {
        return valueOf(v);
    }

}
