package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fixedValues",
    "dynamicValues",
    "conditionalFixedValues"
})
public class GJaxbValues
    extends AbstractJaxbObject
    implements Cloneable
{

    protected GJaxbFixedValues fixedValues;
    protected GJaxbDynamicValues dynamicValues;
    protected GJaxbConditionalFixedValues conditionalFixedValues;

    /**
     * Gets the value of the fixedValues property.
     */
    public GJaxbFixedValues getFixedValues() {
        return fixedValues;
    }

    /**
     * Sets the value of the fixedValues property.
     */
    public void setFixedValues(GJaxbFixedValues value) {
        this.fixedValues = value;
    }

    public boolean isSetFixedValues() {
        return (this.fixedValues!= null);
    }

    /**
     * Gets the value of the dynamicValues property.
     */
    public GJaxbDynamicValues getDynamicValues() {
        return dynamicValues;
    }

    /**
     * Sets the value of the dynamicValues property.
     */
    public void setDynamicValues(GJaxbDynamicValues value) {
        this.dynamicValues = value;
    }

    public boolean isSetDynamicValues() {
        return (this.dynamicValues!= null);
    }

    /**
     * Gets the value of the conditionalFixedValues property.
     */
    public GJaxbConditionalFixedValues getConditionalFixedValues() {
        return conditionalFixedValues;
    }

    /**
     * Sets the value of the conditionalFixedValues property.
     */
    public void setConditionalFixedValues(GJaxbConditionalFixedValues value) {
        this.conditionalFixedValues = value;
    }

    public boolean isSetConditionalFixedValues() {
        return (this.conditionalFixedValues!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbValues copy;
        try {
            copy = ((GJaxbValues) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.fixedValues = (this.fixedValues == null) ? null : ((GJaxbFixedValues) this.fixedValues.clone());
        copy.dynamicValues = (this.dynamicValues == null) ? null : ((GJaxbDynamicValues) this.dynamicValues.clone());
        copy.conditionalFixedValues = (this.conditionalFixedValues == null) ? null : ((GJaxbConditionalFixedValues) this.conditionalFixedValues.clone());
        return copy;
    }

}
