/*
 * Holds the request body of mergeFromDatabase: a method string, a list of Process entries, and the
 * current collaboration and knowledge space names, in that element order. Each Process names a
 * process id and the improvers chosen for it, repeated as improver_selected elements. Lists are
 * created lazily by their getters and filled through the returned list. MergerClient marshals an
 * instance of it as the SOAP payload.
 */
package fr.belmerix.gind.gov.merger;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "method", "process", "currentCollaborationName", "currentKnowledgeSpaceName" })
@XmlRootElement(name = "mergeFromDatabase")
public class GJaxbMergeFromDatabase extends AbstractJaxbObject {
  @XmlElement(required = true)
  protected String method;
  // Not annotated, so under field access it maps to an optional, repeatable element named process.
  protected List<GJaxbMergeFromDatabase.Process> process;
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

  public List<GJaxbMergeFromDatabase.Process> getProcess() {
    if (process == null) {
      process = new ArrayList<GJaxbMergeFromDatabase.Process>();
    }
    return this.process;
  }

  public boolean isSetProcess() {
    return ((this.process != null) && (!this.process.isEmpty()));
  }

  // Sets the list to null, so isSetProcess reports false and the next getProcess call starts a
  // fresh empty list.
  public void unsetProcess() {
    this.process = null;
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

  // Has no root element annotation, so it is marshalled only as a child of the enclosing request.
  // For example, processId p1 with improvers a and b gives one processId element followed by two
  // improver_selected elements.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "processId", "improverSelected" })
  public static class Process extends AbstractJaxbObject {
    protected String processId;
    @XmlElement(name = "improver_selected")
    protected List<String> improverSelected;

    public String getProcessId() {
      return processId;
    }

    public void setProcessId(String value) {
      this.processId = value;
    }

    public boolean isSetProcessId() {
      return (this.processId != null);
    }

    public List<String> getImproverSelected() {
      if (improverSelected == null) {
        improverSelected = new ArrayList<String>();
      }
      return this.improverSelected;
    }

    public boolean isSetImproverSelected() {
      return ((this.improverSelected != null) && (!this.improverSelected.isEmpty()));
    }

    public void unsetImproverSelected() {
      this.improverSelected = null;
    }
  }
}
