/*
 * JAXB binding for a line chart: an event type named by a QName, one x axis and any number of y
 * axes, written in propOrder order.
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
@XmlType(name = "LineChart", propOrder = { "eventType", "axisX", "axisY" })
public class GJaxbLineChart extends AbstractJaxbObject {

  protected QName eventType;
  protected GJaxbAxisX axisX;
  // A list, unlike axisX; one axisY element is written per entry, in list order.
  protected List<GJaxbAxisY> axisY;

  public QName getEventType() {
    return eventType;
  }

  public void setEventType(QName value) {
    this.eventType = value;
  }

  public boolean isSetEventType() {
    return (this.eventType != null);
  }

  public GJaxbAxisX getAxisX() {
    return axisX;
  }

  public void setAxisX(GJaxbAxisX value) {
    this.axisX = value;
  }

  public boolean isSetAxisX() {
    return (this.axisX != null);
  }

  // Made on first access, so it is never null. unsetAxisY sets it back to null, and isSetAxisY
  // counts an empty list as unset.
  public List<GJaxbAxisY> getAxisY() {
    if (axisY == null) {
      axisY = new ArrayList<GJaxbAxisY>();
    }
    return this.axisY;
  }

  public boolean isSetAxisY() {
    return ((this.axisY != null) && (!this.axisY.isEmpty()));
  }

  public void unsetAxisY() {
    this.axisY = null;
  }

}
