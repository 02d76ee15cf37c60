/*
 * Maps each form-field type name used in the XML to an enum constant, with value() giving the XML
 * text and fromValue() turning that text back into a constant.
 */
package fr.belmerix.gind.modeler.metamodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;


@XmlType(name = "formtypeType")
@XmlEnum
public enum GJaxbFormtypeType {

    @XmlEnumValue("text")
    TEXT("text"),
    @XmlEnumValue("textarea")
    TEXTAREA("textarea"),
    @XmlEnumValue("number")
    NUMBER("number"),
    @XmlEnumValue("checkbox")
    CHECKBOX("checkbox"),
    @XmlEnumValue("radio")
    RADIO("radio"),
    @XmlEnumValue("combobox")
    COMBOBOX("combobox"),
    @XmlEnumValue("color")
    COLOR("color"),
    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("datetime-local")
    DATETIME_LOCAL("datetime-local"),
    @XmlEnumValue("time")
    TIME("time"),
    @XmlEnumValue("email")
    EMAIL("email"),
    @XmlEnumValue("password")
    PASSWORD("password"),
    @XmlEnumValue("file")
    FILE("file"),
    @XmlEnumValue("table")
    TABLE("table"),
    @XmlEnumValue("button")
    BUTTON("button");
    /**
     * The exact XML spelling, which can differ from the constant name, for example
     * "datetime-local" for DATETIME_LOCAL.
     */
    private final String value;

    GJaxbFormtypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static GJaxbFormtypeType fromValue(String v) {
        for (GJaxbFormtypeType c: GJaxbFormtypeType.values()) {
            // The comparison is exact and case-sensitive, so "Text" matches nothing and a null
            // argument never matches.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched input ends up here, including null, which gives the message "null".
        throw new IllegalArgumentException(v);
    }

}
