/*
 * JAXB binding for an impedances XML element that holds one required duration, which pairs a float
 * value with a required unit string, written in that order. Fields are bound directly, and each
 * isSet method reports whether a value is present.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields themselves rather than going through the
 * getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "duration"
})
@XmlRootElement(name = "impedances")

public class GJaxbImpedances extends AbstractJaxbObject {
    @XmlElement(required = true)
    protected Duration duration;

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration value) {
        this.duration = value;
    }

    // False until setDuration receives a non-null value.
    public boolean isSetDuration() {
        return (this.duration!= null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value",
        "unit"
    })
    public static class Duration extends AbstractJaxbObject {
        // As a primitive, this defaults to 0.0 and is never absent.
        protected float value;

        @XmlElement(required = true)
        protected String unit;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        // Always true because a primitive float has no unset state, so 0.0 counts as set.
        public boolean isSetValue() {
            return true;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String value) {
            this.unit = value;
        }

        // A null unit counts as unset.
        public boolean isSetUnit() {
            return (this.unit != null);
        }
    }
}
