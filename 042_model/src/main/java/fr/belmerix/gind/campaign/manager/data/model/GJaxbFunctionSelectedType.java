package fr.belmerix.gind.campaign.manager.data.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FunctionSelectedType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FunctionSelectedType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="functionId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="functionName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionSelectedType", propOrder = {"functionId", "functionName"})
public class GJaxbFunctionSelectedType extends AbstractJaxbObject {

    // This named type, FunctionSelectedType, is shared by every selected-functions list. It has no
    // root element annotation, so marshalling one on its own needs a JAXBElement wrapper.
    // propOrder writes functionId before functionName.
    @XmlElement(required = true)
    protected String functionId;
    // Marked mandatory, yet the setter stores null as given.
    @XmlElement(required = true)
    protected String functionName;

    /**
     * Gets the value of the functionId property.
     */
    public String getFunctionId() {
        return functionId;
    }

    /**
     * Sets the value of the functionId property.
     */
    public void setFunctionId(String value) {
        this.functionId = value;
    }

    /**
     * Returns true if functionId is set.
     */
    public boolean isSetFunctionId() {
        // Only null counts as unset; pass null to the setter to clear it.
        return (this.functionId != null);
    }

    /**
     * Gets the value of the functionName property.
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * Sets the value of the functionName property.
     */
    public void setFunctionName(String value) {
        this.functionName = value;
    }

    /**
     * Returns true if functionName is set.
     */
    public boolean isSetFunctionName() {
        return (this.functionName != null);
    }

}
