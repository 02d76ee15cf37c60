/*
 * JAXB binding for the deleteSensorResponse root element, with one optional GJaxbSensorModel in
 * the sensors model namespace, shaped like the create response.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sensors.model.GJaxbSensorModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorModel" })
@XmlRootElement(name = "deleteSensorResponse")
public class GJaxbDeleteSensorResponse extends AbstractJaxbObject {

  @XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/model")
  protected GJaxbSensorModel sensorModel;

  public GJaxbSensorModel getSensorModel() {
    return sensorModel;
  }

  public void setSensorModel(GJaxbSensorModel value) {
    this.sensorModel = value;
  }

  // True only when a sensorModel was present, so a response without one reads as unset rather than
  // failing.
  public boolean isSetSensorModel() {
    return (this.sensorModel != null);
  }

}
