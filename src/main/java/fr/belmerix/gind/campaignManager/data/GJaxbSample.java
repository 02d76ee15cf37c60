/*
 * JAXB binding for a sample: a required name and an optional wrapper listing the world's nodes
 * that the sample modifies. The wrapper is a plain reference, null until set, while the node list
 * inside it is created lazily. Reading the nodes therefore takes two steps, and the first can
 * return null.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A sample of a sampling: its name and the nodes of the world it modifies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "modifiedNodesInWorld"})
@XmlRootElement(name = "sample")
public class GJaxbSample extends AbstractJaxbObject {

    // Required only in the schema; the setter accepts null and isSetName reports it.
    @XmlElement(required = true)
    protected String name;
    // Not created by its getter: callers must check isSetModifiedNodesInWorld or set a new wrapper
    // before reaching its nodes.
    protected ModifiedNodesInWorld modifiedNodesInWorld;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public ModifiedNodesInWorld getModifiedNodesInWorld() {
        return modifiedNodesInWorld;
    }

    public void setModifiedNodesInWorld(ModifiedNodesInWorld value) {
        this.modifiedNodesInWorld = value;
    }

    public boolean isSetModifiedNodesInWorld() {
        return (this.modifiedNodesInWorld != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"node"})
    public static class ModifiedNodesInWorld extends AbstractJaxbObject {

        // Bound in the generic model namespace, so node elements in any other namespace are not
        // collected here.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        // Creates an empty ArrayList on first call and returns it live; nodes are added through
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
}
