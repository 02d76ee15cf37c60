/*
 * JAXB-bound fault detail for a failed instance write, with a single required message string.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the updateProcessInstanceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"updateProcessInstanceFault"})
@XmlRootElement(name = "updateProcessInstanceFault")
public class GJaxbUpdateProcessInstanceFault extends AbstractJaxbObject {

    // The message travels as text inside an element that has the same name as the root.
    // isSetUpdateProcessInstanceFault is true for any non-null value, an empty one included.
    @XmlElement(required = true)
    protected String updateProcessInstanceFault;

    public String getUpdateProcessInstanceFault() {
        return updateProcessInstanceFault;
    }

    public void setUpdateProcessInstanceFault(String value) {
        this.updateProcessInstanceFault = value;
    }

    public boolean isSetUpdateProcessInstanceFault() {
        return (this.updateProcessInstanceFault != null);
    }
}
