/*
 * Request to create an event producer agent, bound as the root element createEventProducerAgent.
 * It carries the data-source model as a generic-model node, the collaboration and knowledge-space
 * names, a mode, a context of generic-model properties, an optional UI configuration and a start
 * flag. Elements are written in the order given by propOrder. The nested DataSourceModel and
 * Context are anonymous wrapper types that appear only inside this element.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceModel", "collaborationName", "knowledgeSpaceName", "mode", "context", "producerAgentUIConfiguration", "startEventProducerAgent" })
@XmlRootElement(name = "createEventProducerAgent")
public class GJaxbCreateEventProducerAgent extends AbstractJaxbObject {

    protected DataSourceModel dataSourceModel;
    protected String collaborationName;
    protected String knowledgeSpaceName;
    // Stays null until set; no default mode is applied here.
    protected GJaxbModeType mode;
    protected Context context;
    protected GJaxbProducerAgentUIConfiguration producerAgentUIConfiguration;
    // Kept as a wrapper Boolean so an absent element can be told apart from false.
    protected Boolean startEventProducerAgent;

    public DataSourceModel getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(DataSourceModel value) {
        this.dataSourceModel = value;
    }

    public boolean isSetDataSourceModel() {
        return (this.dataSourceModel != null);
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

    public GJaxbModeType getMode() {
        return mode;
    }

    public void setMode(GJaxbModeType value) {
        this.mode = value;
    }

    public boolean isSetMode() {
        return (this.mode != null);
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

    public GJaxbProducerAgentUIConfiguration getProducerAgentUIConfiguration() {
        return producerAgentUIConfiguration;
    }

    public void setProducerAgentUIConfiguration(GJaxbProducerAgentUIConfiguration value) {
        this.producerAgentUIConfiguration = value;
    }

    public boolean isSetProducerAgentUIConfiguration() {
        return (this.producerAgentUIConfiguration != null);
    }

    // Returns false when the flag is absent, so a caller that reads only this getter treats a
    // missing flag as false; isSetStartEventProducerAgent tells whether the flag was sent.
    public boolean isStartEventProducerAgent() {
        return ((startEventProducerAgent != null) && startEventProducerAgent);
    }

    public void setStartEventProducerAgent(boolean value) {
        this.startEventProducerAgent = value;
    }

    public boolean isSetStartEventProducerAgent() {
        return (this.startEventProducerAgent != null);
    }

    // Wraps a single node. That node element is qualified with the generic-model namespace and
    // must carry that namespace to bind to this field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "node" })
    public static class DataSourceModel extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected GJaxbNode node;

        public GJaxbNode getNode() {
            return node;
        }

        public void setNode(GJaxbNode value) {
            this.node = value;
        }

        public boolean isSetNode() {
            return (this.node != null);
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "property" })
    public static class Context extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbProperty> property;

        // Creates the list on first use and returns the live list; there is no setter, so
        // properties are added through it. It never returns null, even after unsetProperty.
        public List<GJaxbProperty> getProperty() {
            if (property == null) {
                property = new ArrayList<GJaxbProperty>();
            }
            return this.property;
        }

        // Returns true only when at least one property is present, so an empty context reads as
        // unset.
        public boolean isSetProperty() {
            return ((this.property != null) && (!this.property.isEmpty()));
        }

        // Drops the list so the context is written without property elements; the next getProperty
        // call starts a new empty list.
        public void unsetProperty() {
            this.property = null;
        }
    }
}
