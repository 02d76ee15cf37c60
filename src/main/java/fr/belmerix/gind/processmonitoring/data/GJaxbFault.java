/*
 * Carries a fault's message and stack trace in an element named fault, with message written before
 * stackTrace as propOrder fixes. Both fields are bound directly and set independently, each with a
 * null-only isSet test.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of a process monitoring fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"message", "stackTrace"})
@XmlRootElement(name = "fault")
public class GJaxbFault extends AbstractJaxbObject {

    // Required in the binding; the setter does not reject null.
    @XmlElement(required = true)
    protected String message;
    // Also required, so the binding expects both children in a fault element; null is still
    // accepted and shows as isSetStackTrace false.
    @XmlElement(required = true)
    protected String stackTrace;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public boolean isSetMessage() {
        return (this.message != null);
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String value) {
        this.stackTrace = value;
    }

    public boolean isSetStackTrace() {
        return (this.stackTrace != null);
    }
}
