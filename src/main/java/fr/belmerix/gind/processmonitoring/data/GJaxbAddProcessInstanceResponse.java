/*
 * Returns the id of the instance just added inside an addProcessInstanceResponse element; the id
 * is the single field that JAXB binds directly.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The id of the instance added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processInstanceId"})
@XmlRootElement(name = "addProcessInstanceResponse")
public class GJaxbAddProcessInstanceResponse extends AbstractJaxbObject {

    // Required in the binding; the setter accepts null, and within this class
    // isSetProcessInstanceId is the only check for it.
    @XmlElement(required = true)
    protected String processInstanceId;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    public boolean isSetProcessInstanceId() {
        return (this.processInstanceId != null);
    }
}
