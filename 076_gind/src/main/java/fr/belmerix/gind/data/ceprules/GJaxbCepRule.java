package fr.belmerix.gind.data.ceprules;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ruleName" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *         &lt;element name="streamDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="rule" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="eventAction" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="context"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ruleName",
    "streamDefinition",
    "rule",
    "eventAction",
    "context"
})
@XmlRootElement(name = "cepRule")
public class GJaxbCepRule
    extends AbstractJaxbObject
{

    // ruleName, streamDefinition, rule and context are required only by the schema. The setters
    // accept null, and each field stays null until set or unmarshalled. propOrder fixes the order
    // of the elements on the wire and must follow the schema sequence.
    @XmlElement(required = true)
    protected QName ruleName;
    @XmlElement(required = true)
    protected String streamDefinition;
    @XmlElement(required = true)
    protected String rule;
    // Holds zero or more eventAction elements. The field stays null until getEventAction or
    // unmarshalling creates the list.
    protected List<GJaxbEventAction> eventAction;
    @XmlElement(required = true)
    protected GJaxbContext context;

    /**
     * Gets the value of the ruleName property.
     * 
     * @return possible object is {@link QName }
     * 
     */
    public QName getRuleName() {
        return ruleName;
    }

    /**
     * Sets the value of the ruleName property.
     * 
     * @param value
     *     allowed object is {@link QName }
     * 
     */
    public void setRuleName(QName value) {
        this.ruleName = value;
    }

    // The isSet checks here test only for null and never look at the value itself.
    public boolean isSetRuleName() {
        return (this.ruleName!= null);
    }

    /**
     * Gets the value of the streamDefinition property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStreamDefinition() {
        return streamDefinition;
    }

    /**
     * Sets the value of the streamDefinition property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setStreamDefinition(String value) {
        this.streamDefinition = value;
    }

    public boolean isSetStreamDefinition() {
        return (this.streamDefinition!= null);
    }

    /**
     * Gets the value of the rule property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRule() {
        return rule;
    }

    /**
     * Sets the value of the rule property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setRule(String value) {
        this.rule = value;
    }

    public boolean isSetRule() {
        return (this.rule!= null);
    }

    /**
     * Gets the value of the eventAction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the eventAction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getEventAction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link GJaxbEventAction }
     * 
     * 
     */
    public List<GJaxbEventAction> getEventAction() {
        // The list is created on first read, so callers always get a non-null live list. Items
        // added to it are marshalled with this rule.
        if (eventAction == null) {
            eventAction = new ArrayList<GJaxbEventAction>();
        }
        return this.eventAction;
    }

    // Returns false both when the list was never created and when it is empty. An empty list is
    // therefore never reported as set.
    public boolean isSetEventAction() {
        return ((this.eventAction!= null)&&(!this.eventAction.isEmpty()));
    }

    public void unsetEventAction() {
        // Drops the list. A list obtained earlier from getEventAction is detached, and later
        // changes to it no longer reach this rule.
        this.eventAction = null;
    }

    /**
     * Gets the value of the context property.
     * 
     * @return possible object is {@link GJaxbContext }
     * 
     */
    public GJaxbContext getContext() {
        return context;
    }

    /**
     * Sets the value of the context property.
     * 
     * @param value
     *     allowed object is {@link GJaxbContext }
     * 
     */
    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    public boolean isSetContext() {
        return (this.context!= null);
    }

}
