package fr.belmerix.gind.modeler.metamodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Type of area in the layout.
 * 
 * <p>Java class for LayoutAreaType.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="LayoutAreaType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TOP"/>
 *     &lt;enumeration value="LEFT"/>
 *     &lt;enumeration value="RIGHT"/>
 *     &lt;enumeration value="CENTER"/>
 *     &lt;enumeration value="BOTTOM_LEFT"/>
 *     &lt;enumeration value="BOTTOM_RIGHT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LayoutAreaType")
@XmlEnum
public enum GJaxbLayoutAreaType {

    /**
     * The constant names are the XML values, so renaming one changes the text that is read and
     * written.
     */
    TOP,
    LEFT,
    RIGHT,
    CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public String value() {
        return name();
    }

    public static GJaxbLayoutAreaType fromValue(String v) {
        // valueOf matches case exactly. It throws IllegalArgumentException for unknown text and
        // NullPointerException for null.
        return valueOf(v);
    }

}
