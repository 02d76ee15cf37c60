package fr.belmerix.gind.gov.ontology_gov;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How an instance is linked to another: the relations the instance queries of the service read
 * (near, owl:sameAs, owl:differentFrom).
 */
@XmlType(name = "linkType")
@XmlEnum
public enum GJaxbLinkType {

    @XmlEnumValue("near")
    NEAR("near"),
    @XmlEnumValue("sameAs")
    SAME_AS("sameAs"),
    @XmlEnumValue("differentFrom")
    DIFFERENT_FROM("differentFrom");

    private final String value;

    GJaxbLinkType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static GJaxbLinkType fromValue(String v) {
        for (GJaxbLinkType c : GJaxbLinkType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
