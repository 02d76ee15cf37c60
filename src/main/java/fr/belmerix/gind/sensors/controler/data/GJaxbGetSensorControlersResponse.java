/*
 * Holds a list of sensor controler models for the getSensorControlersResponse element, one child
 * element per entry, in list order. The list has no setter: getSensorControlerModel creates it
 * when first asked and hands back the same live list.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorControlerModel" })
@XmlRootElement(name = "getSensorControlersResponse")
public class GJaxbGetSensorControlersResponse extends AbstractJaxbObject {

  protected List<GJaxbSensorControlerModel> sensorControlerModel;

  public List<GJaxbSensorControlerModel> getSensorControlerModel() {
    if (sensorControlerModel == null) {
      sensorControlerModel = new ArrayList<GJaxbSensorControlerModel>();
    }
    return this.sensorControlerModel;
  }

  public boolean isSetSensorControlerModel() {
    return ((this.sensorControlerModel != null) && (!this.sensorControlerModel.isEmpty()));
  }

  // Sets the list to null; a later get creates a new empty list.
  public void unsetSensorControlerModel() {
    this.sensorControlerModel = null;
  }

}
