package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assignedToId",
    "task"
})
@XmlRootElement(name = "toDo")
public class GJaxbToDo
		extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String assignedToId;
    // Holds the task by reference, so a later change to the same GJaxbTask object shows up here
    // too.
    @XmlElement(required = true)
    protected GJaxbTask task;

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
        return (this.assignedToId!= null);
    }

    /**
     * Gets the value of the task property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbTask }
     *     
     */
    public GJaxbTask getTask() {
        return task;
    }

    /**
     * Sets the value of the task property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbTask }
     *     
     */
    public void setTask(GJaxbTask value) {
        this.task = value;
    }

    /**
     * Indicates whether the task property is set.
     * 
     * @return
     *     true if the task property is not null.
     */
    public boolean isSetTask() {
        return (this.task!= null);
    }

}
