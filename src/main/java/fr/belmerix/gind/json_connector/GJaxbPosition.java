/*
 * JAXB Position type with one optional point element, written as the only child in schema order.
 */
package fr.belmerix.gind.json_connector;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Position", propOrder = { "point" })
public class GJaxbPosition extends AbstractJaxbObject {

  protected GJaxbPoint point;

  public GJaxbPoint getPoint() {
    return point;
  }

  public void setPoint(GJaxbPoint value) {
    this.point = value;
  }

  // Passing null to setPoint unsets the point, so this then returns false.
  public boolean isSetPoint() {
    return (this.point != null);
  }

}
