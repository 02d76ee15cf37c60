/*
 * JAXB binding for an impedance element: a required name followed by an optional numeric value,
 * marshalled in that order, with JAXB reading and writing the fields directly rather than through
 * the accessors.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The value of an impedance measured on a scenario.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "value"})
@XmlRootElement(name = "impedance")
public class GJaxbImpedance extends AbstractJaxbObject {

    // Required only in the schema; the setter still accepts null, and isSetName then reports the
    // name as unset.
    @XmlElement(required = true)
    protected String name;
    // Stays null until set or unmarshalled; getValue returns null and never creates one.
    protected GJaxbNumericValue value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public GJaxbNumericValue getValue() {
        return value;
    }

    public void setValue(GJaxbNumericValue value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }
}
