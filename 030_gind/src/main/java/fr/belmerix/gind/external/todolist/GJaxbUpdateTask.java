package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Update request: the elements are written in propOrder order. The last two, collaborationName and
 * knowledgeSpaceName, are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assignedToId",
    "status",
    "task",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "updateTask")
public class GJaxbUpdateTask
		extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String assignedToId;
    // The enum is declared as xs:string in the schema. By default JAXB turns an XML value that
    // matches no constant into null rather than an error, so isSetStatus can be false even when
    // the element is present.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType status;
    // Carries the whole task, with its indicators and plansEdge, not just its id.
    @XmlElement(required = true)
    protected GJaxbTask task;
    // No @XmlElement, so these two are optional and left out of the XML when null.
    protected String collaborationName;
    protected String knowledgeSpaceName;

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
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbStatusType }
     *     
     */
    public GJaxbStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbStatusType }
     *     
     */
    public void setStatus(GJaxbStatusType value) {
        this.status = value;
    }

    /**
     * Indicates whether the status property is set.
     * 
     * @return
     *     true if the status property is not null.
     */
    public boolean isSetStatus() {
        return (this.status!= null);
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

    /**
     * Gets the value of the collaborationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Sets the value of the collaborationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    /**
     * Indicates whether the collaborationName property is set.
     * 
     * @return
     *     true if the collaborationName property is not null.
     */
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Gets the value of the knowledgeSpaceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Sets the value of the knowledgeSpaceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    /**
     * Indicates whether the knowledgeSpaceName property is set.
     * 
     * @return
     *     true if the knowledgeSpaceName property is not null.
     */
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

}
