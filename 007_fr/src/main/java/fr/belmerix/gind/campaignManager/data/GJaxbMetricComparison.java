/*
 * Describes a comparison on one metric type: the required metricType and a list of operations,
 * bound to the metricComparison element. Each operation pairs an operator with a value to compare
 * against. Operations live in the nested Operation class, which has no root element and appears
 * only inside this list. The list is created on first access and is filled through the returned
 * reference.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"metricType", "operation"})
@XmlRootElement(name = "metricComparison")
public class GJaxbMetricComparison extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbMetricType metricType;
    protected List<GJaxbMetricComparison.Operation> operation;

    public GJaxbMetricType getMetricType() {
        return metricType;
    }

    public void setMetricType(GJaxbMetricType value) {
        this.metricType = value;
    }

    public boolean isSetMetricType() {
        return (this.metricType!= null);
    }


    // Never returns null. An empty list made here still reads as unset in isSetOperation, and
    // unsetOperation detaches it again.
    public List<GJaxbMetricComparison.Operation> getOperation() {
        if (operation == null) {
            operation = new ArrayList<GJaxbMetricComparison.Operation>();
        }
        return this.operation;
    }

    public boolean isSetOperation() {
        return ((this.operation!= null)&&(!this.operation.isEmpty()));
    }

    public void unsetOperation() {
        this.operation = null;
    }

    // Holds one operator-and-value pair. metricValue is kept as a String whatever the metric's
    // type, so callers convert it themselves before comparing.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"operator", "metricValue"})
    public static class Operation extends AbstractJaxbObject{

        // XmlSchemaType with string makes this enum field appear as a plain string type in the
        // schema.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected GJaxbOperatorType operator;
        @XmlElement(required = true)
        protected String metricValue;


        public GJaxbOperatorType getOperator() {
            return operator;
        }

        public void setOperator(GJaxbOperatorType value) {
            this.operator = value;
        }

        public boolean isSetOperator() {
            return (this.operator!= null);
        }

        public String getMetricValue() {
            return metricValue;
        }

        public void setMetricValue(String value) {
            this.metricValue = value;
        }

        public boolean isSetMetricValue() {
            return (this.metricValue!= null);
        }

    }

}
