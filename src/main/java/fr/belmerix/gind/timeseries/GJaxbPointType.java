/*
 * Value types of a field, marshalled by constant name; fromValue accepts only exact names, so
 * "double" throws IllegalArgumentException.
 */
package fr.belmerix.gind.timeseries;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PointType")
@XmlEnum
public enum GJaxbPointType {

  STRING,
  INTEGER,
  LONG,
  FLOAT,
  DOUBLE,
  BOOLEAN;

  public String value() {
    return name();
  }

  public static GJaxbPointType fromValue(String v) {
    return valueOf(v);
  }

}
