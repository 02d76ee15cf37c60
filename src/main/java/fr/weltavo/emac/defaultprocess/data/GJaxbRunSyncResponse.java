/*
 * Builds the runSyncResponse root element from four parts marshalled in order: a metric list, an
 * optional details block, an optional outputData block of arbitrary XML and optional simulation
 * results. Metrics go through the live list from getMetric. Details, output data and simulation
 * results are each set whole, and a later setter call replaces the earlier object.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a process run: its metrics, details, output data and simulation results.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "metric",
    "details",
    "outputData",
    "simulationResults"
})
@XmlRootElement(name = "runSyncResponse")
public class GJaxbRunSyncResponse extends AbstractJaxbObject {

    protected List<GJaxbMetric> metric;
    protected GJaxbDetails details;
    protected GJaxbRunSyncResponse.OutputData outputData;
    // Null unless set, and nothing in this class fills it from the metrics or details.
    protected GJaxbSimulationResults simulationResults;

    // Worked case: a new response has no list, and this call creates it empty, with isSetMetric
    // false. After adding three metrics it is true, and three metric elements are written.
    public List<GJaxbMetric> getMetric() {
        if (metric == null) {
            metric = new ArrayList<GJaxbMetric>();
        }
        return this.metric;
    }
    public boolean isSetMetric() { return ((this.metric!= null)&&(!this.metric.isEmpty())); }
    public void unsetMetric() { this.metric = null; }

    public GJaxbDetails getDetails() { return details; }
    public void setDetails(GJaxbDetails value) { this.details = value; }
    public boolean isSetDetails() { return (this.details!= null); }

    public GJaxbRunSyncResponse.OutputData getOutputData() { return outputData; }
    public void setOutputData(GJaxbRunSyncResponse.OutputData value) { this.outputData = value; }
    public boolean isSetOutputData() { return (this.outputData!= null); }

    public GJaxbSimulationResults getSimulationResults() { return simulationResults; }
    public void setSimulationResults(GJaxbSimulationResults value) { this.simulationResults = value; }
    public boolean isSetSimulationResults() { return (this.simulationResults!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class OutputData extends AbstractJaxbObject {

        // With lax, elements known to the JAXB context come back as bound objects and the rest as
        // DOM Element, so items need a type check.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }
        public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
        public void unsetAny() { this.any = null; }
    }
}
