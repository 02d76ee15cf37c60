/*
 * JAXB binding that pairs one impedance name with a list of operations, each an operator and a
 * threshold kept as text. The nested Operation type is not a root element, so it appears only
 * inside this list. The list is created lazily on first access, and callers add entries through
 * the live list that getOperation returns, since there is no setter for it.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares an impedance of the scenarios with values, one operation per operator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"impedanceName", "operation"})
@XmlRootElement(name = "impedanceComparison")
public class GJaxbImpedanceComparison extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String impedanceName;
    // Left null until getOperation or unmarshalling fills it.
    protected List<Operation> operation;

    public String getImpedanceName() {
        return impedanceName;
    }

    public void setImpedanceName(String value) {
        this.impedanceName = value;
    }

    public boolean isSetImpedanceName() {
        return (this.impedanceName != null);
    }

    // Creates and keeps an empty ArrayList on the first call, so the returned list is live: adding
    // to it changes this object.
    public List<Operation> getOperation() {
        if (operation == null) {
            operation = new ArrayList<Operation>();
        }
        return this.operation;
    }

    // False both when the list was never created and when it is empty, so an untouched list and an
    // emptied one look alike.
    public boolean isSetOperation() {
        return ((this.operation != null) && (!this.operation.isEmpty()));
    }

    // Drops the list; the next getOperation starts a fresh empty one, and a list obtained earlier
    // no longer affects this object.
    public void unsetOperation() {
        this.operation = null;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"operator", "value"})
    public static class Operation extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected GJaxbOperatorType operator;
        // Kept as a string, so unmarshalling does not check that it is a number.
        @XmlElement(required = true)
        protected String value;

        public GJaxbOperatorType getOperator() {
            return operator;
        }

        public void setOperator(GJaxbOperatorType value) {
            this.operator = value;
        }

        public boolean isSetOperator() {
            return (this.operator != null);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSetValue() {
            return (this.value != null);
        }
    }
}
