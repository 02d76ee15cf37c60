/*
 * Holds the request body of the merge operation: a method string, any number of generic models,
 * and the current collaboration and knowledge space names, written in that element order. The
 * three strings are required elements, while the model list is optional and bound in the generic
 * model namespace. MergerClient marshals an instance of it as the SOAP payload.
 */
package fr.belmerix.gind.gov.merger;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "method", "genericModel", "currentCollaborationName", "currentKnowledgeSpaceName" })
@XmlRootElement(name = "merge")
public class GJaxbMerge extends AbstractJaxbObject {
  @XmlElement(required = true)
  protected String method;
  @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
  protected List<GJaxbGenericModel> genericModel;
  @XmlElement(required = true)
  protected String currentCollaborationName;
  @XmlElement(required = true)
  protected String currentKnowledgeSpaceName;

  public String getMethod() {
    return method;
  }

  public void setMethod(String value) {
    this.method = value;
  }

  public boolean isSetMethod() {
    return (this.method != null);
  }

  // Creates the list on first call and returns the live list, so models are added by calling add
  // on the result; there is no setter.
  public List<GJaxbGenericModel> getGenericModel() {
    if (genericModel == null) {
      genericModel = new ArrayList<GJaxbGenericModel>();
    }
    return this.genericModel;
  }

  // False both when the list was never created and when it is empty, so calling getGenericModel
  // alone does not make it count as set.
  public boolean isSetGenericModel() {
    return ((this.genericModel != null) && (!this.genericModel.isEmpty()));
  }

  public void unsetGenericModel() {
    this.genericModel = null;
  }

  public String getCurrentCollaborationName() {
    return currentCollaborationName;
  }

  public void setCurrentCollaborationName(String value) {
    this.currentCollaborationName = value;
  }

  public boolean isSetCurrentCollaborationName() {
    return (this.currentCollaborationName != null);
  }

  public String getCurrentKnowledgeSpaceName() {
    return currentKnowledgeSpaceName;
  }

  public void setCurrentKnowledgeSpaceName(String value) {
    this.currentKnowledgeSpaceName = value;
  }

  public boolean isSetCurrentKnowledgeSpaceName() {
    return (this.currentKnowledgeSpaceName != null);
  }
}
