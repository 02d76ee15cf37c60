/*
 * Binds one node of a recursive tree, holding a name, a value and child items of this same class,
 * so a whole tree unmarshals into nested objects. The named XML type treeItemType lets
 * GJaxbTreeToType hold lists of it.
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
 * An item of a label tree, with its children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "treeItemType", propOrder = {"name", "value", "treeItem"})
@XmlRootElement(name = "treeItem")
public class GJaxbTreeItem extends AbstractJaxbObject {

    protected String name;
    protected String value;
    // This holds the children and stays null until getTreeItem is called or unmarshalling fills
    // it, so a leaf has either null or an empty list, and isSetTreeItem is false in both cases.
    protected List<GJaxbTreeItem> treeItem;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }

    public List<GJaxbTreeItem> getTreeItem() {
        // Creating the list here means getTreeItem never returns null, so a recursive walk can
        // loop over children without a null check; for a leaf the loop simply runs zero times.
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
