/*
 * Holds a single sensor controler model for the getDatasetOnSensorControlerResponse element, bound
 * straight from the field. The setter swaps the whole model, not parts of it.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorControlerModel" })
@XmlRootElement(name = "getDatasetOnSensorControlerResponse")
public class GJaxbGetDatasetOnSensorControlerResponse extends AbstractJaxbObject {

  protected GJaxbSensorControlerModel sensorControlerModel;

  public GJaxbSensorControlerModel getSensorControlerModel() {
    return sensorControlerModel;
  }

  public void setSensorControlerModel(GJaxbSensorControlerModel value) {
    this.sensorControlerModel = value;
  }

  // Returns false while the model is null, as in a reply that holds no model.
  public boolean isSetSensorControlerModel() {
    return (this.sensorControlerModel != null);
  }

}
