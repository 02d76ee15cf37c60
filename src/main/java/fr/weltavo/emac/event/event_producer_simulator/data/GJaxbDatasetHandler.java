/*
 * Binds the named XML type DatasetHandler to a Java object through field access; the request and
 * response messages in this package embed it. Its five elements are written in propOrder sequence.
 * The datasetConfiguration element is bound in a separate namespace from the other four by its own
 * XmlElement annotation.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.dataset.GJaxbDatasetConfiguration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * A dataset of a producer: its name, size, replay status, the topics it is published on and its emission configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetHandler", propOrder = { "name", "datasetSize", "datasetStatus", "topicToSubscribe", "datasetConfiguration" })
public class GJaxbDatasetHandler extends AbstractJaxbObject {

    protected String name;
    // Held as a boxed Integer so an absent element stays null and can be told apart from an
    // explicit zero.
    protected Integer datasetSize;
    protected GJaxbDatasetStatusType datasetStatus;
    protected List<QName> topicToSubscribe;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/dataset")
    protected GJaxbDatasetConfiguration datasetConfiguration;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    // Unboxes for callers and maps an absent size to 0. Call isSetDatasetSize to tell an absent
    // size from a real 0.
    public int getDatasetSize() {
        return (datasetSize == null) ? 0 : datasetSize;
    }

    // The int is autoboxed, so once this is called isSetDatasetSize returns true even for 0.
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

    // Lazily creates the topic list and returns it live, so callers fill it through the returned
    // list. unsetTopicToSubscribe drops the list, and the next call here starts a new empty one.
    public List<QName> getTopicToSubscribe() {
        if (topicToSubscribe == null) {
            topicToSubscribe = new ArrayList<QName>();
        }
        return this.topicToSubscribe;
    }

    public boolean isSetTopicToSubscribe() {
        return ((this.topicToSubscribe != null) && (!this.topicToSubscribe.isEmpty()));
    }

    public void unsetTopicToSubscribe() {
        this.topicToSubscribe = null;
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
