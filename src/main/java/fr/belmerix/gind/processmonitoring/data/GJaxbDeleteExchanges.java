/*
 * Names, by process instance id, the instance whose exchanges a deleteExchanges request targets;
 * JAXB binds the one field directly.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Asks to forget the exchanges of the instance of this id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processInstanceId"})
@XmlRootElement(name = "deleteExchanges")
public class GJaxbDeleteExchanges extends AbstractJaxbObject {

    // Required in the binding, though nothing here stops a null value; isSetProcessInstanceId
    // reports false in that case.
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
