/*
 * Lists process instance ids in a getProcessInstancesResponse element, each entry written as one
 * repeated processInstanceId child; with no setter, callers fill the live list the getter returns.
 */
package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the instances of the process asked for (first process monitoring contract).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processInstanceId"})
@XmlRootElement(name = "getProcessInstancesResponse")
public class GJaxbGetProcessInstancesResponse extends AbstractJaxbObject {

    protected List<String> processInstanceId;

    // Creates the list on first call, so it never returns null, and adding to the result changes
    // this object.
    public List<String> getProcessInstanceId() {
        if (processInstanceId == null) {
            processInstanceId = new ArrayList<String>();
        }
        return this.processInstanceId;
    }

    public boolean isSetProcessInstanceId() {
        return ((this.processInstanceId != null) && (!this.processInstanceId.isEmpty()));
    }

    // Drops the list; the next getter call starts an empty one, and lists fetched earlier no
    // longer belong to this object.
    public void unsetProcessInstanceId() {
        this.processInstanceId = null;
    }
}
