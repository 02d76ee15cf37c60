/*
 * JAXB binding for a sampled process: a required name, an optional wrapper of modified task nodes
 * and an optional wrapper of arbitrary input elements, marshalled in that order. Both wrappers are
 * plain references that stay null until set or unmarshalled, while the lists inside them are
 * created lazily by their getters. Reaching a task node or an input element thus takes two steps,
 * and the first can return null.
 */
package fr.belmerix.gind.campaignManager.data;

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
 * A process of a sample: the tasks it modifies and its input data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "modifiedTasks", "inputData"})
@XmlRootElement(name = "sampledProcess")
public class GJaxbSampledProcess extends AbstractJaxbObject {

    // Required only in the schema; the setter accepts null and isSetName reports it.
    @XmlElement(required = true)
    protected String name;
    // Null until set; getModifiedTasks never creates it.
    protected ModifiedTasks modifiedTasks;
    // Null until set; getInputData never creates it.
    protected InputData inputData;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public ModifiedTasks getModifiedTasks() {
        return modifiedTasks;
    }

    public void setModifiedTasks(ModifiedTasks value) {
        this.modifiedTasks = value;
    }

    public boolean isSetModifiedTasks() {
        return (this.modifiedTasks != null);
    }

    public InputData getInputData() {
        return inputData;
    }

    public void setInputData(InputData value) {
        this.inputData = value;
    }

    public boolean isSetInputData() {
        return (this.inputData != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"node"})
    public static class ModifiedTasks extends AbstractJaxbObject {

        // Bound in the generic model namespace, so task nodes in any other namespace are not
        // collected here.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        // Creates an empty ArrayList on first call and returns it live; tasks are added through
        // it, as there is no setter.
        public List<GJaxbNode> getNode() {
            if (node == null) {
                node = new ArrayList<GJaxbNode>();
            }
            return this.node;
        }

        // False for both a missing and an empty list.
        public boolean isSetNode() {
            return ((this.node != null) && (!this.node.isEmpty()));
        }

        public void unsetNode() {
            this.node = null;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class InputData extends AbstractJaxbObject {

        // With lax set to true, elements of types JAXB knows become their bound objects, while
        // unknown ones stay DOM elements.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        // Creates the list on first use and returns it live; isSetAny is false for both a missing
        // and an empty list.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        public boolean isSetAny() {
            return ((this.any != null) && (!this.any.isEmpty()));
        }

        public void unsetAny() {
            this.any = null;
        }
    }
}
