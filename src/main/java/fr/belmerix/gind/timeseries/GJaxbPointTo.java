/*
 * One point to write: an event id, a measurement, a time with its precision, then repeated tag and
 * field elements, in that order. The server turns each instance into one MongoDB document, with
 * the measurement as the collection name and the tags and fields as nested documents.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PointTo", propOrder = { "eventId", "measurement", "time", "precision", "tag", "field" })
public class GJaxbPointTo extends AbstractJaxbObject {

  protected String eventId;
  protected String measurement;
  // Kept as text and stored unchanged; nothing here checks its format against precision.
  protected String time;
  // Optional; when null, the stored document has no precision key.
  @XmlSchemaType(name = "string")
  protected GJaxbTimeUnitType precision;
  protected List<GJaxbTag> tag;
  protected List<GJaxbField> field;

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String value) {
    this.eventId = value;
  }

  public boolean isSetEventId() {
    return (this.eventId != null);
  }

  public String getMeasurement() {
    return measurement;
  }

  public void setMeasurement(String value) {
    this.measurement = value;
  }

  public boolean isSetMeasurement() {
    return (this.measurement != null);
  }

  public String getTime() {
    return time;
  }

  public void setTime(String value) {
    this.time = value;
  }

  public boolean isSetTime() {
    return (this.time != null);
  }

  public GJaxbTimeUnitType getPrecision() {
    return precision;
  }

  public void setPrecision(GJaxbTimeUnitType value) {
    this.precision = value;
  }

  public boolean isSetPrecision() {
    return (this.precision != null);
  }

  // Created on first access, so the server can loop over the tags without a null check; a point
  // with no tags gets an empty tags document.
  public List<GJaxbTag> getTag() {
    if (tag == null) {
      tag = new ArrayList<GJaxbTag>();
    }
    return this.tag;
  }

  public boolean isSetTag() {
    return ((this.tag != null) && (!this.tag.isEmpty()));
  }

  public void unsetTag() {
    this.tag = null;
  }

  public List<GJaxbField> getField() {
    if (field == null) {
      field = new ArrayList<GJaxbField>();
    }
    return this.field;
  }

  public boolean isSetField() {
    return ((this.field != null) && (!this.field.isEmpty()));
  }

  public void unsetField() {
    this.field = null;
  }

}
