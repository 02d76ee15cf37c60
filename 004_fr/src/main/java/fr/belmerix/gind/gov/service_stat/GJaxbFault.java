/*
 * JAXB binding for an error report that carries a message and a stack trace as text, used as the
 * content of GJaxbGetBasicWorkflowInformationFault.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "message", "stacktrace" })
@XmlRootElement(name = "fault")
public class GJaxbFault  extends AbstractJaxbObject {

    // The empty namespace makes both children unqualified, overriding the package's qualified
    // default, so they are written with no namespace.
    @XmlElement(namespace = "", required = true)
    protected String message;
    @XmlElement(namespace = "", required = true)
    protected String stacktrace;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    // Only null counts as unset; an empty string counts as set.
    public boolean isSetMessage() {
        return ((this.message!= null)?true:false);
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String value) {
        this.stacktrace = value;
    }

    public boolean isSetStacktrace() {
        return ((this.stacktrace!= null)?true:false);
    }

}
