/*
 * A bounding box bound by JAXB with field access, written as type, then coordinates. The
 * coordinate list is created by its getter on first use, so callers add to it in place.
 * unsetCoordinates drops the list, and isSetCoordinates is false for a null or an empty list.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundingBox", propOrder = { "type", "coordinates" })
public class GJaxbBoundingBox extends AbstractJaxbObject {

  protected String type;
  protected List<GJaxbCoordinates> coordinates;

  public String getType() {
    return type;
  }

  public void setType(String value) {
    this.type = value;
  }

  public boolean isSetType() {
    return (this.type != null);
  }

  public List<GJaxbCoordinates> getCoordinates() {
    // Lazy creation means getCoordinates never returns null.
    if (coordinates == null) {
      coordinates = new ArrayList<GJaxbCoordinates>();
    }
    return this.coordinates;
  }

  public boolean isSetCoordinates() {
    return ((this.coordinates != null) && (!this.coordinates.isEmpty()));
  }

  public void unsetCoordinates() {
    this.coordinates = null;
  }

}
