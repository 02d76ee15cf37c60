/*
 * Lists the three states a sensor model's status can take, each written in XML as the constant's
 * name.
 */
package fr.belmerix.gind.sensors.model;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

  CREATED,
  STARTED,
  STOPPED;

  public String value() {
    return name();
  }

  /**
   * Matching is exact and case-sensitive, so "started" throws IllegalArgumentException, and null
   * throws NullPointerException.
   */
  public static GJaxbStatusType fromValue(String v) {
    return valueOf(v);
  }

}
