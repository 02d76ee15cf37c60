/*
 * Request body of the createEventProducer operation, marked as an XML root element so it can stand
 * alone as the BARE SOAP body. It carries four optional parts: a wrapper holding one generic-model
 * node, a Protocol whose nested members each describe one way of publishing, a list of Data pairs
 * of a dataset and its configuration, and a startProducer flag. The nested static classes are
 * anonymous schema types that exist only as the content of their parent element. JAXB fills them
 * on unmarshalling, or callers fill them through setters and the live data list.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a producer from its data source node, with its datasets and the protocol it speaks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceModel", "protocol", "data", "startProducer" })
@XmlRootElement(name = "createEventProducer")
public class GJaxbCreateEventProducer extends AbstractJaxbObject {

    // Null when the element is absent, so getDataSourceModel may return null; isSetDataSourceModel
    // is the presence test.
    protected DataSourceModel dataSourceModel;
    protected Protocol protocol;
    // No setter: entries go into the list that getData creates on first call and keeps until
    // unsetData.
    protected List<Data> data;
    // Boxed, so that absent and false differ. isSetStartProducer tells whether the element was
    // sent, and isStartProducer folds null into false.
    protected Boolean startProducer;

    public DataSourceModel getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(DataSourceModel value) {
        this.dataSourceModel = value;
    }

    public boolean isSetDataSourceModel() {
        return (this.dataSourceModel != null);
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol value) {
        this.protocol = value;
    }

    public boolean isSetProtocol() {
        return (this.protocol != null);
    }

    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<Data>();
        }
        return this.data;
    }

    // An empty list counts as not set, so calling getData without adding entries leaves this
    // false.
    public boolean isSetData() {
        return ((this.data != null) && (!this.data.isEmpty()));
    }

    public void unsetData() {
        this.data = null;
    }

    // With no element the field is null and this returns false rather than failing on unboxing; a
    // stored true returns true.
    public boolean isStartProducer() {
        return ((startProducer != null) && startProducer);
    }

    // Takes a primitive, so once set the field cannot return to null through this setter.
    public void setStartProducer(boolean value) {
        this.startProducer = value;
    }

    public boolean isSetStartProducer() {
        return (this.startProducer != null);
    }

    // Wraps a single node qualified in the generic-model namespace. A node element in this
    // package's data namespace would leave the field null.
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

    // The four members are optional and independent. This class does not choose between them, so
    // none, one or several can be set, and readers must check each with its isSet method.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "wsn", "twitter", "maple", "jsonConnector" })
    public static class Protocol extends AbstractJaxbObject {

        protected Wsn wsn;
        protected Twitter twitter;
        protected Maple maple;
        protected JsonConnector jsonConnector;

        public Wsn getWsn() {
            return wsn;
        }

        public void setWsn(Wsn value) {
            this.wsn = value;
        }

        public boolean isSetWsn() {
            return (this.wsn != null);
        }

        public Twitter getTwitter() {
            return twitter;
        }

        public void setTwitter(Twitter value) {
            this.twitter = value;
        }

        public boolean isSetTwitter() {
            return (this.twitter != null);
        }

        public Maple getMaple() {
            return maple;
        }

        public void setMaple(Maple value) {
            this.maple = value;
        }

        public boolean isSetMaple() {
            return (this.maple != null);
        }

        public JsonConnector getJsonConnector() {
            return jsonConnector;
        }

        public void setJsonConnector(JsonConnector value) {
            this.jsonConnector = value;
        }

        public boolean isSetJsonConnector() {
            return (this.jsonConnector != null);
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "topicSet", "topicNamespace" })
        public static class Wsn extends AbstractJaxbObject {

            // Topic set and topic namespace each sit in their own wrapper element, so their
            // contents stay apart.
            protected TopicSet topicSet;
            protected TopicNamespace topicNamespace;

            public TopicSet getTopicSet() {
                return topicSet;
            }

            public void setTopicSet(TopicSet value) {
                this.topicSet = value;
            }

            public boolean isSetTopicSet() {
                return (this.topicSet != null);
            }

            public TopicNamespace getTopicNamespace() {
                return topicNamespace;
            }

            public void setTopicNamespace(TopicNamespace value) {
                this.topicNamespace = value;
            }

            public boolean isSetTopicNamespace() {
                return (this.topicNamespace != null);
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "any" })
            public static class TopicSet extends AbstractJaxbObject {

                // With lax=true, JAXB turns the child into an instance of a known class when its
                // element is registered in the context, and otherwise keeps it as a DOM Element,
                // so getAny callers must handle both.
                @XmlAnyElement(lax = true)
                protected Object any;

                public Object getAny() {
                    return any;
                }

                public void setAny(Object value) {
                    this.any = value;
                }

                public boolean isSetAny() {
                    return (this.any != null);
                }
            }

            // Same shape as TopicSet; only the wrapper element differs.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "any" })
            public static class TopicNamespace extends AbstractJaxbObject {

                @XmlAnyElement(lax = true)
                protected Object any;

                public Object getAny() {
                    return any;
                }

                public void setAny(Object value) {
                    this.any = value;
                }

                public boolean isSetAny() {
                    return (this.any != null);
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "twitterKey" })
        public static class Twitter extends AbstractJaxbObject {

            // Kept as one string; nothing here checks its form or whether it is present.
            protected String twitterKey;

            public String getTwitterKey() {
                return twitterKey;
            }

            public void setTwitterKey(String value) {
                this.twitterKey = value;
            }

            public boolean isSetTwitterKey() {
                return (this.twitterKey != null);
            }
        }

        // Has no fields: sending the empty maple element is itself the setting, and isSetMaple
        // reports it as present.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Maple extends AbstractJaxbObject {

        }

        // Likewise empty; only whether the element appears matters to isSetJsonConnector.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class JsonConnector extends AbstractJaxbObject {

        }
    }

    // One entry of the data list, pairing a dataset with its configuration. Either one may be
    // null, since each is set independently.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "dataset", "datasetConfiguration" })
    public static class Data extends AbstractJaxbObject {

        // Both children are qualified in the dataset namespace, not this package's data namespace,
        // matching the classes of the dataset package.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
        protected GJaxbDataset dataset;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
        protected GJaxbDatasetConfiguration datasetConfiguration;

        public GJaxbDataset getDataset() {
            return dataset;
        }

        public void setDataset(GJaxbDataset value) {
            this.dataset = value;
        }

        public boolean isSetDataset() {
            return (this.dataset != null);
        }

        public GJaxbDatasetConfiguration getDatasetConfiguration() {
            return datasetConfiguration;
        }

        public void setDatasetConfiguration(GJaxbDatasetConfiguration value) {
            this.datasetConfiguration = value;
        }

        public boolean isSetDatasetConfiguration() {
            return (this.datasetConfiguration != null);
        }
    }
}
