/*
 * Error reply, written as the root element fault: a message followed by a stack trace, each a
 * plain string that may be null on its own.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg", "stacktrace" })
@XmlRootElement(name = "fault")
public class GJaxbFault extends AbstractJaxbObject {

    protected String msg;
    // The trace is one flat string, not structured frames. Its isSet check looks only for null, so
    // an empty string still counts as set.
    protected String stacktrace;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String value) {
        this.msg = value;
    }

    public boolean isSetMsg() {
        return (this.msg != null);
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
