/*
 * JAXB form of the Fault element. It holds a message and a stack trace as text, written in that
 * order by propOrder. Both are required in the derived schema, but the setters accept null and the
 * isSet methods report it.
 */
package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the FaultMessage every operation answers with.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"message", "stacktrace"})
@XmlRootElement(name = "Fault")
public class GJaxbFault extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String message;
    @XmlElement(required = true)
    protected String stacktrace;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public boolean isSetMessage() {
        return (this.message != null);
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String value) {
        this.stacktrace = value;
    }

    public boolean isSetStacktrace() {
        return (this.stacktrace != null);
    }
}
