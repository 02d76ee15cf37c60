/*
 * Groups an agent's chart configurations and its storage configuration under one root element,
 * writing all charts before the storage settings.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * How an agent is shown (its charts) and how its events are stored.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "chartConfig", "storageConfiguration" })
@XmlRootElement(name = "producerAgentUIConfiguration")
public class GJaxbProducerAgentUIConfiguration extends AbstractJaxbObject {

    protected List<GJaxbChartConfig> chartConfig;
    protected GJaxbStorageConfiguration storageConfiguration;

    // Creates the list on first use and returns it live; charts are kept and marshalled in the
    // order they are added.
    public List<GJaxbChartConfig> getChartConfig() {
        if (chartConfig == null) {
            chartConfig = new ArrayList<GJaxbChartConfig>();
        }
        return this.chartConfig;
    }

    // False both for a list that was never created and for an empty one, so an agent with no
    // charts looks unset.
    public boolean isSetChartConfig() {
        return ((this.chartConfig != null) && (!this.chartConfig.isEmpty()));
    }

    public void unsetChartConfig() {
        this.chartConfig = null;
    }

    public GJaxbStorageConfiguration getStorageConfiguration() {
        return storageConfiguration;
    }

    public void setStorageConfiguration(GJaxbStorageConfiguration value) {
        this.storageConfiguration = value;
    }

    public boolean isSetStorageConfiguration() {
        return (this.storageConfiguration != null);
    }
}
