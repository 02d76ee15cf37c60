/*
 * Counts reported for a graph model, bound to XML by JAXB through its fields in the order
 * conceptFound, nodesInModel, edgesInModel. Each ConceptFound entry pairs a qualified concept type
 * with an integer count.
 */
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeCountsType", propOrder = {"conceptFound", "nodesInModel", "edgesInModel"})
public class GJaxbNodeCountsType extends AbstractJaxbObject {

	// One tally entry; the empty type name makes it an anonymous type that exists only inside
	// NodeCountsType in the schema.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"conceptType", "count"})
    public static class ConceptFound extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected QName conceptType;
        protected int count;

		public QName getConceptType() {
			return this.conceptType;
		}
		public void setConceptType(QName value) {
			this.conceptType = value;
		}
		public boolean isSetConceptType() {
			return(this.conceptType!= null);
		}
		public int getCount() {
			return this.count;
		}
		public void setCount(int value) {
			this.count = value;
		}
		// Always true because count is a primitive int, so an absent element reads back as 0 and
		// cannot be told apart from unset.
		public boolean isSetCount() {
			return true;
		}
    }

    protected List<ConceptFound> conceptFound;
    protected Integer nodesInModel;
    protected Integer edgesInModel;

	// Creates the list on first call, so it never returns null; with no setter, callers add
	// entries to this live list.
	public List<ConceptFound> getConceptFound() {
		if (this.conceptFound == null) {
			this.conceptFound = new ArrayList<>();
		}
		return this.conceptFound;
	}
	// An empty list counts as unset, so calling getConceptFound alone does not make this true.
	public boolean isSetConceptFound() {
		return (this.conceptFound != null && !this.conceptFound.isEmpty());
	}
	public void unsetConceptFound() {
		this.conceptFound = null;
	}
	public Integer getNodesInModel() {
		return this.nodesInModel;
	}
	public void setNodesInModel(Integer value) {
		this.nodesInModel = value;
	}
	public boolean isSetNodesInModel() {
		return (this.nodesInModel != null);
	}
	public Integer getEdgesInModel() {
		return this.edgesInModel;
	}
	public void setEdgesInModel(Integer value) {
		this.edgesInModel = value;
	}
	public boolean isSetEdgesInModel() {
		return (this.edgesInModel != null);
	}
}
