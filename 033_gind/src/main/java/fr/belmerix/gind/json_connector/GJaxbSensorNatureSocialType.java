/*
 * Enumerates social sensor kinds, with MESSAGING as the single constant. Conversion uses the
 * constant name, and fromValue throws on any other text.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorNatureSocialType")
@XmlEnum
public enum GJaxbSensorNatureSocialType {

  MESSAGING;

  public String value() {
    return name();
  }

  public static GJaxbSensorNatureSocialType fromValue(String v) {
    return valueOf(v);
  }

}
