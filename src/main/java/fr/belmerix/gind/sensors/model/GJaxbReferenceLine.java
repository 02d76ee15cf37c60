/*
 * Binds a name and a double to the ReferenceLine XML type, name written first; JAXB reads and
 * writes the fields directly, so the accessors serve Java callers.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceLine", propOrder = { "name", "value" })
public class GJaxbReferenceLine extends AbstractJaxbObject {

  protected String name;
  protected double value;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  public double getValue() {
    return value;
  }

  public void setValue(double value) {
    this.value = value;
  }

  // A double field cannot be absent, so this returns true for every instance, and a value never
  // set is written as 0.0.
  public boolean isSetValue() {
    return true;
  }

}
