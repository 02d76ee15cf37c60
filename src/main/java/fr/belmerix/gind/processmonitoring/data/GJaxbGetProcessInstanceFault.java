/*
 * Carries the text of a getProcessInstanceFault as the only child of an element of the same name,
 * bound by field access.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the getProcessInstanceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getProcessInstanceFault"})
@XmlRootElement(name = "getProcessInstanceFault")
public class GJaxbGetProcessInstanceFault extends AbstractJaxbObject {

    // Required in the binding; its accessors read getGetProcessInstanceFault and
    // setGetProcessInstanceFault since the field starts with get, and null is accepted.
    @XmlElement(required = true)
    protected String getProcessInstanceFault;

    public String getGetProcessInstanceFault() {
        return getProcessInstanceFault;
    }

    public void setGetProcessInstanceFault(String value) {
        this.getProcessInstanceFault = value;
    }

    public boolean isSetGetProcessInstanceFault() {
        return (this.getProcessInstanceFault != null);
    }
}
