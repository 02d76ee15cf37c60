/*
 * Body of a write request, wrapping the single point to store.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pointTo" })
@XmlRootElement(name = "write")
public class GJaxbWrite extends AbstractJaxbObject {

  // Marked mandatory for the schema, yet the setter accepts null; the server's write then fails on
  // the missing point and answers with a FaultMessage.
  @XmlElement(required = true)
  protected GJaxbPointTo pointTo;

  public GJaxbPointTo getPointTo() {
    return pointTo;
  }

  public void setPointTo(GJaxbPointTo value) {
    this.pointTo = value;
  }

  public boolean isSetPointTo() {
    return (this.pointTo != null);
  }

}
