/*
 * JAXB enum of media kinds; each XML value is the constant's own name.
 */
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "MediaType")
@XmlEnum
public enum GJaxbMediaType {

  PHOTO,
  VIDEO,
  AUDIO;

  public String value() {
    return name();
  }

  public static GJaxbMediaType fromValue(String v) {
    return valueOf(v);
  }

}
