package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "min",
    "max"
})
public class GJaxbRange
    extends AbstractJaxbObject
    implements Cloneable
{

    protected Float min;
    protected Float max;

    /**
     * Gets the value of the min property.
     */
    public Float getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     */
    public void setMin(Float value) {
        this.min = value;
    }

    public boolean isSetMin() {
        return (this.min!= null);
    }

    /**
     * Gets the value of the max property.
     */
    public Float getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     */
    public void setMax(Float value) {
        this.max = value;
    }

    public boolean isSetMax() {
        return (this.max!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbRange copy;
        try {
            copy = ((GJaxbRange) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

}
