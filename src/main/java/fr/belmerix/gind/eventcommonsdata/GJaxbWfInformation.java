/*
 * Binds a deployed workflow to XML as its service information followed by its activity list, in
 * the order given by propOrder. The single service object is set directly, while activities are
 * added through the live list that getActivityInformation returns.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A deployed workflow: the service it is published as and its monitorable activities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"serviceInformation", "activityInformation"})
@XmlRootElement(name = "wfInformation")
public class GJaxbWfInformation extends AbstractJaxbObject {

    protected GJaxbServiceInformation serviceInformation;
    protected List<GJaxbActivityInformation> activityInformation;

    public GJaxbServiceInformation getServiceInformation() {
        return serviceInformation;
    }

    public void setServiceInformation(GJaxbServiceInformation value) {
        this.serviceInformation = value;
    }

    public boolean isSetServiceInformation() {
        return (this.serviceInformation != null);
    }

    // Creates the list on the first call and returns the field itself, so additions change this
    // object; there is no setter.
    public List<GJaxbActivityInformation> getActivityInformation() {
        if (activityInformation == null) {
            activityInformation = new ArrayList<GJaxbActivityInformation>();
        }
        return this.activityInformation;
    }

    public boolean isSetActivityInformation() {
        return ((this.activityInformation != null) && (!this.activityInformation.isEmpty()));
    }

    // Drops the list, and the next get starts a fresh empty one.
    public void unsetActivityInformation() {
        this.activityInformation = null;
    }
}
