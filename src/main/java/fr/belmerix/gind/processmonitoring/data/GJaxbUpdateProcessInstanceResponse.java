/*
 * JAXB-bound reply with one required id string, which JAXB accesses through the field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The id of the instance written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"instanceId"})
@XmlRootElement(name = "updateProcessInstanceResponse")
public class GJaxbUpdateProcessInstanceResponse extends AbstractJaxbObject {

    // Named instanceId here, unlike the id field of GJaxbInstanceInfo. Null leaves the element out
    // and makes isSetInstanceId false.
    @XmlElement(required = true)
    protected String instanceId;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    public boolean isSetInstanceId() {
        return (this.instanceId != null);
    }
}
