/*
 * JAXB enum of sensor kinds; value and fromValue map each constant to and from its Java name.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorType")
@XmlEnum
public enum GJaxbSensorType {

  SPATIAL,
  QUANTITATIVE,
  DEDICATED,
  SOCIAL,
  MEDIA,
  OTHERS,
  SMOKE,
  PRESENCE;

  public String value() {
    return name();
  }

  public static GJaxbSensorType fromValue(String v) {
    return valueOf(v);
  }

}
