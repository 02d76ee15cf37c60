/*
 * Bundles what a deployment request carries: the process resource, the input request, any extra
 * resources and an optional endpoint address, bound to the inputDeploymentInformation element.
 * Elements are written in the order process, inputRequest, otherResources, processEndpointAddress.
 * The two single objects and the address are set by reference through setters. The otherResources
 * list is created lazily and is filled through its getter.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"process", "inputRequest", "otherResources", "processEndpointAddress"})
@XmlRootElement(name = "inputDeploymentInformation")
public class GJaxbInputDeploymentInformation extends AbstractJaxbObject {

    // Marked required for the schema, but the setter accepts null. Callers use isSetProcess to
    // tell whether it was supplied.
    @XmlElement(required = true)
    protected GJaxbResourceType process;
    @XmlElement(required = true)
    protected GJaxbInputRequest inputRequest;
    protected List<GJaxbResourceType> otherResources;
    // Optional. Without a required marker it may be left out of the XML and read back as null.
    protected String processEndpointAddress;

    public GJaxbResourceType getProcess() {
        return process;
    }

    public void setProcess(GJaxbResourceType value) {
        this.process = value;
    }

    public boolean isSetProcess() {
        return (this.process!= null);
    }

    public GJaxbInputRequest getInputRequest() {
        return inputRequest;
    }

    public void setInputRequest(GJaxbInputRequest value) {
        this.inputRequest = value;
    }

    public boolean isSetInputRequest() {
        return (this.inputRequest!= null);
    }

    public List<GJaxbResourceType> getOtherResources() {
        if (otherResources == null) {
            otherResources = new ArrayList<GJaxbResourceType>();
        }
        return this.otherResources;
    }

    public boolean isSetOtherResources() {
        return ((this.otherResources!= null)&&(!this.otherResources.isEmpty()));
    }

    public void unsetOtherResources() {
        this.otherResources = null;
    }

    public String getProcessEndpointAddress() {
        return processEndpointAddress;
    }

    public void setProcessEndpointAddress(String value) {
        this.processEndpointAddress = value;
    }

    public boolean isSetProcessEndpointAddress() {
        return (this.processEndpointAddress!= null);
    }

}
