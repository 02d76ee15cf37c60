/*
 * A tweet's author bound by JAXB, written as id_str, name, screen_name, description and derived.
 * Derived and its Locations are nested types with no type name, each bound with field access.
 * Derived holds a list of locations, each a country, a locality and a GJaxbCoordinates geo point.
 * The locations list is created on first use by its getter, and the string fields report set only
 * when non-null.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = { "idStr", "name", "screenName", "description", "derived" })
public class GJaxbUser extends AbstractJaxbObject {

  // Read and written as the element id_str, like the tweet's own idStr.
  @XmlElement(name = "id_str")
  protected String idStr;
  protected String name;
  @XmlElement(name = "screen_name")
  protected String screenName;
  protected String description;
  // Written as the element derived; null leaves it out, and a Derived with no locations still
  // writes an empty derived element.
  protected Derived derived;

  public String getIdStr() {
    return idStr;
  }

  public void setIdStr(String value) {
    this.idStr = value;
  }

  public boolean isSetIdStr() {
    return (this.idStr != null);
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

  public String getScreenName() {
    return screenName;
  }

  public void setScreenName(String value) {
    this.screenName = value;
  }

  public boolean isSetScreenName() {
    return (this.screenName != null);
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String value) {
    this.description = value;
  }

  public boolean isSetDescription() {
    return (this.description != null);
  }

  public Derived getDerived() {
    return derived;
  }

  public void setDerived(Derived value) {
    this.derived = value;
  }

  public boolean isSetDerived() {
    return (this.derived != null);
  }

  // The empty name makes this an anonymous type in the schema, defined only inside User.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "locations" })
  public static class Derived extends AbstractJaxbObject {

    protected List<Locations> locations;

    // Never returns null: the list is created here, and callers add locations to it in place.
    public List<Locations> getLocations() {
      if (locations == null) {
        locations = new ArrayList<Locations>();
      }
      return this.locations;
    }

    // False for both a null and an empty list, so it cannot tell whether getLocations has been
    // called.
    public boolean isSetLocations() {
      return ((this.locations != null) && (!this.locations.isEmpty()));
    }

    public void unsetLocations() {
      this.locations = null;
    }

    // One location entry, written as country, locality, then geo.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "country", "locality", "geo" })
    public static class Locations extends AbstractJaxbObject {

      protected String country;
      protected String locality;
      // A null geo leaves the element out; a set one reads 0.0 for any coordinate never given.
      protected GJaxbCoordinates geo;

      public String getCountry() {
        return country;
      }

      public void setCountry(String value) {
        this.country = value;
      }

      public boolean isSetCountry() {
        return (this.country != null);
      }

      public String getLocality() {
        return locality;
      }

      public void setLocality(String value) {
        this.locality = value;
      }

      public boolean isSetLocality() {
        return (this.locality != null);
      }

      public GJaxbCoordinates getGeo() {
        return geo;
      }

      public void setGeo(GJaxbCoordinates value) {
        this.geo = value;
      }

      public boolean isSetGeo() {
        return (this.geo != null);
      }

    }

  }

}
