/*
 * Binds an updateCampaign request: a required campaign id followed by any number of Set entries,
 * each pairing a field name with a value of any type. getSet creates the outer list lazily, and
 * the nested Set class carries the name and value that make up one change.
 */
package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets fields of a stored campaign: each Set names a field by its path (a name with an index adds
 * its value to the array).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"campaignId", "set"})
@XmlRootElement(name = "updateCampaign")
public class GJaxbUpdateCampaign extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String campaignId;
    // Null until getSet is first called or an entry is unmarshalled; entries are kept in document
    // order.
    protected List<Set> set;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String value) {
        this.campaignId = value;
    }

    public boolean isSetCampaignId() {
        return (this.campaignId != null);
    }

    public List<Set> getSet() {
        if (set == null) {
            set = new ArrayList<Set>();
        }
        return this.set;
    }

    public boolean isSetSet() {
        return ((this.set != null) && (!this.set.isEmpty()));
    }

    public void unsetSet() {
        this.set = null;
    }

    // One field change, written as a set element holding a name and then a value.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"name", "value"})
    public static class Set extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String name;
        // Typed Object, so callers must check the runtime type of what getValue returns before
        // using it.
        @XmlElement(required = true)
        protected Object value;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public boolean isSetName() {
            return (this.name != null);
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isSetValue() {
            return (this.value != null);
        }
    }
}
