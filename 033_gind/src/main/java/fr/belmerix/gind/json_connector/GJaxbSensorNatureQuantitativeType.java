/*
 * Enumerates quantitative sensor kinds, written to XML by constant name. fromValue uses valueOf,
 * so unknown text such as "thermal" throws IllegalArgumentException and null throws
 * NullPointerException.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorNatureQuantitativeType")
@XmlEnum
public enum GJaxbSensorNatureQuantitativeType {
  WATER_LEVEL,
  THERMAL,
  HUMIDITY,
  PRESSURE,
  RADIATION,
  TOXIC_GAS,
  EXPLOSIVE_GAS,
  CARDIAC_RYTHM,
  ELECTRICAL_VOLTAGE,
  CONTACT,
  OTHER;

  public String value() {
    return name();
  }

  public static GJaxbSensorNatureQuantitativeType fromValue(String v) {
    return valueOf(v);
  }

}
