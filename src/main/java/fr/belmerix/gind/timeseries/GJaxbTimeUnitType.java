/*
 * Units a point's time is given in; the server stores the constant's name, and fromValue rejects
 * any other spelling.
 */
package fr.belmerix.gind.timeseries;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "TimeUnitType")
@XmlEnum
public enum GJaxbTimeUnitType {

  NANOSECONDS,
  MICROSECONDS,
  MILLISECONDS,
  SECONDS,
  MINUTES,
  HOURS;

  public String value() {
    return name();
  }

  public static GJaxbTimeUnitType fromValue(String v) {
    return valueOf(v);
  }

}
