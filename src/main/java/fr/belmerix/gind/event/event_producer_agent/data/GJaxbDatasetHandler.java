/*
 * Binds a dataset handler: a name, a qualified topic name, the dataset itself, a size and a
 * status, written in that order. Every field is optional. Each getter returns null when its field
 * is unset, except the size, whose getter returns a primitive int.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

/**
 * A dataset of an agent: the dataset, its topic, size and replay status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetHandler", propOrder = { "name", "topicToSubscribe", "dataset", "datasetSize", "datasetStatus" })
public class GJaxbDatasetHandler extends AbstractJaxbObject {

    protected String name;
    protected QName topicToSubscribe;
    // Qualified with the dataset namespace, so the dataset element binds only when it carries that
    // namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
    protected GJaxbDataset dataset;
    // A wrapper Integer, so an absent size can be told apart from zero.
    protected Integer datasetSize;
    protected GJaxbDatasetStatusType datasetStatus;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public QName getTopicToSubscribe() {
        return topicToSubscribe;
    }

    public void setTopicToSubscribe(QName value) {
        this.topicToSubscribe = value;
    }

    public boolean isSetTopicToSubscribe() {
        return (this.topicToSubscribe != null);
    }

    public GJaxbDataset getDataset() {
        return dataset;
    }

    public void setDataset(GJaxbDataset value) {
        this.dataset = value;
    }

    public boolean isSetDataset() {
        return (this.dataset != null);
    }

    // Returns 0 when the size is absent, so an unsent element and a sent size of 0 both read as 0;
    // use isSetDatasetSize to tell them apart.
    public int getDatasetSize() {
        return (datasetSize == null) ? 0 : datasetSize;
    }

    // Autoboxes the int, so after any call isSetDatasetSize is true; because this setter takes a
    // primitive, it cannot reset the size to null.
    public void setDatasetSize(int value) {
        this.datasetSize = value;
    }

    public boolean isSetDatasetSize() {
        return (this.datasetSize != null);
    }

    public GJaxbDatasetStatusType getDatasetStatus() {
        return datasetStatus;
    }

    public void setDatasetStatus(GJaxbDatasetStatusType value) {
        this.datasetStatus = value;
    }

    public boolean isSetDatasetStatus() {
        return (this.datasetStatus != null);
    }
}
