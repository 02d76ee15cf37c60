/*
 * Carries one granularity entry: an optional name, required value and granularity strings, and an
 * optional nillable flag. It is mapped as the GranularityType XML type rather than a root element,
 * so it appears only nested, as in the granularityProperty, consumes and produces lists.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GranularityType", propOrder = {
        "name",
        "value",
        "granularity",
        "nillable"
})
public class GJaxbGranularityType extends AbstractJaxbObject {

    // Unlike value and granularity, name has no required marker, so it may be absent from the XML
    // and stay null.
    protected String name;
    @XmlElement(required = true)
    protected String value;
    @XmlElement(required = true)
    protected String granularity;
    protected Boolean nillable;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }


    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(String value) {
        this.granularity = value;
    }

    public boolean isSetGranularity() {
        return (this.granularity!= null);
    }


    // Returns the boxed flag as stored, so it is null rather than false when the element was
    // absent. Check isSetNillable before unboxing.
    public Boolean isNillable() {
        return nillable;
    }

    public void setNillable(Boolean value) {
        this.nillable = value;
    }

    public boolean isSetNillable() {
        return (this.nillable!= null);
    }

}
