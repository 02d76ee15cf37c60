/*
 * Named value of a point, kept as text together with the type the server converts it to before
 * storing.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Field", propOrder = { "name", "value", "type" })
public class GJaxbField extends AbstractJaxbObject {

  protected String name;
  // With type DOUBLE the text "21.5" is stored as the number 21.5, while text that does not parse
  // for its type makes the write fail.
  protected String value;
  // Marshalled as the constant's name; a null type makes the server store the value as a string.
  @XmlSchemaType(name = "string")
  protected GJaxbPointType type;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean isSetValue() {
    return (this.value != null);
  }

  public GJaxbPointType getType() {
    return type;
  }

  public void setType(GJaxbPointType value) {
    this.type = value;
  }

  public boolean isSetType() {
    return (this.type != null);
  }

}
