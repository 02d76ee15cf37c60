/*
 * Carries the data source id, collaboration name and knowledge space name of a created controller
 * as XML, in that order. All three are strings, each with a getter, a setter and an isSet method
 * that is true only for non-null.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the sensor controller when a controller is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "createSensorControlerEvent")
public class GJaxbCreateSensorControlerEvent extends AbstractJaxbObject {

  // None of the three is marked required, so any of them may be missing from received XML and stay
  // null.
  protected String dataSourceId;
  protected String collaborationName;
  protected String knowledgeSpaceName;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

  // An empty string still counts as set.
  public boolean isSetDataSourceId() {
    return (this.dataSourceId != null);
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
