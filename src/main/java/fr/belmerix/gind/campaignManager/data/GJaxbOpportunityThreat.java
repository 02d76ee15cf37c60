/*
 * JAXB binding for one opportunity or threat: a required id, an optional name and optional
 * granularity properties, marshalled in that order. All three fields are plain references with no
 * lazy creation, so each getter can return null, and each isSet method only tests its field for
 * null.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An opportunity or threat whose properties change with the granularity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "name", "granularityProperties"})
@XmlRootElement(name = "opportunityThreat")
public class GJaxbOpportunityThreat extends AbstractJaxbObject {

    // Required in the schema; the setter still accepts null, which isSetId then reports as unset.
    @XmlElement(required = true)
    protected String id;
    protected String name;
    // The getter returns it as is and never creates one, so a caller that needs it must build and
    // set it first.
    protected GJaxbGranularityProperties granularityProperties;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public GJaxbGranularityProperties getGranularityProperties() {
        return granularityProperties;
    }

    public void setGranularityProperties(GJaxbGranularityProperties value) {
        this.granularityProperties = value;
    }

    public boolean isSetGranularityProperties() {
        return (this.granularityProperties != null);
    }
}
