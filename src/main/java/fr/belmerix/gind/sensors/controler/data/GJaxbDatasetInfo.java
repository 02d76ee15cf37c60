/*
 * Describes a dataset by id, name, size and a binary zip payload. JAXB maps the four fields to
 * child elements in that order, with the same null-based isSet checks as the other types here.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetInfo", propOrder = { "id", "name", "zip", "size" })
public class GJaxbDatasetInfo extends AbstractJaxbObject {

  protected String id;
  protected String name;
  // The octet-stream MIME type makes JAXB carry this field as binary content through an activation
  // DataHandler instead of as text.
  @XmlMimeType("application/octet-stream")
  protected DataHandler zip;
  protected int size;

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isSetId() {
    return (this.id != null);
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  public DataHandler getZip() {
    return zip;
  }

  public void setZip(DataHandler value) {
    this.zip = value;
  }

  public boolean isSetZip() {
    return (this.zip != null);
  }

  public int getSize() {
    return size;
  }

  public void setSize(int value) {
    this.size = value;
  }

  // Always true: size is a primitive int that defaults to 0, so it cannot be unset.
  public boolean isSetSize() {
    return true;
  }

}
