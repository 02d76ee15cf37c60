package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are read and written directly, not through the getters, so logic added to a setter is
 * bypassed on unmarshal. propOrder fixes the element order on output and must name every mapped
 * field, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assignedToId",
    "processInstanceId",
    "taskId",
    "modelNodeId"
})
@XmlRootElement(name = "cancel")
public class GJaxbCancel
		extends AbstractJaxbObject
{

    // required only shapes the schema. Without schema validation, a missing element unmarshals as
    // null rather than failing, so check with isSetAssignedToId.
    @XmlElement(required = true)
    protected String assignedToId;
    @XmlElement(required = true)
    protected String processInstanceId;
    @XmlElement(required = true)
    protected String taskId;
    @XmlElement(required = true)
    protected String modelNodeId;

    /**
     * Gets the value of the assignedToId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignedToId() {
        return assignedToId;
    }

    /**
     * Sets the value of the assignedToId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignedToId(String value) {
        this.assignedToId = value;
    }

    /**
     * Indicates whether the assignedToId property is set.
     * 
     * @return
     *     true if the assignedToId property is not null.
     */
    public boolean isSetAssignedToId() {
        // Only null counts as unset. An empty string is "set" and is still written as an empty
        // element.
        return (this.assignedToId!= null);
    }

    /**
     * Gets the value of the processInstanceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * Sets the value of the processInstanceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    /**
     * Indicates whether the processInstanceId property is set.
     * 
     * @return
     *     true if the processInstanceId property is not null.
     */
    public boolean isSetProcessInstanceId() {
        return (this.processInstanceId!= null);
    }

    /**
     * Gets the value of the taskId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the value of the taskId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaskId(String value) {
        this.taskId = value;
    }

    /**
     * Indicates whether the taskId property is set.
     * 
     * @return
     *     true if the taskId property is not null.
     */
    public boolean isSetTaskId() {
        return (this.taskId!= null);
    }

    /**
     * Gets the value of the modelNodeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelNodeId() {
        return modelNodeId;
    }

    /**
     * Sets the value of the modelNodeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelNodeId(String value) {
        this.modelNodeId = value;
    }

    /**
     * Indicates whether the modelNodeId property is set.
     * 
     * @return
     *     true if the modelNodeId property is not null.
     */
    public boolean isSetModelNodeId() {
        return (this.modelNodeId!= null);
    }

}
