/*
 * Describes a geographic point bound to the XML type Point. Latitude and longitude are primitives
 * that are always present, while altitude and the marker icon are optional and stay null when
 * absent.
 */
package fr.belmerix.gind.json_connector;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Point", propOrder = { "latitude", "longitude", "altitude", "markerIcon" })
public class GJaxbPoint extends AbstractJaxbObject {

  // Primitive doubles default to 0.0, so a missing coordinate reads as 0.0 and isSetLatitude and
  // isSetLongitude return true regardless. A point at 0,0 cannot be told apart from one never
  // filled.
  protected double latitude;
  protected double longitude;
  protected Double altitude;
  protected String markerIcon;

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double value) {
    this.latitude = value;
  }

  public boolean isSetLatitude() {
    return true;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double value) {
    this.longitude = value;
  }

  public boolean isSetLongitude() {
    return true;
  }

  public Double getAltitude() {
    return altitude;
  }

  public void setAltitude(Double value) {
    this.altitude = value;
  }

  public boolean isSetAltitude() {
    return (this.altitude != null);
  }

  public String getMarkerIcon() {
    return markerIcon;
  }

  public void setMarkerIcon(String value) {
    this.markerIcon = value;
  }

  public boolean isSetMarkerIcon() {
    return (this.markerIcon != null);
  }

}
