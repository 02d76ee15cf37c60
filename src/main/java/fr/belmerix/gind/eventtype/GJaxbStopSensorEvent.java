/*
 * Describes a stopSensorEvent made of a sensor model and two name strings, serialized with
 * sensorModel first as propOrder requires. The code requires none of these fields: the setters
 * accept null, and the isSet methods then return false. The structure mirrors the start sensor
 * event, and only the root element name tells the two apart.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sensors.model.GJaxbSensorModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the sensor manager when a sensor is stopped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorModel", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "stopSensorEvent")
public class GJaxbStopSensorEvent extends AbstractJaxbObject {

  // Qualified with the sensors model namespace. The unannotated names below fall back to the
  // EventType namespace from the package settings.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/model")
  protected GJaxbSensorModel sensorModel;
  protected String collaborationName;
  protected String knowledgeSpaceName;

  public GJaxbSensorModel getSensorModel() {
    return sensorModel;
  }

  public void setSensorModel(GJaxbSensorModel value) {
    this.sensorModel = value;
  }

  public boolean isSetSensorModel() {
    return (this.sensorModel != null);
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

}
