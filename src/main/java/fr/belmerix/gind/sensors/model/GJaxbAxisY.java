/*
 * JAXB binding for one y axis of a line chart: the same title, mapped event element and format as
 * the x axis, plus a color and a list of reference lines. Fields are bound directly and written in
 * propOrder order.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AxisY", propOrder = { "title", "mappingEventElement", "formatValue", "color", "referenceLine" })
public class GJaxbAxisY extends AbstractJaxbObject {

  protected String title;
  protected QName mappingEventElement;
  protected String formatValue;
  protected String color;
  protected List<GJaxbReferenceLine> referenceLine;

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

  public String getColor() {
    return color;
  }

  public void setColor(String value) {
    this.color = value;
  }

  public boolean isSetColor() {
    return (this.color != null);
  }

  // Creates the list on first call, so it never returns null; callers add to or remove from the
  // returned list, which is the bound field itself.
  public List<GJaxbReferenceLine> getReferenceLine() {
    if (referenceLine == null) {
      referenceLine = new ArrayList<GJaxbReferenceLine>();
    }
    return this.referenceLine;
  }

  // False for a null list and for an empty one, so an emptied list counts as unset.
  public boolean isSetReferenceLine() {
    return ((this.referenceLine != null) && (!this.referenceLine.isEmpty()));
  }

  // Drops the list; the next getReferenceLine call starts a new empty one.
  public void unsetReferenceLine() {
    this.referenceLine = null;
  }

}
