/*
 * Carries the text of a getProcessInformationFault as the only child of an element of the same
 * name. Because binding is by field access, the field name is also the element name.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the getProcessInformationFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getProcessInformationFault"})
@XmlRootElement(name = "getProcessInformationFault")
public class GJaxbGetProcessInformationFault extends AbstractJaxbObject {

    // Required in the binding; the accessors double the get prefix because the field name begins
    // with it, and null is still accepted.
    @XmlElement(required = true)
    protected String getProcessInformationFault;

    public String getGetProcessInformationFault() {
        return getProcessInformationFault;
    }

    public void setGetProcessInformationFault(String value) {
        this.getProcessInformationFault = value;
    }

    public boolean isSetGetProcessInformationFault() {
        return (this.getProcessInformationFault != null);
    }
}
