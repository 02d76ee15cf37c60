/*
 * JAXB enum of media sensor natures; value gives the constant name, which fromValue maps back
 * exactly.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "SensorNatureMediaType")
@XmlEnum
public enum GJaxbSensorNatureMediaType {

  CAMERA,
  MICROPHONE,
  OTHER;

  public String value() {
    return name();
  }

  public static GJaxbSensorNatureMediaType fromValue(String v) {
    return valueOf(v);
  }

}
