package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "fault" with msg then stacktrace, both plain strings. The same type is nested in
 * deployFault and undeployFault, so a change here alters both fault messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg", "stacktrace" })
@XmlRootElement(name = "fault")
public class GJaxbFault {

    // Required only in the schema and checked nowhere here, so either field may be null.
    @XmlElement(required = true)
    protected String msg;
    @XmlElement(required = true)
    protected String stacktrace;

    /**
     * Gets the value of the msg property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Sets the value of the msg property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMsg(String value) {
        this.msg = value;
    }

    /**
     * Gets the value of the stacktrace property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStacktrace() {
        return stacktrace;
    }

    /**
     * Sets the value of the stacktrace property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStacktrace(String value) {
        this.stacktrace = value;
    }

}
