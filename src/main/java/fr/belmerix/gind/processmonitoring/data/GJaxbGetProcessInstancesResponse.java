/*
 * JAXB-bound reply listing the instances of one process. The process name comes first, then each
 * GJaxbInstanceInfo becomes one repeated instanceInfo element, in list order.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The instances of the process asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processQName", "instanceInfo"})
@XmlRootElement(name = "getProcessInstancesResponse")
public class GJaxbGetProcessInstancesResponse extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected QName processQName;
    // Stays null until getInstanceInfo is first called or the unmarshaller fills it. There is no
    // setter, so callers add to the live list the getter returns.
    protected List<GJaxbInstanceInfo> instanceInfo;

    public QName getProcessQName() {
        return processQName;
    }

    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    public boolean isSetProcessQName() {
        return (this.processQName != null);
    }

    // Creating the list on demand means this never returns null, and items added to the returned
    // list are stored in this object.
    public List<GJaxbInstanceInfo> getInstanceInfo() {
        if (instanceInfo == null) {
            instanceInfo = new ArrayList<GJaxbInstanceInfo>();
        }
        return this.instanceInfo;
    }

    // An empty list counts as unset, the same as null, so calling getInstanceInfo() on a fresh
    // object still leaves this false.
    public boolean isSetInstanceInfo() {
        return ((this.instanceInfo != null) && (!this.instanceInfo.isEmpty()));
    }

    // Drops the list rather than clearing it, so a later getInstanceInfo builds a new one and
    // lists handed out before are detached from this object.
    public void unsetInstanceInfo() {
        this.instanceInfo = null;
    }
}
