/*
 * JAXB enum with the single nature KNOWLEDGE; fromValue(null) throws NullPointerException from
 * valueOf.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorNatureOthersType")
@XmlEnum
public enum GJaxbSensorNatureOthersType {

  KNOWLEDGE;

  public String value() {
    return name();
  }

  public static GJaxbSensorNatureOthersType fromValue(String v) {
    return valueOf(v);
  }

}
