/*
 * JAXB binding for one field of a time series: an XPath string, the meta-model property it relates
 * to, its point type, and nested subfields of the same class, so fields form a tree.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.timeseries.GJaxbPointType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldType", propOrder = { "fieldXpath", "metaProperty", "type", "subfields" })
public class GJaxbFieldType extends AbstractJaxbObject {

  protected String fieldXpath;
  protected GJaxbMetaModelPropertyType metaProperty;
  // Unlike the other fields, this element is written in the timeseries namespace named on the
  // annotation, and XmlSchemaType marks it as an xs:string in the schema.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/timeseries")
  @XmlSchemaType(name = "string")
  protected GJaxbPointType type;
  // Recursive: each subfield can hold its own subfields, with no depth limit in this class.
  protected List<GJaxbFieldType> subfields;

  public String getFieldXpath() {
    return fieldXpath;
  }

  public void setFieldXpath(String value) {
    this.fieldXpath = value;
  }

  public boolean isSetFieldXpath() {
    return (this.fieldXpath != null);
  }

  public GJaxbMetaModelPropertyType getMetaProperty() {
    return metaProperty;
  }

  public void setMetaProperty(GJaxbMetaModelPropertyType value) {
    this.metaProperty = value;
  }

  public boolean isSetMetaProperty() {
    return (this.metaProperty != null);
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

  // Created on first call, so callers never see null and add children straight to the bound list.
  public List<GJaxbFieldType> getSubfields() {
    if (subfields == null) {
      subfields = new ArrayList<GJaxbFieldType>();
    }
    return this.subfields;
  }

  // True only for a non-empty list.
  public boolean isSetSubfields() {
    return ((this.subfields != null) && (!this.subfields.isEmpty()));
  }

  public void unsetSubfields() {
    this.subfields = null;
  }

}
