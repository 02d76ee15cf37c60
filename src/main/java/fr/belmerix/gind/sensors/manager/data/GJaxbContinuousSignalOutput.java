/*
 * JAXB binding of the named ContinuousSignalOutput type, a dataSourceId and schedulerId pair. It
 * appears as list entries in the continuous-signal status request and inside each
 * ContinuousSignalStatus of its response.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContinuousSignalOutput", propOrder = { "dataSourceId", "schedulerId" })
public class GJaxbContinuousSignalOutput extends AbstractJaxbObject {

  protected String dataSourceId;
  protected String schedulerId;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

  // Null is the only unset state; an empty id counts as set.
  public boolean isSetDataSourceId() {
    return (this.dataSourceId != null);
  }

  public String getSchedulerId() {
    return schedulerId;
  }

  public void setSchedulerId(String value) {
    this.schedulerId = value;
  }

  public boolean isSetSchedulerId() {
    return (this.schedulerId != null);
  }

}
