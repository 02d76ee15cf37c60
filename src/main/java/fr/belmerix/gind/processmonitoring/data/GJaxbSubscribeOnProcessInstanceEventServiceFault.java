/*
 * JAXB-bound fault detail for a failed event service subscription, holding one required message
 * string that JAXB accesses through the field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the subscribeOnProcessInstanceEventServiceFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"subscribeOnProcessInstanceEventServiceFault"})
@XmlRootElement(name = "subscribeOnProcessInstanceEventServiceFault")
public class GJaxbSubscribeOnProcessInstanceEventServiceFault extends AbstractJaxbObject {

    // Set means non-null only, so an empty string passes
    // isSetSubscribeOnProcessInstanceEventServiceFault. The property shares the root element's
    // name, so the root wraps an inner element of the same name.
    @XmlElement(required = true)
    protected String subscribeOnProcessInstanceEventServiceFault;

    public String getSubscribeOnProcessInstanceEventServiceFault() {
        return subscribeOnProcessInstanceEventServiceFault;
    }

    public void setSubscribeOnProcessInstanceEventServiceFault(String value) {
        this.subscribeOnProcessInstanceEventServiceFault = value;
    }

    public boolean isSetSubscribeOnProcessInstanceEventServiceFault() {
        return (this.subscribeOnProcessInstanceEventServiceFault != null);
    }
}
