/*
 * JAXB enum of dedicated sensor natures; fromValue uses valueOf, so an unknown or differently
 * cased string throws IllegalArgumentException.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorNatureDedicatedType")
@XmlEnum
public enum GJaxbSensorNatureDedicatedType {

  INTRUSION_ALARM,
  FIRE_ALARM,
  PRESENCE,
  CONTACT,
  OTHER;

  public String value() {
    return name();
  }

  public static GJaxbSensorNatureDedicatedType fromValue(String v) {
    return valueOf(v);
  }

}
