/*
 * Request element that sends a dataset and model update to one sensor controller. It combines four
 * identifying strings, a selected flag, binary zip content and a dataset object from another
 * schema namespace. Object properties use null as "unset". The primitive flag cannot be null, so
 * its isSet test is always true.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.activation.DataHandler;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Seven elements in this fixed order. Field access binds the fields themselves, so the annotations
 * on the fields below control their XML form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "gameScenarioId", "collaborationName", "knowledgeSpaceName", "selected", "zip", "dataset" })
@XmlRootElement(name = "updateDatasetAndModelOnSensorControler")
public class GJaxbUpdateDatasetAndModelOnSensorControler extends AbstractJaxbObject {

  protected String dataSourceId;
  protected String gameScenarioId;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Primitive, so a new instance starts with false and the element is always written, even when
  // never set.
  protected boolean selected;
  // Binds the DataHandler as binary content of this MIME type, carried in the XML as base64 data.
  @XmlMimeType("application/octet-stream")
  protected DataHandler zip;
  // This element is qualified in the dataset namespace instead of this package's namespace, so its
  // name in the XML differs from the other fields.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
  protected GJaxbDataset dataset;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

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

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    this.selected = value;
  }

  // Always true, because a primitive boolean always has a value. It does not tell whether a caller
  // ever called setSelected.
  public boolean isSetSelected() {
    return true;
  }

  public DataHandler getZip() {
    return zip;
  }

  public void setZip(DataHandler value) {
    this.zip = value;
  }

  // Null means no zip was given. The handler's content is not read here.
  public boolean isSetZip() {
    return (this.zip != null);
  }

  public GJaxbDataset getDataset() {
    return dataset;
  }

  public void setDataset(GJaxbDataset value) {
    this.dataset = value;
  }

  public boolean isSetDataset() {
    return (this.dataset != null);
  }

}
