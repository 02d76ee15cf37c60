/*
 * Maps the sensorControlerModel element, describing one controler by its data source, game
 * scenario id, type and nature strings, a selection flag, a dataset handler and an optional step
 * index. JAXB fills the fields directly and writes them in propOrder order. Its DataSource has the
 * same shape as the one in the backup class but is a distinct nested type, so the two are not
 * assignable to each other.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSource", "gameScenarioId", "type", "nature", "selected", "datasetHandler", "datasetStepIndex" })
@XmlRootElement(name = "sensorControlerModel")
public class GJaxbSensorControlerModel extends AbstractJaxbObject {

  protected DataSource dataSource;
  protected String gameScenarioId;
  protected String type;
  protected String nature;
  // Primitive flag that defaults to false and is always marshalled, so isSetSelected is
  // unconditionally true.
  protected boolean selected;
  protected GJaxbDatasetHandler datasetHandler;
  // Null means no step index element is written; 0 is a real value and is written.
  protected Integer datasetStepIndex;

  public DataSource getDataSource() {
    return dataSource;
  }

  public void setDataSource(DataSource value) {
    this.dataSource = value;
  }

  public boolean isSetDataSource() {
    return (this.dataSource != null);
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

  public String getType() {
    return type;
  }

  public void setType(String value) {
    this.type = value;
  }

  public boolean isSetType() {
    return (this.type != null);
  }

  public String getNature() {
    return nature;
  }

  public void setNature(String value) {
    this.nature = value;
  }

  public boolean isSetNature() {
    return (this.nature != null);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    this.selected = value;
  }

  public boolean isSetSelected() {
    return true;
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

  public Integer getDatasetStepIndex() {
    return datasetStepIndex;
  }

  public void setDatasetStepIndex(Integer value) {
    this.datasetStepIndex = value;
  }

  public boolean isSetDatasetStepIndex() {
    return (this.datasetStepIndex != null);
  }

  // Holds only an id and a name, and appears solely as the dataSource child of a model.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "id", "name" })
  public static class DataSource extends AbstractJaxbObject {

    protected String id;
    protected String name;

    public String getId() {
      return id;
    }

    public void setId(String value) {
      this.id = value;
    }

    public boolean isSetId() {
      return (this.id != null);
    }

    public String getName() {
      return name;
    }

    public void setName(String value) {
      this.name = value;
    }

    public boolean isSetName() {
      return (this.name != null);
    }

  }

}
