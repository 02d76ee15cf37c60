/*
 * Holds one sensor's description as the sensorModel root element: a name, the internalUrl and
 * externalUrl strings, a status, a generic-model node, lists of provided topics, consumers and
 * received events, a UI configuration and two flags. JAXB binds the fields directly and writes
 * them in the propOrder order, so reordering that list changes the XML produced. Single values are
 * replaced through setters. The three lists have no setters and are filled through the live list
 * their getter returns. The isSet methods report whether a value is present, but for the two flags
 * they cannot tell.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "internalUrl", "externalUrl", "status", "node", "topicsProvided", "sensorUIConfiguration", "existingConsumer", "eventsReceived", "locked", "storageExternalMedia" })
@XmlRootElement(name = "sensorModel")
public class GJaxbSensorModel extends AbstractJaxbObject {

  protected String name;
  protected String internalUrl;
  protected String externalUrl;
  // The status is written as the constant's name (CREATED, STARTED or STOPPED) as string content;
  // null leaves the element out.
  @XmlSchemaType(name = "string")
  protected GJaxbStatusType status;
  // Unlike every other element here, node is qualified with the generic model namespace, not the
  // package's, so a node in the sensors namespace would not bind to this field.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
  protected GJaxbNode node;
  // Each topic is a qualified name, so both its namespace and its local part are kept.
  protected List<QName> topicsProvided;
  protected GJaxbSensorUIConfiguration sensorUIConfiguration;
  protected List<String> existingConsumer;
  protected List<String> eventsReceived;
  // Both flags default to false and, being primitives, are written in every marshalled model.
  protected boolean locked;
  protected boolean storageExternalMedia;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  public String getInternalUrl() {
    return internalUrl;
  }

  public void setInternalUrl(String value) {
    this.internalUrl = value;
  }

  public boolean isSetInternalUrl() {
    return (this.internalUrl != null);
  }

  public String getExternalUrl() {
    return externalUrl;
  }

  public void setExternalUrl(String value) {
    this.externalUrl = value;
  }

  public boolean isSetExternalUrl() {
    return (this.externalUrl != null);
  }

  public GJaxbStatusType getStatus() {
    return status;
  }

  public void setStatus(GJaxbStatusType value) {
    this.status = value;
  }

  public boolean isSetStatus() {
    return (this.status != null);
  }

  public GJaxbNode getNode() {
    return node;
  }

  public void setNode(GJaxbNode value) {
    this.node = value;
  }

  public boolean isSetNode() {
    return (this.node != null);
  }

  // Creates the list on the first call and returns the field itself, so callers add topics
  // straight into the model.
  public List<QName> getTopicsProvided() {
    if (topicsProvided == null) {
      topicsProvided = new ArrayList<QName>();
    }
    return this.topicsProvided;
  }

  // An empty list counts as unset just like null, so calling getTopicsProvided alone leaves this
  // false.
  public boolean isSetTopicsProvided() {
    return ((this.topicsProvided != null) && (!this.topicsProvided.isEmpty()));
  }

  // Drops the list: a list obtained earlier no longer belongs to the model, and the next getter
  // call starts a fresh empty one.
  public void unsetTopicsProvided() {
    this.topicsProvided = null;
  }

  public GJaxbSensorUIConfiguration getSensorUIConfiguration() {
    return sensorUIConfiguration;
  }

  public void setSensorUIConfiguration(GJaxbSensorUIConfiguration value) {
    this.sensorUIConfiguration = value;
  }

  public boolean isSetSensorUIConfiguration() {
    return (this.sensorUIConfiguration != null);
  }

  public List<String> getExistingConsumer() {
    if (existingConsumer == null) {
      existingConsumer = new ArrayList<String>();
    }
    return this.existingConsumer;
  }

  public boolean isSetExistingConsumer() {
    return ((this.existingConsumer != null) && (!this.existingConsumer.isEmpty()));
  }

  public void unsetExistingConsumer() {
    this.existingConsumer = null;
  }

  public List<String> getEventsReceived() {
    if (eventsReceived == null) {
      eventsReceived = new ArrayList<String>();
    }
    return this.eventsReceived;
  }

  public boolean isSetEventsReceived() {
    return ((this.eventsReceived != null) && (!this.eventsReceived.isEmpty()));
  }

  public void unsetEventsReceived() {
    this.eventsReceived = null;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean value) {
    this.locked = value;
  }

  // Returns true for every instance because a boolean cannot be absent; isSetStorageExternalMedia
  // works the same way.
  public boolean isSetLocked() {
    return true;
  }

  public boolean isStorageExternalMedia() {
    return storageExternalMedia;
  }

  public void setStorageExternalMedia(boolean value) {
    this.storageExternalMedia = value;
  }

  public boolean isSetStorageExternalMedia() {
    return true;
  }

}
