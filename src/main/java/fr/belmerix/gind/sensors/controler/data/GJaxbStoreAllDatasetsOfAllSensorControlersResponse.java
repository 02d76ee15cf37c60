/*
 * Answer element holding any number of backups in one list. The list is created lazily, so the
 * object distinguishes "never filled" (null) from "filled" only through isSet and unset.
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
@XmlType(name = "", propOrder = { "sensorControlerBackup" })
@XmlRootElement(name = "storeAllDatasetsOfAllSensorControlersResponse")
public class GJaxbStoreAllDatasetsOfAllSensorControlersResponse extends AbstractJaxbObject {

  // Stays null until first read. JAXB fills it directly through field access when unmarshalling.
  protected List<GJaxbSensorControlerBackup> sensorControlerBackup;

  // Never returns null: the first call stores a new empty ArrayList. With no setter, callers add
  // backups to the returned live list, and those changes land in this object.
  public List<GJaxbSensorControlerBackup> getSensorControlerBackup() {
    if (sensorControlerBackup == null) {
      sensorControlerBackup = new ArrayList<GJaxbSensorControlerBackup>();
    }
    return this.sensorControlerBackup;
  }

  // False both for null and for an empty list. Calling the getter alone creates a list but leaves
  // this false.
  public boolean isSetSensorControlerBackup() {
    return ((this.sensorControlerBackup != null) && (!this.sensorControlerBackup.isEmpty()));
  }

  // Drops the list. The next get builds a fresh empty one, and lists returned earlier no longer
  // affect this object.
  public void unsetSensorControlerBackup() {
    this.sensorControlerBackup = null;
  }

}
