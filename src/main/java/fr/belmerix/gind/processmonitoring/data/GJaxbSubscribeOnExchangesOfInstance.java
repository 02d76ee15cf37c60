/*
 * JAXB-bound request pairing a consumer address with an optional process instance id, marshalled
 * with consumerAddress first. JAXB reads and writes both fields directly, and each is exposed
 * through a getter, a setter and an isSet check.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Subscribes a consumer to the progression of an instance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"consumerAddress", "processInstanceId"})
@XmlRootElement(name = "subscribeOnExchangesOfInstance")
public class GJaxbSubscribeOnExchangesOfInstance extends AbstractJaxbObject {

    // Required in the derived schema. The class stores whatever string it is given, without
    // checking its form.
    @XmlElement(required = true)
    protected String consumerAddress;
    // Optional: left null, it produces no element and isSetProcessInstanceId is false.
    protected String processInstanceId;

    public String getConsumerAddress() {
        return consumerAddress;
    }

    public void setConsumerAddress(String value) {
        this.consumerAddress = value;
    }

    public boolean isSetConsumerAddress() {
        return (this.consumerAddress != null);
    }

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
