package fr.belmerix.gind.sensors.controler;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Fault complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Fault">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="stacktrace" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "message",
        "stacktrace"
})
@XmlRootElement(name = "Fault")
public class Fault extends AbstractJaxbObject {

    // required = true only makes the element mandatory in the schema. The Java field can still be
    // null, which is why isSetMessage exists.
    @XmlElement(required = true)
    protected String message;
    @XmlElement(required = true)
    protected String stacktrace;

    /**
     * Gets the value of the message property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Returns true if message is set.
     */
    public boolean isSetMessage() {
        // Only null counts as unset, so an empty message is reported as set.
        return (this.message != null);
    }

    /**
     * Gets the value of the stacktrace property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStacktrace() {
        return stacktrace;
    }

    /**
     * Sets the value of the stacktrace property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStacktrace(String value) {
        this.stacktrace = value;
    }

    /**
     * Returns true if stacktrace is set.
     */
    public boolean isSetStacktrace() {
        // Only null counts as unset, so an empty stack trace is reported as set.
        return (this.stacktrace != null);
    }

}
