/*
 * Carries one batch of concepts found inside a bounding box back to a receiver, as the root
 * element receiveConceptContainedInBBox. The batch holds the query id it answers, the knowledge
 * space searched, free properties, the concepts as one generic model and two counters. JAXB reads
 * and writes the fields directly in propOrder sequence, so the getters and setters serve only Java
 * callers. The isSet methods report presence: null for single values, null or empty for the
 * property list, and always true for the two int counters of Statistic.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "queryId", "selectedKnowledgeSpace", "property", "genericModel", "statistic" })
@XmlRootElement(name = "receiveConceptContainedInBBox")
public class GJaxbReceiveConceptContainedInBBox extends AbstractJaxbObject {

    protected String queryId;
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // Property elements are qualified in the generic model namespace, not in this package's own
    // namespace, so they match that schema's property type.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    protected Statistic statistic;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String value) {
        this.queryId = value;
    }

    public boolean isSetQueryId() {
        return (this.queryId != null);
    }

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    // Never returns null: the list is created on the first call and the live list is returned.
    // Callers add properties through it, since there is no setter.
    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    // An empty list counts as unset, so a list created by getProperty but left empty reads the
    // same as one never touched.
    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel != null);
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic value) {
        this.statistic = value;
    }

    public boolean isSetStatistic() {
        return (this.statistic != null);
    }

    /**
     * How many concepts the query found, and how many the receiver has had so far.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "numberNodesFound", "numberNodesReceived" })
    public static class Statistic extends AbstractJaxbObject {

        // Both counters default to 0 and, being int, can never be absent, which is why their isSet
        // methods answer true; a fresh Statistic reads found 0, received 0.
        protected int numberNodesFound;
        protected int numberNodesReceived;

        public int getNumberNodesFound() {
            return numberNodesFound;
        }

        public void setNumberNodesFound(int value) {
            this.numberNodesFound = value;
        }

        public boolean isSetNumberNodesFound() {
            return true;
        }

        public int getNumberNodesReceived() {
            return numberNodesReceived;
        }

        public void setNumberNodesReceived(int value) {
            this.numberNodesReceived = value;
        }

        public boolean isSetNumberNodesReceived() {
            return true;
        }
    }
}
