/*
 * JAXB binding for the createSensor request root element. It carries a GJaxbNode from the generic
 * model, the collaboration and knowledge space names, an optional GJaxbSensorUIConfiguration, a
 * Context of properties and a startSensor flag, written in the propOrder sequence. Object fields
 * report isSet by a null check, while the primitive flag is always reported as set.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node", "collaborationName", "knowledgeSpaceName", "sensorUIConfiguration", "context", "startSensor" })
@XmlRootElement(name = "createSensor")
public class GJaxbCreateSensor extends AbstractJaxbObject {

  // Marked required, which JAXB records in the schema it generates; nothing in this class stops a
  // null node, so isSetNode is the check to make before sending.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
  protected GJaxbNode node;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Bound in the sensors model namespace, as is the sensorModel of the create and delete
  // responses.
  @XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/model")
  protected GJaxbSensorUIConfiguration sensorUIConfiguration;
  protected Context context;
  // Defaults to false when not set, and is always marshalled because it is primitive.
  protected boolean startSensor;

  public GJaxbNode getNode() {
    return node;
  }

  public void setNode(GJaxbNode value) {
    this.node = value;
  }

  public boolean isSetNode() {
    return (this.node != null);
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

  public GJaxbSensorUIConfiguration getSensorUIConfiguration() {
    return sensorUIConfiguration;
  }

  public void setSensorUIConfiguration(GJaxbSensorUIConfiguration value) {
    this.sensorUIConfiguration = value;
  }

  public boolean isSetSensorUIConfiguration() {
    return (this.sensorUIConfiguration != null);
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

  public boolean isStartSensor() {
    return startSensor;
  }

  public void setStartSensor(boolean value) {
    this.startSensor = value;
  }

  // Always true: a primitive flag has no unset state.
  public boolean isSetStartSensor() {
    return true;
  }

  // Nested wrapper, so the context element holds zero or more property elements in the generic
  // model namespace.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "property" })
  public static class Context extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;

    // Lazily created and never null; adding to the returned list fills the context.
    public List<GJaxbProperty> getProperty() {
      if (property == null) {
        property = new ArrayList<GJaxbProperty>();
      }
      return this.property;
    }

    public boolean isSetProperty() {
      return ((this.property != null) && (!this.property.isEmpty()));
    }

    public void unsetProperty() {
      this.property = null;
    }

  }

}
