/*
 * Binds the AgentHandler complex type: a name, internal and external urls, a status, a data source
 * node, provided topics, consumers, a UI configuration, a storage flag and simulation data,
 * marshalled in that order. It has no XmlRootElement, so it appears only nested in another
 * element. Every field is optional: object fields are null until set, lists are created lazily by
 * their getters, and the two Boolean flags keep null apart from false. DataSourceModel wraps one
 * generic-model node, and Simulation holds a locked flag with its dataset handlers.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * A producer agent as the manager shows it: its addresses, status, data source, topics, consumers and datasets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentHandler", propOrder = { "name", "internalUrl", "externalUrl", "status", "dataSourceModel", "topicsProvided", "existingConsumer", "producerAgentUIConfiguration", "storageExternalMedia", "simulation" })
public class GJaxbAgentHandler extends AbstractJaxbObject {

    protected String name;
    protected String internalUrl;
    protected String externalUrl;
    protected GJaxbStatusType status;
    protected DataSourceModel dataSourceModel;
    // A plain list, so topics keep the order they were added in and duplicates are not removed.
    protected List<QName> topicsProvided;
    protected List<String> existingConsumer;
    protected GJaxbProducerAgentUIConfiguration producerAgentUIConfiguration;
    // A Boolean rather than a boolean, so an agent whose element was absent keeps null instead of
    // false.
    protected Boolean storageExternalMedia;
    protected Simulation simulation;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getInternalUrl() {
        return internalUrl;
    }

    public void setInternalUrl(String value) {
        this.internalUrl = value;
    }

    public boolean isSetInternalUrl() {
        return (this.internalUrl != null);
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String value) {
        this.externalUrl = value;
    }

    public boolean isSetExternalUrl() {
        return (this.externalUrl != null);
    }

    public GJaxbStatusType getStatus() {
        return status;
    }

    public void setStatus(GJaxbStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }

    public DataSourceModel getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(DataSourceModel value) {
        this.dataSourceModel = value;
    }

    public boolean isSetDataSourceModel() {
        return (this.dataSourceModel != null);
    }

    // Returns the live list, creating it if null; callers add or remove topics through it, since
    // there is no setter.
    public List<QName> getTopicsProvided() {
        if (topicsProvided == null) {
            topicsProvided = new ArrayList<QName>();
        }
        return this.topicsProvided;
    }

    // An empty list counts as unset, so an agent with no topics and one never given a list look
    // the same here.
    public boolean isSetTopicsProvided() {
        return ((this.topicsProvided != null) && (!this.topicsProvided.isEmpty()));
    }

    public void unsetTopicsProvided() {
        this.topicsProvided = null;
    }

    public List<String> getExistingConsumer() {
        if (existingConsumer == null) {
            existingConsumer = new ArrayList<String>();
        }
        return this.existingConsumer;
    }

    public boolean isSetExistingConsumer() {
        return ((this.existingConsumer != null) && (!this.existingConsumer.isEmpty()));
    }

    public void unsetExistingConsumer() {
        this.existingConsumer = null;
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

    // False both when the flag is false and when it was never set, because null reads as false;
    // only isSetStorageExternalMedia tells the two apart.
    public boolean isStorageExternalMedia() {
        return ((storageExternalMedia != null) && storageExternalMedia);
    }

    // Boxes the value, so after any call isSetStorageExternalMedia is true; nothing here resets
    // the flag to null.
    public void setStorageExternalMedia(boolean value) {
        this.storageExternalMedia = value;
    }

    public boolean isSetStorageExternalMedia() {
        return (this.storageExternalMedia != null);
    }

    public Simulation getSimulation() {
        return simulation;
    }

    public void setSimulation(Simulation value) {
        this.simulation = value;
    }

    public boolean isSetSimulation() {
        return (this.simulation != null);
    }

    // Wraps the node in its own element, so the node sits one level below dataSourceModel.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "node" })
    public static class DataSourceModel extends AbstractJaxbObject {

        // The node element is read and written in the generic-model namespace set here.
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
    @XmlType(name = "", propOrder = { "locked", "datasetHandler" })
    public static class Simulation extends AbstractJaxbObject {

        protected Boolean locked;
        protected List<GJaxbDatasetHandler> datasetHandler;

        // Follows the same three-state rule as isStorageExternalMedia: an unset lock reads false,
        // and isSetLocked tells that apart from an explicit false.
        public boolean isLocked() {
            return ((locked != null) && locked);
        }

        public void setLocked(boolean value) {
            this.locked = value;
        }

        public boolean isSetLocked() {
            return (this.locked != null);
        }

        // A live list created on first access; handlers are added through it, as there is no
        // setter.
        public List<GJaxbDatasetHandler> getDatasetHandler() {
            if (datasetHandler == null) {
                datasetHandler = new ArrayList<GJaxbDatasetHandler>();
            }
            return this.datasetHandler;
        }

        public boolean isSetDatasetHandler() {
            return ((this.datasetHandler != null) && (!this.datasetHandler.isEmpty()));
        }

        public void unsetDatasetHandler() {
            this.datasetHandler = null;
        }
    }
}
