/*
 * Holds a named metric whose value is stored in one of four typed fields: string, integer, double
 * or boolean. It is bound to the metric root element. Each value field is boxed so that null marks
 * it absent, and each has its own isSet check. The class does not keep the four in step, so
 * setting one leaves the others as they were, and readers pick the field they expect by checking
 * isSet.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "valueString", "valueInt", "valueDouble", "valueBoolean"})
@XmlRootElement(name = "metric")
public class GJaxbMetric extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    // Any of the four value fields may be null. Nothing here requires at least one of them to be
    // set, so a metric can carry a name only.
    protected String valueString;
    protected Integer valueInt;
    protected Double valueDouble;
    protected Boolean valueBoolean;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String value) {
        this.valueString = value;
    }

    public boolean isSetValueString() {
        return (this.valueString!= null);
    }

    public Integer getValueInt() {
        return valueInt;
    }

    public void setValueInt(Integer value) {
        this.valueInt = value;
    }

    public boolean isSetValueInt() {
        return (this.valueInt!= null);
    }


    public Double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(Double value) {
        this.valueDouble = value;
    }

    public boolean isSetValueDouble() {
        return (this.valueDouble!= null);
    }

    // Named like a primitive getter but returns a Boolean, so it yields null when unset. Unboxing
    // it directly in that case throws NullPointerException.
    public Boolean isValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(Boolean value) {
        this.valueBoolean = value;
    }

    public boolean isSetValueBoolean() {
        return (this.valueBoolean!= null);
    }

}
