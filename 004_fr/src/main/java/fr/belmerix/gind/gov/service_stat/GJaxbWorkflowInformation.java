/*
 * JAXB binding describing a workflow service: its qualified name, endpoint address, state and the
 * activities it contains. The activity list is created lazily and has no setter. Callers add,
 * remove or clear entries through the live list returned by getActivityInformation.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serviceQName", "endpointAddress", "state", "activityInformation" })
@XmlRootElement(name = "workflowInformation", namespace = "http://www.emac.weltavo.fr/gov/service-stat")
public class GJaxbWorkflowInformation  extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
    protected QName serviceQName;
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
    protected String endpointAddress;
    // The default value applies when an empty state element is read; if the element is missing,
    // the field stays null and isSetState returns false.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true, defaultValue = "UNDEFINED")
    protected GJaxbStateType state;
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat")
    protected List<GJaxbActivityInformation> activityInformation;

    public QName getServiceQName() {
        return serviceQName;
    }

    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    public boolean isSetServiceQName() {
        return ((this.serviceQName!= null)?true:false);
    }

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String value) {
        this.endpointAddress = value;
    }

    public boolean isSetEndpointAddress() {
        return ((this.endpointAddress!= null)?true:false);
    }

    public GJaxbStateType getState() {
        return state;
    }

    public void setState(GJaxbStateType value) {
        this.state = value;
    }

    public boolean isSetState() {
        return ((this.state!= null)?true:false);
    }

    // Creates the list on first call, so it never returns null, and any change to the returned
    // list changes this object.
    public List<GJaxbActivityInformation> getActivityInformation() {
        if (activityInformation == null) {
            activityInformation = new ArrayList<GJaxbActivityInformation>();
        }
        return this.activityInformation;
    }

    // An empty list counts as unset, the same as a null one.
    public boolean isSetActivityInformation() {
        return ((this.activityInformation!= null)&&(!this.activityInformation.isEmpty()));
    }

    // Drops the list; the next getActivityInformation call creates a new empty one.
    public void unsetActivityInformation() {
        this.activityInformation = null;
    }

}
