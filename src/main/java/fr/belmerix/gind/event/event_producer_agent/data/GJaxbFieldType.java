/*
 * Describes one stored field: an XPath string that locates the value, a database field type, a
 * meta-property from the meta-model namespace and a list of sub-fields, written in that order. The
 * sub-fields are themselves GJaxbFieldType objects, so fields can nest to any depth.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A field of a stored event: read by an XPath, typed, described by a meta-property; a table field has sub-fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldType", propOrder = { "fieldXpath", "type", "metaProperty", "subfields" })
public class GJaxbFieldType extends AbstractJaxbObject {

    // Kept as text; the expression is not compiled or checked here.
    protected String fieldXpath;
    protected GJaxbDBFieldType type;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbMetaProperty metaProperty;
    protected List<GJaxbFieldType> subfields;

    public String getFieldXpath() {
        return fieldXpath;
    }

    public void setFieldXpath(String value) {
        this.fieldXpath = value;
    }

    public boolean isSetFieldXpath() {
        return (this.fieldXpath != null);
    }

    public GJaxbDBFieldType getType() {
        return type;
    }

    public void setType(GJaxbDBFieldType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public GJaxbMetaProperty getMetaProperty() {
        return metaProperty;
    }

    public void setMetaProperty(GJaxbMetaProperty value) {
        this.metaProperty = value;
    }

    public boolean isSetMetaProperty() {
        return (this.metaProperty != null);
    }

    // Creates the list on first use and returns the live list; there is no setter, so sub-fields
    // are added through it, and it never returns null.
    public List<GJaxbFieldType> getSubfields() {
        if (subfields == null) {
            subfields = new ArrayList<GJaxbFieldType>();
        }
        return this.subfields;
    }

    // Returns false for a missing or an empty list, so a field without sub-fields reads as unset
    // here.
    public boolean isSetSubfields() {
        return ((this.subfields != null) && (!this.subfields.isEmpty()));
    }

    public void unsetSubfields() {
        this.subfields = null;
    }
}
