package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cepTriggerDefinitionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre class="brush: xml">
 * &lt;complexType name="cepTriggerDefinitionType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="from" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="to" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="correlationField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="crossesAboveValue" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="crossesBelowValue" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="expression" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="staysBelowValue" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="staysAboveValue" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="durationMillis" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="type" use="required" type="cepTriggerType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepTriggerDefinitionType", propOrder = {
    "field",
    "from",
    "to",
    "correlationField",
    "crossesAboveValue",
    "crossesBelowValue",
    "expression",
    "staysBelowValue",
    "staysAboveValue",
    "durationMillis"
})
public class GJaxbCepTriggerDefinitionType
    extends AbstractJaxbObject
{

    // Field access binds these fields by name, and propOrder fixes the element order on output, so
    // renaming a field means changing its propOrder entry too. All elements are optional and stay
    // null when absent.
    protected String field;
    protected String from;
    protected String to;
    protected String correlationField;
    // Boxed Float rather than float, so an absent value stays null and is distinct from 0.0.
    // isSetCrossesAboveValue checks exactly that. Unboxing an unset value throws
    // NullPointerException.
    protected Float crossesAboveValue;
    protected Float crossesBelowValue;
    protected String expression;
    protected Float staysBelowValue;
    protected Float staysAboveValue;
    // Boxed Long for the same reason: an unset duration is null, not 0.
    protected Long durationMillis;
    // This is mapped as an XML attribute, not an element, so it is left out of propOrder. The
    // schema requires it, yet a fresh instance holds null and setType accepts null.
    @XmlAttribute(name = "type", required = true)
    protected GJaxbCepTriggerType type;

    /**
     * Gets the value of the field property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getField() {
        return field;
    }

    /**
     * Sets the value of the field property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setField(String value) {
        this.field = value;
    }

    /**
     * Returns true if the field property is set.
     * 
     */
    public boolean isSetField() {
        return (this.field!= null);
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrom(String value) {
        this.from = value;
    }

    /**
     * Returns true if the from property is set.
     * 
     */
    public boolean isSetFrom() {
        return (this.from!= null);
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Returns true if the to property is set.
     * 
     */
    public boolean isSetTo() {
        return (this.to!= null);
    }

    /**
     * Gets the value of the correlationField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCorrelationField() {
        return correlationField;
    }

    /**
     * Sets the value of the correlationField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCorrelationField(String value) {
        this.correlationField = value;
    }

    /**
     * Returns true if the correlationField property is set.
     * 
     */
    public boolean isSetCorrelationField() {
        return (this.correlationField!= null);
    }

    /**
     * Gets the value of the crossesAboveValue property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getCrossesAboveValue() {
        // This returns null when unset. Assigning the result to a float unboxes it and throws
        // NullPointerException in that case, so check isSetCrossesAboveValue first.
        return crossesAboveValue;
    }

    /**
     * Sets the value of the crossesAboveValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setCrossesAboveValue(Float value) {
        this.crossesAboveValue = value;
    }

    /**
     * Returns true if the crossesAboveValue property is set.
     * 
     */
    public boolean isSetCrossesAboveValue() {
        return (this.crossesAboveValue!= null);
    }

    /**
     * Gets the value of the crossesBelowValue property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getCrossesBelowValue() {
        return crossesBelowValue;
    }

    /**
     * Sets the value of the crossesBelowValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setCrossesBelowValue(Float value) {
        this.crossesBelowValue = value;
    }

    /**
     * Returns true if the crossesBelowValue property is set.
     * 
     */
    public boolean isSetCrossesBelowValue() {
        return (this.crossesBelowValue!= null);
    }

    /**
     * Gets the value of the expression property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Sets the value of the expression property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpression(String value) {
        this.expression = value;
    }

    /**
     * Returns true if the expression property is set.
     * 
     */
    public boolean isSetExpression() {
        return (this.expression!= null);
    }

    /**
     * Gets the value of the staysBelowValue property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getStaysBelowValue() {
        return staysBelowValue;
    }

    /**
     * Sets the value of the staysBelowValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setStaysBelowValue(Float value) {
        this.staysBelowValue = value;
    }

    /**
     * Returns true if the staysBelowValue property is set.
     * 
     */
    public boolean isSetStaysBelowValue() {
        return (this.staysBelowValue!= null);
    }

    /**
     * Gets the value of the staysAboveValue property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getStaysAboveValue() {
        return staysAboveValue;
    }

    /**
     * Sets the value of the staysAboveValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setStaysAboveValue(Float value) {
        this.staysAboveValue = value;
    }

    /**
     * Returns true if the staysAboveValue property is set.
     * 
     */
    public boolean isSetStaysAboveValue() {
        return (this.staysAboveValue!= null);
    }

    /**
     * Gets the value of the durationMillis property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getDurationMillis() {
        // This returns null when unset. Check isSetDurationMillis before using the value as a
        // primitive long, or unboxing throws NullPointerException.
        return durationMillis;
    }

    /**
     * Sets the value of the durationMillis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDurationMillis(Long value) {
        this.durationMillis = value;
    }

    /**
     * Returns true if the durationMillis property is set.
     * 
     */
    public boolean isSetDurationMillis() {
        return (this.durationMillis!= null);
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbCepTriggerType }
     *     
     */
    public GJaxbCepTriggerType getType() {
        // This can be null despite the required attribute, for example on an instance built in
        // code before setType is called.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbCepTriggerType }
     *     
     */
    public void setType(GJaxbCepTriggerType value) {
        this.type = value;
    }

    /**
     * Returns true if the type property is set.
     * 
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

}
