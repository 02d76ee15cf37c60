/*
 * Describes a selectable metric: its name, its value type, whether it is selected, optional bounds
 * and its possible values, bound to the metricType root element. Bounds and PossibleValues are
 * nested classes with no root element, so they occur only inside a metricType. Min, max and the
 * possible value are all strings, which leaves any parsing against the type field to callers.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "type", "selected", "bounds", "possibleValues"})
@XmlRootElement(name = "metricType")
public class GJaxbMetricType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbTypeType type;
    // A primitive boolean, so an unmarshalled metric without a selected element reads as false.
    // Absent and false cannot be told apart.
    protected boolean selected;
    protected GJaxbMetricType.Bounds bounds;
    @XmlElement(required = true)
    protected GJaxbMetricType.PossibleValues possibleValues;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public GJaxbTypeType getType() {
        return type;
    }

    public void setType(GJaxbTypeType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    // Always true because the primitive field cannot be null. It cannot detect whether selected
    // came from the XML.
    public boolean isSetSelected() {
        return true;
    }

    public GJaxbMetricType.Bounds getBounds() {
        return bounds;
    }

    public void setBounds(GJaxbMetricType.Bounds value) {
        this.bounds = value;
    }

    public boolean isSetBounds() {
        return (this.bounds!= null);
    }

    public GJaxbMetricType.PossibleValues getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(GJaxbMetricType.PossibleValues value) {
        this.possibleValues = value;
    }

    public boolean isSetPossibleValues() {
        return (this.possibleValues!= null);
    }

    // Holds the range as two required strings. Nothing here checks that min is below max or that
    // either one parses as a number.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"min", "max"})
    public static class Bounds extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String min;
        @XmlElement(required = true)
        protected String max;

        public String getMin() {
            return min;
        }

        public void setMin(String value) {
            this.min = value;
        }

        public boolean isSetMin() {
            return (this.min!= null);
        }

        public String getMax() {
            return max;
        }

        public void setMax(String value) {
            this.max = value;
        }

        public boolean isSetMax() {
            return (this.max!= null);
        }

    }



    // Wraps exactly one value string rather than a list of values.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class PossibleValues extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetValue() {
            return (this.value!= null);
        }

    }

}
