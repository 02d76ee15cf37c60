/*
 * Returns the sensors found for a get-sensors request as repeated sensorModel elements under a
 * getSensorsResponse root element.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sensors.model.GJaxbSensorModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorModel" })
@XmlRootElement(name = "getSensorsResponse")
public class GJaxbGetSensorsResponse extends AbstractJaxbObject {

  @XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/model")
  protected List<GJaxbSensorModel> sensorModel;

  // Creates the list lazily and returns the same instance on every call; there is no setter, so
  // adding to this list is the only way to fill the response.
  public List<GJaxbSensorModel> getSensorModel() {
    if (sensorModel == null) {
      sensorModel = new ArrayList<GJaxbSensorModel>();
    }
    return this.sensorModel;
  }

  public boolean isSetSensorModel() {
    return ((this.sensorModel != null) && (!this.sensorModel.isEmpty()));
  }

  // Drops the list, and a later getSensorModel returns a new empty one, so lists fetched earlier
  // no longer affect the response.
  public void unsetSensorModel() {
    this.sensorModel = null;
  }

}
