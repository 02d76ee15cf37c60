/*
 * Carries a request to switch media storing on or off for the sensor with a given id, scoped by a
 * collaboration and a knowledge space. All four values are written as child elements in propOrder
 * order under a setStoreMediaOnSensor root element, and each of them can be left unset.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "collaborationName", "knowledgeSpaceName", "storeMedia" })
@XmlRootElement(name = "setStoreMediaOnSensor")
public class GJaxbSetStoreMediaOnSensor extends AbstractJaxbObject {

  protected String id;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  // A boxed Boolean with three states: true, false, or null when the element is absent. Unboxing a
  // null returned by the getter into a boolean throws NullPointerException.
  protected Boolean storeMedia;

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isSetId() {
    return (this.id != null);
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

  // Returns the boxed value, so callers check isSetStoreMedia or handle null before using it as a
  // condition.
  public Boolean isStoreMedia() {
    return storeMedia;
  }

  public void setStoreMedia(Boolean value) {
    this.storeMedia = value;
  }

  public boolean isSetStoreMedia() {
    return (this.storeMedia != null);
  }

}
