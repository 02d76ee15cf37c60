/*
 * Maps the resetDatasetOfSensorControlerResponse root element to an object holding at most one
 * sensor controler backup.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorControlerBackup" })
@XmlRootElement(name = "resetDatasetOfSensorControlerResponse")
public class GJaxbResetDatasetOfSensorControlerResponse extends AbstractJaxbObject {

  // A single backup, not a list as in the reset-all response. Null omits the element and makes
  // isSetSensorControlerBackup false, and the setter keeps the reference it is given.
  protected GJaxbSensorControlerBackup sensorControlerBackup;

  public GJaxbSensorControlerBackup getSensorControlerBackup() {
    return sensorControlerBackup;
  }

  public void setSensorControlerBackup(GJaxbSensorControlerBackup value) {
    this.sensorControlerBackup = value;
  }

  public boolean isSetSensorControlerBackup() {
    return (this.sensorControlerBackup != null);
  }

}
