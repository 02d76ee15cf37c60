/*
 * Enumerates the query languages a database request can use, bound to the XML string type
 * databaseRequestType by constant name.
 */
package fr.belmerix.gind.model.interpretation.config;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "databaseRequestType")
@XmlEnum
public enum GJaxbDatabaseRequestType {

    CYPHER,
    INFLUXDB_QL,
    XPATH,
    JSONPATH;

    public String value() {
        return name();
    }

    /**
     * Matches the exact constant name, so unknown or differently cased text throws
     * IllegalArgumentException.
     */
    public static GJaxbDatabaseRequestType fromValue(String v) {
        return valueOf(v);
    }

}
