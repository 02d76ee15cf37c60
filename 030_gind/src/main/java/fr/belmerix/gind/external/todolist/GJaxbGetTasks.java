package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element getTasks carries a single assignee id. Fields are accessed directly, as the
 * annotation sets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assignedToId"
})
@XmlRootElement(name = "getTasks")
public class GJaxbGetTasks
		extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String assignedToId;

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
        // Tests for null only. An empty id still counts as set.
        return (this.assignedToId!= null);
    }

}
