/*
 * Carries the text of an addProcessInstanceFault as the only child of an element of the same name;
 * JAXB reads and writes the field directly, not through the accessors below.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the addProcessInstanceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addProcessInstanceFault"})
@XmlRootElement(name = "addProcessInstanceFault")
public class GJaxbAddProcessInstanceFault extends AbstractJaxbObject {

    // Required in the binding; setting null is allowed and makes isSetAddProcessInstanceFault
    // false.
    @XmlElement(required = true)
    protected String addProcessInstanceFault;

    public String getAddProcessInstanceFault() {
        return addProcessInstanceFault;
    }

    public void setAddProcessInstanceFault(String value) {
        this.addProcessInstanceFault = value;
    }

    public boolean isSetAddProcessInstanceFault() {
        return (this.addProcessInstanceFault != null);
    }
}
