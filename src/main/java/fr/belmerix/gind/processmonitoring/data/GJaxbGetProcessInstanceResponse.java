/*
 * JAXB-bound reply to a lookup of one process instance. JAXB reads and writes its single
 * instanceInfo field directly, and callers use the getter, setter and isSet check on that same
 * field.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The instance asked for, none when it is unknown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"instanceInfo"})
@XmlRootElement(name = "getProcessInstanceResponse")
public class GJaxbGetProcessInstanceResponse extends AbstractJaxbObject {

    // Null stands for an unknown instance, and JAXB then writes no instanceInfo element at all.
    protected GJaxbInstanceInfo instanceInfo;

    public GJaxbInstanceInfo getInstanceInfo() {
        return instanceInfo;
    }

    public void setInstanceInfo(GJaxbInstanceInfo value) {
        this.instanceInfo = value;
    }

    public boolean isSetInstanceInfo() {
        return (this.instanceInfo != null);
    }
}
