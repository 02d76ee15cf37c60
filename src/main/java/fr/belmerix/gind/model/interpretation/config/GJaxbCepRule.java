/*
 * JAXB root element that holds the two text parts of a rule, the stream definition first and then
 * the query, both bound straight from fields and both declared required.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A Siddhi rule: its stream definitions and its query.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"streamDefinition", "rule"})
@XmlRootElement(name = "cepRule")
public class GJaxbCepRule extends AbstractJaxbObject {

    // Both strings are kept verbatim, and this class does no parsing or checking of them.
    @XmlElement(required = true)
    protected String streamDefinition;
    @XmlElement(required = true)
    protected String rule;

    public String getStreamDefinition() {
        return streamDefinition;
    }

    public void setStreamDefinition(String value) {
        this.streamDefinition = value;
    }

    public boolean isSetStreamDefinition() {
        return (this.streamDefinition != null);
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String value) {
        this.rule = value;
    }

    // Each isSet check tests only for null, so an empty string still counts as set.
    public boolean isSetRule() {
        return (this.rule != null);
    }
}
