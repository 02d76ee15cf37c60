/*
 * JAXB element mapped by field access in the propOrder order. The six object fields are optional,
 * and each has an isSet method that is a null test. currentStep and totalSteps are primitive ints
 * marked required, so they are always written, read 0 when unset, and have no isSet.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The progression of a workflow instance at one of its steps: the model instance it runs, its
 * service and current activity, its status, the direction of the message exchanged, the path it
 * follows and where it stands on it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "modelInstanceId", "serviceInformation", "activityInformation", "processStatus", "messageDirection", "path", "currentStep",
        "totalSteps" })
@XmlRootElement(name = "monitoringWorkflowProgression")
public class GJaxbMonitoringWorkflowProgression extends AbstractJaxbObject {

    protected String modelInstanceId;
    // Nested service block; null when absent.
    protected GJaxbServiceInformation serviceInformation;
    protected GJaxbActivityInformation activityInformation;
    protected GJaxbProcessStatusType processStatus;
    // One of IN, OUT or FAULT from GJaxbDirectionType.
    protected GJaxbDirectionType messageDirection;
    protected String path;
    // A primitive: step 0 and "never set" look the same, and nothing checks it against totalSteps.
    @XmlElement(required = true)
    protected int currentStep;
    // Also primitive, so an unset total is written as 0.
    @XmlElement(required = true)
    protected int totalSteps;

    public String getModelInstanceId() {
        return modelInstanceId;
    }

    public void setModelInstanceId(String value) {
        this.modelInstanceId = value;
    }

    public boolean isSetModelInstanceId() {
        return (this.modelInstanceId != null);
    }

    public GJaxbServiceInformation getServiceInformation() {
        return serviceInformation;
    }

    public void setServiceInformation(GJaxbServiceInformation value) {
        this.serviceInformation = value;
    }

    public boolean isSetServiceInformation() {
        return (this.serviceInformation != null);
    }

    public GJaxbActivityInformation getActivityInformation() {
        return activityInformation;
    }

    public void setActivityInformation(GJaxbActivityInformation value) {
        this.activityInformation = value;
    }

    public boolean isSetActivityInformation() {
        return (this.activityInformation != null);
    }

    public GJaxbProcessStatusType getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(GJaxbProcessStatusType value) {
        this.processStatus = value;
    }

    public boolean isSetProcessStatus() {
        return (this.processStatus != null);
    }

    public GJaxbDirectionType getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(GJaxbDirectionType value) {
        this.messageDirection = value;
    }

    public boolean isSetMessageDirection() {
        return (this.messageDirection != null);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public boolean isSetPath() {
        return (this.path != null);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int value) {
        this.currentStep = value;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int value) {
        this.totalSteps = value;
    }
}
