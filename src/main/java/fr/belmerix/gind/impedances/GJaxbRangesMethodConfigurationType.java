/*
 * Two optional bounds, written as min_bound and max_bound elements and kept as text rather than
 * numbers, so this class does no ordering or numeric check.
 */
package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;


/**
 * The bounds of the ranges an uncertain impedance value may take: numbers as text, or
 * "unbounded".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rangesMethodConfigurationType", propOrder = {
    "minBound",
    "maxBound"
})
public class GJaxbRangesMethodConfigurationType
    extends AbstractJaxbObject
    implements Cloneable
{

    // The XML name uses an underscore while the Java field is camel case; renaming either side
    // breaks binding with existing documents.
    @XmlElement(name = "min_bound")
    protected String minBound;
    @XmlElement(name = "max_bound")
    protected String maxBound;

    public String getMinBound() {
        return minBound;
    }

    public void setMinBound(String value) {
        this.minBound = value;
    }

    public boolean isSetMinBound() {
        return (this.minBound!= null);
    }

    public String getMaxBound() {
        return maxBound;
    }

    public void setMaxBound(String value) {
        this.maxBound = value;
    }

    public boolean isSetMaxBound() {
        return (this.maxBound!= null);
    }

    // A shallow clone is enough since both fields are strings; CloneNotSupportedException cannot
    // occur for a Cloneable class and is rethrown unchecked only to keep the signature free of it.
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
