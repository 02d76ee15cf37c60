/*
 * JAXB binding for the x axis of a line chart: a title, the qualified name of an event element
 * mapped to the axis, and a format for its values. Fields are bound directly through FIELD access
 * and written in propOrder order. Each isSet method is true only when its field is non-null, and a
 * null field is left out of the XML.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AxisX", propOrder = { "title", "mappingEventElement", "formatValue" })
public class GJaxbAxisX extends AbstractJaxbObject {

  protected String title;
  protected QName mappingEventElement;
  protected String formatValue;

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public boolean isSetTitle() {
    return (this.title != null);
  }

  public QName getMappingEventElement() {
    return mappingEventElement;
  }

  public void setMappingEventElement(QName value) {
    this.mappingEventElement = value;
  }

  public boolean isSetMappingEventElement() {
    return (this.mappingEventElement != null);
  }

  public String getFormatValue() {
    return formatValue;
  }

  public void setFormatValue(String value) {
    this.formatValue = value;
  }

  public boolean isSetFormatValue() {
    return (this.formatValue != null);
  }

}
