package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A label, with the labels under it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TreeToType", namespace = "http://www.gind.belmerix.fr/model/interpretation/config", propOrder = { "name", "children" })
public class GJaxbTreeToType extends AbstractJaxbObject {

    protected String name;
    protected List<GJaxbTreeToType> children;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public List<GJaxbTreeToType> getChildren() {
        if (children == null) {
            children = new ArrayList<GJaxbTreeToType>();
        }
        return this.children;
    }

    public boolean isSetChildren() {
        return ((this.children != null) && (!this.children.isEmpty()));
    }

    public void unsetChildren() {
        this.children = null;
    }
}
