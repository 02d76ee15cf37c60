/*
 * Carries the text of a deleteProcessInstanceFault as the single child of an element of the same
 * name. JAXB binds the field directly, so renaming it renames the element and needs the matching
 * propOrder entry changed.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the deleteProcessInstanceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"deleteProcessInstanceFault"})
@XmlRootElement(name = "deleteProcessInstanceFault")
public class GJaxbDeleteProcessInstanceFault extends AbstractJaxbObject {

    // Required in the binding; null is accepted by the setter and reported by
    // isSetDeleteProcessInstanceFault as not set.
    @XmlElement(required = true)
    protected String deleteProcessInstanceFault;

    public String getDeleteProcessInstanceFault() {
        return deleteProcessInstanceFault;
    }

    public void setDeleteProcessInstanceFault(String value) {
        this.deleteProcessInstanceFault = value;
    }

    public boolean isSetDeleteProcessInstanceFault() {
        return (this.deleteProcessInstanceFault != null);
    }
}
