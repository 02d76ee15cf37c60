/*
 * Binds an indicator element whose only child is a required model block. That block names the
 * indicator and may carry a process value, which holds an optional simulated number, and a longest
 * path, which holds imported GJaxbNode objects. Only the node list is created on demand. The
 * model, process value and longest path objects start null and must be built and set by the
 * caller, top down, before being filled.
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
 * An indicator computed on a process run: its value on the process and the longest path it was computed on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indicator", propOrder = {
    "model"
})
public class GJaxbIndicator extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbIndicator.Model model;

    public GJaxbIndicator.Model getModel() { return model; }
    public void setModel(GJaxbIndicator.Model value) { this.model = value; }
    public boolean isSetModel() { return (this.model!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "processValue",
        "longestPath"
    })
    public static class Model extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String name;
        protected GJaxbIndicator.Model.ProcessValue processValue;
        protected GJaxbIndicator.Model.LongestPath longestPath;

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
        public boolean isSetName() { return (this.name!= null); }

        public GJaxbIndicator.Model.ProcessValue getProcessValue() { return processValue; }
        public void setProcessValue(GJaxbIndicator.Model.ProcessValue value) { this.processValue = value; }
        public boolean isSetProcessValue() { return (this.processValue!= null); }

        public GJaxbIndicator.Model.LongestPath getLongestPath() { return longestPath; }
        public void setLongestPath(GJaxbIndicator.Model.LongestPath value) { this.longestPath = value; }
        public boolean isSetLongestPath() { return (this.longestPath!= null); }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "simulatedValue"
        })
        public static class ProcessValue extends AbstractJaxbObject {

            // Boxed so that absence is null. Unboxing it into a double without checking
            // isSetSimulatedValue throws NullPointerException.
            protected Double simulatedValue;

            public Double getSimulatedValue() { return simulatedValue; }
            public void setSimulatedValue(Double value) { this.simulatedValue = value; }
            public boolean isSetSimulatedValue() { return (this.simulatedValue!= null); }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "node"
        })
        public static class LongestPath extends AbstractJaxbObject {

            // Each item is written as a node element in the namespace named on the annotation, not
            // the indicator's own, so readers must match that namespace to find them.
            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
            protected List<GJaxbNode> node;

            // Worked case: a fresh LongestPath reports isSetNode false, and this call creates an
            // empty list. Adding two nodes makes isSetNode true and writes two node elements, in
            // list order.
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
}
