/*
 * JAXB binding of the request that creates a time-series collection: the collection name, then a
 * storage configuration taken from the sensors model.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sensors.model.GJaxbStorageConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collectionName", "storageConfiguration" })
@XmlRootElement(name = "createTimeseriesCollection")
public class GJaxbCreateTimeseriesCollection extends AbstractJaxbObject {

  // This element has no required flag, so a request without a name leaves the field null;
  // isSetCollectionName reports that case.
  protected String collectionName;
  // The storage configuration is a sensors-model type, so its element is read and written in that
  // model's namespace rather than this class's default.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/model")
  protected GJaxbStorageConfiguration storageConfiguration;

  public String getCollectionName() {
    return collectionName;
  }

  public void setCollectionName(String value) {
    this.collectionName = value;
  }

  public boolean isSetCollectionName() {
    return (this.collectionName != null);
  }

  public GJaxbStorageConfiguration getStorageConfiguration() {
    return storageConfiguration;
  }

  public void setStorageConfiguration(GJaxbStorageConfiguration value) {
    this.storageConfiguration = value;
  }

  public boolean isSetStorageConfiguration() {
    return (this.storageConfiguration != null);
  }

}
