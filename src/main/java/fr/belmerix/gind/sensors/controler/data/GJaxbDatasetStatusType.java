/*
 * Lists three play states of a dataset, bound to XML by constant name.
 */
package fr.belmerix.gind.sensors.controler.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DatasetStatusType")
@XmlEnum
public enum GJaxbDatasetStatusType {

  PLAYING_DATASET,
  PAUSED_DATASET,
  STOPPED_DATASET;

  public String value() {
    return name();
  }

  /**
   * Throws IllegalArgumentException for any text that is not exactly one of the constant names.
   */
  public static GJaxbDatasetStatusType fromValue(String v) {
    return valueOf(v);
  }

}
