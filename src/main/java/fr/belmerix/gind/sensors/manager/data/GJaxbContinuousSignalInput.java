/*
 * JAXB binding of the named ContinuousSignalInput type; it is not a root element, so it is only
 * marshalled as part of another element. It gathers ids and names, a sensorEvent from the
 * json_connector model, and noise and frequency values, each with a getter, a setter and an isSet
 * test.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContinuousSignalInput", propOrder = { "dataSourceId", "schedulerId", "collaborationName", "knowledgeSpaceName", "sensorEvent", "noise", "frequency" })
public class GJaxbContinuousSignalInput extends AbstractJaxbObject {

  protected String dataSourceId;
  protected String schedulerId;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Read and written in the json_connector namespace, whatever namespace the other fields take.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/json_connector")
  protected GJaxbSensorEvent sensorEvent;
  // Primitive, so it defaults to 0.0 and is always marshalled; an unset noise cannot be told apart
  // from 0.
  protected double noise;
  // Also primitive: it defaults to 0 and is written even when never set.
  protected long frequency;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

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

  public String getCollaborationName() {
    return collaborationName;
  }

  public void setCollaborationName(String value) {
    this.collaborationName = value;
  }

  public boolean isSetCollaborationName() {
    return (this.collaborationName != null);
  }

  public String getKnowledgeSpaceName() {
    return knowledgeSpaceName;
  }

  public void setKnowledgeSpaceName(String value) {
    this.knowledgeSpaceName = value;
  }

  public boolean isSetKnowledgeSpaceName() {
    return (this.knowledgeSpaceName != null);
  }

  public GJaxbSensorEvent getSensorEvent() {
    return sensorEvent;
  }

  public void setSensorEvent(GJaxbSensorEvent value) {
    this.sensorEvent = value;
  }

  public boolean isSetSensorEvent() {
    return (this.sensorEvent != null);
  }

  public double getNoise() {
    return noise;
  }

  public void setNoise(double value) {
    this.noise = value;
  }

  // Returns true unconditionally because a primitive has no unset state; isSetFrequency works the
  // same way.
  public boolean isSetNoise() {
    return true;
  }

  public long getFrequency() {
    return frequency;
  }

  public void setFrequency(long value) {
    this.frequency = value;
  }

  public boolean isSetFrequency() {
    return true;
  }

}
