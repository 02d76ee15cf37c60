/*
 * Holds the stop request for one sensor controller as the root element
 * stopDataSetOnTopicOfSensorControler. Four optional strings name the data source, game scenario,
 * collaboration and knowledge space, and a dataset handler object travels with them. Each property
 * has a getter, a setter and an isSet test that is true only while the field is non-null. No
 * method checks or links the values, so callers must fill whatever the receiving side needs before
 * marshalling.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields directly, not the getters. propOrder fixes the
 * order of the child elements, so adding or renaming a field means updating this list too, or JAXB
 * refuses to build the binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "gameScenarioId", "collaborationName", "knowledgeSpaceName", "datasetHandler" })
@XmlRootElement(name = "stopDataSetOnTopicOfSensorControler")
public class GJaxbStopDataSetOnTopicOfSensorControler extends AbstractJaxbObject {

  // A null field is left out when marshalling, and an element missing from the input leaves the
  // field null.
  protected String dataSourceId;
  protected String gameScenarioId;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  protected GJaxbDatasetHandler datasetHandler;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

  // Null stands for "not given". Setting null again makes the property unset, and an empty string
  // still counts as set.
  public boolean isSetDataSourceId() {
    return (this.dataSourceId != null);
  }

  public String getGameScenarioId() {
    return gameScenarioId;
  }

  public void setGameScenarioId(String value) {
    this.gameScenarioId = value;
  }

  public boolean isSetGameScenarioId() {
    return (this.gameScenarioId != null);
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

  public GJaxbDatasetHandler getDatasetHandler() {
    return datasetHandler;
  }

  public void setDatasetHandler(GJaxbDatasetHandler value) {
    this.datasetHandler = value;
  }

  public boolean isSetDatasetHandler() {
    return (this.datasetHandler != null);
  }

}
