package fr.belmerix.gind.gis.mappingmodel;

/**
 * <p>Classe Java pour typeType.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <pre>
 * &lt;simpleType name="typeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="POINT"/>
 *     &lt;enumeration value="LINESTRING"/>
 *     &lt;enumeration value="POLYGON"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@jakarta.xml.bind.annotation.XmlType(name = "typeType")
@jakarta.xml.bind.annotation.XmlEnum
public enum GJaxbTypeType {

    POINT,
    LINESTRING,
    POLYGON;

    /**
     * Returns the constant name, which is also the XML literal written for this value.
     */
    public String value() {
        return name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for any other string, and NullPointerException
     * for null.
     */
    public static GJaxbTypeType fromValue(String v) {
        return valueOf(v);
    }

}
