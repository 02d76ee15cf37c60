/*
 * Holds a named, typed item and its per-resource granularity entries, read from and written to the
 * granularityBOMProperties XML element. The id, name and type fields are plain strings, with null
 * meaning absent. The resourceGranularity list is created on first read and is written as repeated
 * elements after the three scalars, following the propOrder sequence.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name", "type", "resourceGranularity"})
@XmlRootElement(name = "granularityBOMProperties")
public class GJaxbGranularityBOMProperties extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String type;
    protected List<GJaxbResourceGranularity> resourceGranularity;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    // Returns the live list and never null. There is no setter, so callers add or remove entries
    // on the returned list itself.
    public List<GJaxbResourceGranularity> getResourceGranularity() {
        if (resourceGranularity == null) {
            resourceGranularity = new ArrayList<GJaxbResourceGranularity>();
        }
        return this.resourceGranularity;
    }

    // False both when the list was never created and when it exists but is empty, so calling the
    // getter alone does not make this true.
    public boolean isSetResourceGranularity() {
        return ((this.resourceGranularity!= null)&&(!this.resourceGranularity.isEmpty()));
    }

    // Drops the list. The next getter call starts a new empty one, and any list obtained earlier
    // is no longer attached to this object.
    public void unsetResourceGranularity() {
        this.resourceGranularity = null;
    }

}
