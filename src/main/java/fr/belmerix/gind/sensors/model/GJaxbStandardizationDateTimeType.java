/*
 * Declares ISO_8601 as the only constant of the StandardizationDateTimeType type, written as its
 * own name.
 */
package fr.belmerix.gind.sensors.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "StandardizationDateTimeType")
@XmlEnum
public enum GJaxbStandardizationDateTimeType {

  ISO_8601;

  public String value() {
    return name();
  }

  /**
   * valueOf throws IllegalArgumentException for any other string and NullPointerException for
   * null.
   */
  public static GJaxbStandardizationDateTimeType fromValue(String v) {
    return valueOf(v);
  }

}
