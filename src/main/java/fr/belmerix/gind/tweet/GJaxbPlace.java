/*
 * A place bound by JAXB with field access, written as id, full name, country, country code, place
 * type and bounding box. Four fields are renamed to snake_case elements through @XmlElement; id
 * and country keep their field names. Each isSet method checks only for null.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Place", propOrder = { "id", "fullName", "country", "countryCode", "placeType", "boundingBox" })
public class GJaxbPlace extends AbstractJaxbObject {

  protected String id;
  // Read and written as the element full_name; a fullName element would not bind to this field.
  @XmlElement(name = "full_name")
  protected String fullName;
  protected String country;
  @XmlElement(name = "country_code")
  protected String countryCode;
  @XmlElement(name = "place_type")
  protected String placeType;
  // A nested GJaxbBoundingBox written as bounding_box; a null field leaves the element out.
  @XmlElement(name = "bounding_box")
  protected GJaxbBoundingBox boundingBox;

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isSetId() {
    return (this.id != null);
  }

  public String getFullName() {
    return fullName;
  }

  public void setFullName(String value) {
    this.fullName = value;
  }

  public boolean isSetFullName() {
    return (this.fullName != null);
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String value) {
    this.country = value;
  }

  public boolean isSetCountry() {
    return (this.country != null);
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String value) {
    this.countryCode = value;
  }

  public boolean isSetCountryCode() {
    return (this.countryCode != null);
  }

  public String getPlaceType() {
    return placeType;
  }

  public void setPlaceType(String value) {
    this.placeType = value;
  }

  public boolean isSetPlaceType() {
    return (this.placeType != null);
  }

  public GJaxbBoundingBox getBoundingBox() {
    return boundingBox;
  }

  public void setBoundingBox(GJaxbBoundingBox value) {
    this.boundingBox = value;
  }

  public boolean isSetBoundingBox() {
    // True for any non-null box, even one with no type and no coordinates.
    return (this.boundingBox != null);
  }

}
