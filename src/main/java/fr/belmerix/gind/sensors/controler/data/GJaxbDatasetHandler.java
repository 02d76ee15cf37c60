/*
 * Ties a named dataset to a game scenario id, a topic given as a qualified name, a size count and
 * a play status. JAXB writes the six fields as child elements in propOrder sequence. The dataset
 * element uses the dataset namespace, and the status is written as the string of its enum
 * constant. Each reference field has a null-based isSet check, while the int size always counts as
 * present.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetHandler", propOrder = { "name", "gameScenarioId", "topicToSubscribe", "dataset", "datasetSize", "datasetStatus" })
public class GJaxbDatasetHandler extends AbstractJaxbObject {

  protected String name;
  protected String gameScenarioId;
  // Held as a QName so that the namespace and the local part travel together as one XML qualified
  // name.
  protected QName topicToSubscribe;
  @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
  protected GJaxbDataset dataset;
  // A primitive int, so it is 0 when never set or absent, which cannot be told apart from a real
  // size of 0.
  protected int datasetSize;
  // Bound as a plain xs:string, so constant names such as PLAYING_DATASET appear as the element
  // text.
  @XmlSchemaType(name = "string")
  protected GJaxbDatasetStatusType datasetStatus;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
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

  public QName getTopicToSubscribe() {
    return topicToSubscribe;
  }

  public void setTopicToSubscribe(QName value) {
    this.topicToSubscribe = value;
  }

  public boolean isSetTopicToSubscribe() {
    return (this.topicToSubscribe != null);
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

  public int getDatasetSize() {
    return datasetSize;
  }

  public void setDatasetSize(int value) {
    this.datasetSize = value;
  }

  // Always true, because an int has no null state.
  public boolean isSetDatasetSize() {
    return true;
  }

  public GJaxbDatasetStatusType getDatasetStatus() {
    return datasetStatus;
  }

  public void setDatasetStatus(GJaxbDatasetStatusType value) {
    this.datasetStatus = value;
  }

  public boolean isSetDatasetStatus() {
    return (this.datasetStatus != null);
  }

}
