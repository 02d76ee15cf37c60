/*
 * JAXB-bound fault detail holding one text message that JAXB fills directly through the field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the getProcessInstancesFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getProcessInstancesFault"})
@XmlRootElement(name = "getProcessInstancesFault")
public class GJaxbGetProcessInstancesFault extends AbstractJaxbObject {

    // isSetGetProcessInstancesFault is false only while this is null, so an empty string still
    // counts as set. The getter has a doubled Get because the property shares the fault's name.
    @XmlElement(required = true)
    protected String getProcessInstancesFault;

    public String getGetProcessInstancesFault() {
        return getProcessInstancesFault;
    }

    public void setGetProcessInstancesFault(String value) {
        this.getProcessInstancesFault = value;
    }

    public boolean isSetGetProcessInstancesFault() {
        return (this.getProcessInstancesFault != null);
    }
}
