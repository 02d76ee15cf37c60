/*
 * Request element updating a sensor controller. It carries a whole controller model followed by
 * the collaboration and knowledge space names, each optional with a getter, a setter and a null
 * test.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The model element comes first, then the two names. Reordering the fields does not change this,
 * because propOrder decides.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sensorControlerModel", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "updateSensorControler")
public class GJaxbUpdateSensorControler extends AbstractJaxbObject {

  // Same model type as the one returned by the dataset and model update answer.
  protected GJaxbSensorControlerModel sensorControlerModel;
  protected String collaborationName;
  protected String knowledgeSpaceName;

  public GJaxbSensorControlerModel getSensorControlerModel() {
    return sensorControlerModel;
  }

  public void setSensorControlerModel(GJaxbSensorControlerModel value) {
    this.sensorControlerModel = value;
  }

  public boolean isSetSensorControlerModel() {
    return (this.sensorControlerModel != null);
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
