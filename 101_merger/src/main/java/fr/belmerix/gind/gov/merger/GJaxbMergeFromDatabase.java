/*
 * Models the XML request element mergeFromDatabase for binding with JAXB: a method string, a
 * current collaboration name and a current knowledge space name, which the schema marks required,
 * plus zero or more Process entries. Each Process names a process id and a start event id and
 * lists selected improver strings. Both lists are created lazily by their getters and are filled
 * through the returned list.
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

/**
 * FIELD access makes JAXB read and write the fields directly, so the accessors play no part in
 * marshalling; propOrder fixes the order of the child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "method", "process", "currentCollaborationName", "currentKnowledgeSpaceName" })
@XmlRootElement(name = "mergeFromDatabase")
public class GJaxbMergeFromDatabase extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String method;
	// With no @XmlElement here, the element name defaults to "process", and it may be absent or
	// repeated.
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

	// Creates the list on the first call and returns the live list, so callers add entries to it;
	// there is no setter.
	public List<GJaxbMergeFromDatabase.Process> getProcess() {
		if (process == null) {
			process = new ArrayList<GJaxbMergeFromDatabase.Process>();
		}
		return this.process;
	}

	// An empty list counts as unset, just like null.
	public boolean isSetProcess() {
		return ((this.process != null) && (!this.process.isEmpty()));
	}

	// After this, the next getProcess call starts a new empty list.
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

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "processId", "startEventId", "improverSelected" })
	public static class Process extends AbstractJaxbObject {

		protected String processId;
		protected String startEventId;
		// Each string is written as its own improver_selected element; this is the only field
		// whose XML name differs from its Java name.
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

		public String getStartEventId() {
			return startEventId;
		}

		public void setStartEventId(String value) {
			this.startEventId = value;
		}

		public boolean isSetStartEventId() {
			return (this.startEventId != null);
		}

		// Same lazy pattern as getProcess: callers add improvers to the returned list.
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
