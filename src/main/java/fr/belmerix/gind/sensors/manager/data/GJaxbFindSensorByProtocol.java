/*
 * JAXB binding for the findSensorByProtocol request root element: the two names, followed by
 * repeated type and nature string elements. The lists are created on first read and report set
 * only when non-empty, so an untouched list and an emptied one both count as unset.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "type", "nature" })
@XmlRootElement(name = "findSensorByProtocol")
public class GJaxbFindSensorByProtocol extends AbstractJaxbObject {

  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Each entry marshals as a separate type element; for example, two entries give two type
  // elements, in list order.
  protected List<String> type;
  // Repeated the same way as type, written after all the type elements.
  protected List<String> nature;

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

  public List<String> getType() {
    if (type == null) {
      type = new ArrayList<String>();
    }
    return this.type;
  }

  public boolean isSetType() {
    return ((this.type != null) && (!this.type.isEmpty()));
  }

  // Drops the list entirely; a later getType call starts a fresh empty list.
  public void unsetType() {
    this.type = null;
  }

  public List<String> getNature() {
    if (nature == null) {
      nature = new ArrayList<String>();
    }
    return this.nature;
  }

  public boolean isSetNature() {
    return ((this.nature != null) && (!this.nature.isEmpty()));
  }

  public void unsetNature() {
    this.nature = null;
  }

}
