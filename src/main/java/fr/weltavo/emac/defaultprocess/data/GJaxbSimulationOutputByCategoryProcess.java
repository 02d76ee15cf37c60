/*
 * Holds the process-level part of a simulation's results as a JAXB-bound value. It carries lists
 * of GJaxbImpedance and GJaxbIndicator entries, an optional GJaxbLongestPath, per-task nodes
 * inside an OuputByTasks wrapper, and four load and ratio figures. JAXB fills it from XML, or
 * callers fill it through setters and the live lists the list getters return. Getters read it
 * back, and the isSet checks tell an absent element from a present one. GJaxbSimulationResults
 * holds one of these in its process slot.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * FIELD access binds the protected fields directly, so the getters run no logic during
 * unmarshalling. propOrder fixes the child element order on output, and a name listed there with
 * no matching field makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simulationOutputByCategoryProcess", propOrder = {
    "impedance",
    "indicator",
    "longestPath",
    "ouputByTasks",
    "numberLoadVsCapacity",
    "sumMaxLoadVsCapacityAbove1",
    "numberRatioResources",
    "sumMaxRatioResourcesAbove1"
})
public class GJaxbSimulationOutputByCategoryProcess extends AbstractJaxbObject {

    // Null until JAXB fills it or getImpedance first runs. There is no setter, so entries are
    // added to the list the getter returns.
    protected List<GJaxbImpedance> impedance;
    protected List<GJaxbIndicator> indicator;
    protected GJaxbLongestPath longestPath;
    protected GJaxbSimulationOutputByCategoryProcess.OuputByTasks ouputByTasks;
    // Kept as text, not as a number: nothing here parses or checks it.
    protected String numberLoadVsCapacity;
    // Boxed so that null stands for an absent element, where a primitive would read as 0.0.
    protected Double sumMaxLoadVsCapacityAbove1;
    protected String numberRatioResources;
    protected Double sumMaxRatioResourcesAbove1;

    // Creates the list on first call, so the result is never null. The same list object comes back
    // until unsetImpedance, and changes made to it are the object's content.
    public List<GJaxbImpedance> getImpedance() {
        if (impedance == null) {
            impedance = new ArrayList<GJaxbImpedance>();
        }
        return this.impedance;
    }
    // False for both null and an empty list, so a getter call that only created the empty list
    // still counts as not set.
    public boolean isSetImpedance() { return ((this.impedance!= null)&&(!this.impedance.isEmpty())); }
    // Drops the list. Lists already held by callers are no longer attached, and the next
    // getImpedance starts a fresh empty one.
    public void unsetImpedance() { this.impedance = null; }

    public List<GJaxbIndicator> getIndicator() {
        if (indicator == null) {
            indicator = new ArrayList<GJaxbIndicator>();
        }
        return this.indicator;
    }
    public boolean isSetIndicator() { return ((this.indicator!= null)&&(!this.indicator.isEmpty())); }
    public void unsetIndicator() { this.indicator = null; }

    public GJaxbLongestPath getLongestPath() { return longestPath; }
    public void setLongestPath(GJaxbLongestPath value) { this.longestPath = value; }
    public boolean isSetLongestPath() { return (this.longestPath!= null); }

    public GJaxbSimulationOutputByCategoryProcess.OuputByTasks getOuputByTasks() { return ouputByTasks; }
    public void setOuputByTasks(GJaxbSimulationOutputByCategoryProcess.OuputByTasks value) { this.ouputByTasks = value; }
    public boolean isSetOuputByTasks() { return (this.ouputByTasks!= null); }

    public String getNumberLoadVsCapacity() { return numberLoadVsCapacity; }
    public void setNumberLoadVsCapacity(String value) { this.numberLoadVsCapacity = value; }
    public boolean isSetNumberLoadVsCapacity() { return (this.numberLoadVsCapacity!= null); }

    public Double getSumMaxLoadVsCapacityAbove1() { return sumMaxLoadVsCapacityAbove1; }
    public void setSumMaxLoadVsCapacityAbove1(Double value) { this.sumMaxLoadVsCapacityAbove1 = value; }
    public boolean isSetSumMaxLoadVsCapacityAbove1() { return (this.sumMaxLoadVsCapacityAbove1!= null); }

    public String getNumberRatioResources() { return numberRatioResources; }
    public void setNumberRatioResources(String value) { this.numberRatioResources = value; }
    public boolean isSetNumberRatioResources() { return (this.numberRatioResources!= null); }

    public Double getSumMaxRatioResourcesAbove1() { return sumMaxRatioResourcesAbove1; }
    public void setSumMaxRatioResourcesAbove1(Double value) { this.sumMaxRatioResourcesAbove1 = value; }
    public boolean isSetSumMaxRatioResourcesAbove1() { return (this.sumMaxRatioResourcesAbove1!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "node"
    })
    public static class OuputByTasks extends AbstractJaxbObject {

        // Nodes are qualified in the generic-model namespace rather than this package's data
        // namespace, so node elements must carry that namespace to be bound.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        public List<GJaxbNode> getNode() {
            if (node == null) {
                node = new ArrayList<GJaxbNode>();
            }
            return this.node;
        }
        public boolean isSetNode() { return ((this.node!= null)&&(!this.node.isEmpty())); }
        public void unsetNode() { this.node = null; }
    }
}
