/*
 * Binds the getInformationsResponse XML root element to a list of EventProvider entries, each
 * nested class using field access and an anonymous type. An entry holds a URL, a GJaxbStatusType,
 * an optional DataSourceModel wrapping one GJaxbNode, and its own list of GJaxbDatasetHandler
 * items. The result is therefore a two-level list: providers, then datasets per provider. Both
 * lists follow the same lazy pattern: each is created on its first get and returned live for
 * callers to fill.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "eventProvider" })
@XmlRootElement(name = "getInformationsResponse")
public class GJaxbGetInformationsResponse extends AbstractJaxbObject {

    protected List<EventProvider> eventProvider;

    // Returns the live list, creating it when null. There is no setter, so entries are added
    // through this list.
    public List<EventProvider> getEventProvider() {
        if (eventProvider == null) {
            eventProvider = new ArrayList<EventProvider>();
        }
        return this.eventProvider;
    }

    // False when the list is absent or empty, so an empty result and an untouched one look the
    // same here.
    public boolean isSetEventProvider() {
        return ((this.eventProvider != null) && (!this.eventProvider.isEmpty()));
    }

    public void unsetEventProvider() {
        this.eventProvider = null;
    }

    // Declared with an empty type name, so its XML type is anonymous and local to the
    // eventProvider element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "url", "status", "dataSourceModel", "datasetHandler" })
    public static class EventProvider extends AbstractJaxbObject {

        protected String url;
        protected GJaxbStatusType status;
        protected DataSourceModel dataSourceModel;
        protected List<GJaxbDatasetHandler> datasetHandler;

        public String getUrl() {
            return url;
        }

        public void setUrl(String value) {
            this.url = value;
        }

        public boolean isSetUrl() {
            return (this.url != null);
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

        // Same lazy, live-list behaviour as the outer getter. unsetDatasetHandler resets the list
        // to null, and the next call creates a fresh empty list.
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

        // Wraps one GJaxbNode. The node's element is bound in a different namespace from its
        // parent by its own XmlElement annotation.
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
    }
}
