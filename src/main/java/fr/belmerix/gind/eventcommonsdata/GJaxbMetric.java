/*
 * A named metric with two optional value slots, an Integer and a Double. Nothing ties them
 * together, so either, both or neither may be set. Readers should test isSetValueInt and
 * isSetValueDouble before unboxing, since unboxing null throws NullPointerException.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A measured value of a scenario.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "valueInt", "valueDouble"})
@XmlRootElement(name = "metric")
public class GJaxbMetric extends AbstractJaxbObject {

    // Required only in the schema; setName accepts null.
    @XmlElement(required = true)
    protected String name;
    protected Integer valueInt;
    protected Double valueDouble;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public Integer getValueInt() {
        return valueInt;
    }

    public void setValueInt(Integer value) {
        this.valueInt = value;
    }

    public boolean isSetValueInt() {
        return (this.valueInt != null);
    }

    public Double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(Double value) {
        this.valueDouble = value;
    }

    public boolean isSetValueDouble() {
        return (this.valueDouble != null);
    }
}
