/*
 * Lists the two allowed SOAP style values and maps each to and from its exact XML text.
 */
package gind.org.xmlsoap.schemas.wsdl.soap;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "tStyleChoice")
@XmlEnum
public enum GJaxbTStyleChoice {

    @XmlEnumValue("rpc")
    RPC("rpc"),
    @XmlEnumValue("document")
    DOCUMENT("document");
    private final String value;

    GJaxbTStyleChoice(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Needs an exact, case-sensitive match: fromValue("rpc") gives RPC, but "RPC" or null throws
     * IllegalArgumentException.
     */
    public static GJaxbTStyleChoice fromValue(String v) {
        for (GJaxbTStyleChoice c: GJaxbTStyleChoice.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
