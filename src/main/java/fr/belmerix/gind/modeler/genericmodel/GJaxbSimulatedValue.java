package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "precise",
    "ranges"
})
public class GJaxbSimulatedValue
    extends AbstractJaxbObject
    implements Cloneable
{

    protected Float precise;
    protected List<GJaxbRange> ranges;

    /**
     * Gets the value of the precise property.
     */
    public Float getPrecise() {
        return precise;
    }

    /**
     * Sets the value of the precise property.
     */
    public void setPrecise(Float value) {
        this.precise = value;
    }

    public boolean isSetPrecise() {
        return (this.precise!= null);
    }

    /**
     * Gets the value of the ranges property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbRange> getRanges() {
        if (ranges == null) {
            ranges = new ArrayList<GJaxbRange>();
        }
        return this.ranges;
    }

    public boolean isSetRanges() {
        return ((this.ranges!= null)&&(!this.ranges.isEmpty()));
    }

    public void unsetRanges() {
        this.ranges = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbSimulatedValue copy;
        try {
            copy = ((GJaxbSimulatedValue) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.ranges!= null) {
            copy.ranges = new ArrayList<GJaxbRange>();
            for (GJaxbRange item: this.ranges) {
                copy.ranges.add((item == null) ? null : ((GJaxbRange) item.clone()));
            }
        }
        return copy;
    }

}
