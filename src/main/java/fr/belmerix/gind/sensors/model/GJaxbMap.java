/*
 * JAXB binding for the map section of a chart: a list of map events. Each names an event type, the
 * event elements giving latitude and longitude, a marker icon, and an optional polyline with a
 * color. MapEvent and Polyline are static nested classes with an empty type name, so each is an
 * anonymous type local to its enclosing element. Every field is bound directly and written in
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
@XmlType(name = "Map", propOrder = { "mapEvent" })
public class GJaxbMap extends AbstractJaxbObject {

  // Null until getMapEvent creates it or unmarshalling fills it; isSetMapEvent treats an empty
  // list like null.
  protected List<MapEvent> mapEvent;

  // Creates the list on first call; the returned list is the bound field, so entries added to it
  // are marshalled.
  public List<MapEvent> getMapEvent() {
    if (mapEvent == null) {
      mapEvent = new ArrayList<MapEvent>();
    }
    return this.mapEvent;
  }

  public boolean isSetMapEvent() {
    return ((this.mapEvent != null) && (!this.mapEvent.isEmpty()));
  }

  public void unsetMapEvent() {
    this.mapEvent = null;
  }

  // Static, so it needs no enclosing GJaxbMap instance to be created.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "id", "eventType", "latitudeMappingEventElement", "longitudeMappingEventElement", "markerIcon", "polyline" })
  public static class MapEvent extends AbstractJaxbObject {

    protected String id;
    protected QName eventType;
    // Latitude and longitude are each given as the QName of an event element, not as numbers.
    protected QName latitudeMappingEventElement;
    protected QName longitudeMappingEventElement;
    // The marker icon is a QName as well.
    protected QName markerIcon;
    // Null leaves the polyline element out; isSetPolyline reports whether it is there.
    protected Polyline polyline;

    public String getId() {
      return id;
    }

    public void setId(String value) {
      this.id = value;
    }

    public boolean isSetId() {
      return (this.id != null);
    }

    public QName getEventType() {
      return eventType;
    }

    public void setEventType(QName value) {
      this.eventType = value;
    }

    public boolean isSetEventType() {
      return (this.eventType != null);
    }

    public QName getLatitudeMappingEventElement() {
      return latitudeMappingEventElement;
    }

    public void setLatitudeMappingEventElement(QName value) {
      this.latitudeMappingEventElement = value;
    }

    public boolean isSetLatitudeMappingEventElement() {
      return (this.latitudeMappingEventElement != null);
    }

    public QName getLongitudeMappingEventElement() {
      return longitudeMappingEventElement;
    }

    public void setLongitudeMappingEventElement(QName value) {
      this.longitudeMappingEventElement = value;
    }

    public boolean isSetLongitudeMappingEventElement() {
      return (this.longitudeMappingEventElement != null);
    }

    public QName getMarkerIcon() {
      return markerIcon;
    }

    public void setMarkerIcon(QName value) {
      this.markerIcon = value;
    }

    public boolean isSetMarkerIcon() {
      return (this.markerIcon != null);
    }

    public Polyline getPolyline() {
      return polyline;
    }

    public void setPolyline(Polyline value) {
      this.polyline = value;
    }

    public boolean isSetPolyline() {
      return (this.polyline != null);
    }

    // Holds only a color string, with no format checked in this class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "color" })
    public static class Polyline extends AbstractJaxbObject {

      protected String color;

      public String getColor() {
        return color;
      }

      public void setColor(String value) {
        this.color = value;
      }

      public boolean isSetColor() {
        return (this.color != null);
      }

    }

  }

}
