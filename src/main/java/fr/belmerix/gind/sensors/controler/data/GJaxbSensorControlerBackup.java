/*
 * Maps the sensorControlerBackup element, which records a data source id and name, a game scenario
 * id, a selection flag and dataset info. The reset responses carry these objects, either one or a
 * list. Its nested DataSource is a separate class from the one in the sensor controler model, so
 * values must be copied field by field between them.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSource", "gameScenarioId", "selected", "datasetInfo" })
@XmlRootElement(name = "sensorControlerBackup")
public class GJaxbSensorControlerBackup extends AbstractJaxbObject {

  protected DataSource dataSource;
  protected String gameScenarioId;
  // Primitive, so it is false until set and is written on every marshal.
  protected boolean selected;
  protected GJaxbDatasetInfo datasetInfo;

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

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    this.selected = value;
  }

  // Always true, as the primitive flag cannot be absent.
  public boolean isSetSelected() {
    return true;
  }

  public GJaxbDatasetInfo getDatasetInfo() {
    return datasetInfo;
  }

  public void setDatasetInfo(GJaxbDatasetInfo value) {
    this.datasetInfo = value;
  }

  public boolean isSetDatasetInfo() {
    return (this.datasetInfo != null);
  }

  // Pairs an id and a name as child elements. It has no root annotation and is written only inside
  // a backup.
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
