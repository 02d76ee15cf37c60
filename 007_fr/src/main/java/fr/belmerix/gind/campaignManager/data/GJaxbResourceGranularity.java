/*
 * Records, for one resource identified by id and name, which granularity entries it consumes and
 * which it produces, bound to the resourceGranularity root element. Both lists hold
 * GJaxbGranularityType items, are created lazily by their getters and are filled by adding to the
 * returned list. Each list has its own isSet and unset methods, so clearing one leaves the other
 * intact.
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
@XmlType(name = "", propOrder = {"resourceId", "resourceName", "consumes", "produces"})
@XmlRootElement(name = "resourceGranularity")
public class GJaxbResourceGranularity extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String resourceId;
    @XmlElement(required = true)
    protected String resourceName;
    // Either list may be empty. An entry that appears in both is kept twice, once in each.
    protected List<GJaxbGranularityType> consumes;
    protected List<GJaxbGranularityType> produces;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String value) {
        this.resourceId = value;
    }

    public boolean isSetResourceId() {
        return (this.resourceId!= null);
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String value) {
        this.resourceName = value;
    }

    public boolean isSetResourceName() {
        return (this.resourceName!= null);
    }

    public List<GJaxbGranularityType> getConsumes() {
        if (consumes == null) {
            consumes = new ArrayList<GJaxbGranularityType>();
        }
        return this.consumes;
    }

    // True only when the list exists and has at least one entry.
    public boolean isSetConsumes() {
        return ((this.consumes!= null)&&(!this.consumes.isEmpty()));
    }

    // Sets the field to null rather than clearing the list, so a list reference taken earlier
    // keeps its entries but is detached from this object.
    public void unsetConsumes() {
        this.consumes = null;
    }

    public List<GJaxbGranularityType> getProduces() {
        if (produces == null) {
            produces = new ArrayList<GJaxbGranularityType>();
        }
        return this.produces;
    }

    public boolean isSetProduces() {
        return ((this.produces!= null)&&(!this.produces.isEmpty()));
    }

    public void unsetProduces() {
        this.produces = null;
    }

}
