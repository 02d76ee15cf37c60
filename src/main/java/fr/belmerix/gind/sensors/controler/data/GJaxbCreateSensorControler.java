/*
 * Builds the createSensorControler request. JAXB writes each field as a child element in propOrder
 * sequence, from dataSource through context. The nested DataSource gives the source by id and
 * name, and the nested Context wraps a list of generic-model properties. Callers fill the request
 * through setters before it is marshalled, and fill the context properties by adding to the list
 * that getProperty returns. The isSet methods let a reader tell an absent element from a present
 * one.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSource", "type", "nature", "gameScenarioId", "selected", "collaborationName", "knowledgeSpaceName", "context" })
@XmlRootElement(name = "createSensorControler")
public class GJaxbCreateSensorControler extends AbstractJaxbObject {

  // Marked required in the schema metadata, so a request built without it is incomplete, even
  // though the setter accepts null.
  @XmlElement(required = true)
  protected DataSource dataSource;
  protected String type;
  protected String nature;
  protected String gameScenarioId;
  // A primitive, so it defaults to false when the element is absent and can never be unset.
  protected boolean selected;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  protected Context context;

  public DataSource getDataSource() {
    return dataSource;
  }

  public void setDataSource(DataSource value) {
    this.dataSource = value;
  }

  public boolean isSetDataSource() {
    return (this.dataSource != null);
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

  // Always true, because a boolean field has no absent state; read the actual value with
  // isSelected.
  public boolean isSetSelected() {
    return true;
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

  public Context getContext() {
    return context;
  }

  public void setContext(Context value) {
    this.context = value;
  }

  public boolean isSetContext() {
    return (this.context != null);
  }

  // Gives the data source by id and name. Both fields may be null, and their isSet methods show
  // which ones were given.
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

  // Holder for extra properties. Its list has no setter, so the only way to fill it is through
  // getProperty.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "property" })
  public static class Context extends AbstractJaxbObject {

    // Each property element is bound in the generic model namespace named here, so it matches
    // elements from that schema.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;

    // Creates the list on the first call and returns the same live list after that, so anything
    // the caller adds lands in this object.
    public List<GJaxbProperty> getProperty() {
      if (property == null) {
        property = new ArrayList<GJaxbProperty>();
      }
      return this.property;
    }

    // Returns false both when the list was never created and when it is empty, so calling
    // getProperty alone does not make it count as set.
    public boolean isSetProperty() {
      return ((this.property != null) && (!this.property.isEmpty()));
    }

    // Drops the list. A later getProperty starts a fresh empty one, and lists handed out earlier
    // are no longer attached to this object.
    public void unsetProperty() {
      this.property = null;
    }

  }

}
