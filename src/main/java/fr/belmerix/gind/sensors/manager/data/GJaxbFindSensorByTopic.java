/*
 * JAXB binding for the findSensorByTopic request root element: a topic as a QName, then
 * collaborationName and knowledgeSpaceName.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "topic", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "findSensorByTopic")
public class GJaxbFindSensorByTopic extends AbstractJaxbObject {

  // Typed as QName, so JAXB marshals it as a prefixed qualified name and declares the namespace it
  // needs.
  protected QName topic;
  protected String collaborationName;
  protected String knowledgeSpaceName;

  public QName getTopic() {
    return topic;
  }

  public void setTopic(QName value) {
    this.topic = value;
  }

  // Only a null topic counts as unset.
  public boolean isSetTopic() {
    return (this.topic != null);
  }

  public String getCollaborationName() {
    return collaborationName;
  }

  public void setCollaborationName(String value) {
    this.collaborationName = value;
  }

  // Both name fields use the same null-only isSet test as the other requests.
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
