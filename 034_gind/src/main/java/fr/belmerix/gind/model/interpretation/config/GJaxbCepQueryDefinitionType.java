/*
 * Binds a query definition to XML: a trigger string, a repeated projection list, an optional
 * groupBy and an output stream, emitted in that order. The scalar fields are plain get, set and
 * null-check members, while projection is a list created on first access and edited in place.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepQueryDefinitionType", propOrder = {"trigger", "projection", "groupBy", "outputStream"})
public class GJaxbCepQueryDefinitionType extends AbstractJaxbObject {

    // Here the trigger is plain text, whereas a lifecycle phase carries a nested trigger
    // definition.
    @XmlElement(required = true)
    protected String trigger;
    @XmlElement(required = true)
    protected List<GJaxbCepProjectionDefinitionType> projection;
    protected String groupBy;
    @XmlElement(required = true)
    protected String outputStream;

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String value) {
        this.trigger = value;
    }

    public boolean isSetTrigger() {
        return (this.trigger != null);
    }

    // Creates the list on first call and returns the live list. There is no setter, so projections
    // are added through it.
    public List<GJaxbCepProjectionDefinitionType> getProjection() {
        if (projection == null) {
            projection = new ArrayList<GJaxbCepProjectionDefinitionType>();
        }
        return this.projection;
    }

    // False for an empty list, so a query whose projection list was created but never filled
    // counts as unset.
    public boolean isSetProjection() {
        return ((this.projection != null) && (!this.projection.isEmpty()));
    }

    public void unsetProjection() {
        this.projection = null;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String value) {
        this.groupBy = value;
    }

    public boolean isSetGroupBy() {
        return (this.groupBy != null);
    }

    public String getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(String value) {
        this.outputStream = value;
    }

    public boolean isSetOutputStream() {
        return (this.outputStream != null);
    }

}
