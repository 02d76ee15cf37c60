/*
 * Binds a treeToType element that pairs a type string with a list of GJaxbTreeItem roots, written
 * type first. The list is created when first asked, and unsetTreeItem clears it back to null.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A label: the type it gives and the tree of items leading to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"type", "treeItem"})
@XmlRootElement(name = "treeToType")
public class GJaxbTreeToType extends AbstractJaxbObject {

    protected String type;
    // Each entry may hold its own children, so this list is the top level of a tree.
    protected List<GJaxbTreeItem> treeItem;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public List<GJaxbTreeItem> getTreeItem() {
        // An empty list is created on first access, so getTreeItem never returns null; a new
        // object yields an empty, live list.
        if (treeItem == null) {
            treeItem = new ArrayList<GJaxbTreeItem>();
        }
        return this.treeItem;
    }

    public boolean isSetTreeItem() {
        return ((this.treeItem != null) && (!this.treeItem.isEmpty()));
    }

    public void unsetTreeItem() {
        this.treeItem = null;
    }
}
