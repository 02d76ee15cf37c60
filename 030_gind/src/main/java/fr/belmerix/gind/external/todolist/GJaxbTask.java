package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder lists the elements in the order they are written. Renaming or adding a field means
 * updating this list, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "taskId",
    "assignedToIds",
    "processInstanceId",
    "name",
    "description",
    "indicators",
    "node",
    "plansEdge"
})
@XmlRootElement(name = "task")
public class GJaxbTask
		extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String taskId;
    // Without @XmlElement this list is optional and repeatable: each entry becomes its own
    // assignedToIds element, and a null or empty list writes nothing.
    protected List<String> assignedToIds;
    @XmlElement(required = true)
    protected String processInstanceId;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected GJaxbIndicators indicators;
    // node lives in the genericModel namespace, not this package's. It is optional, unlike the
    // other single-valued fields.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbNode node;
    // Required wrapper that holds exactly one edge. The wrapper is written even if its edge is
    // null.
    @XmlElement(required = true)
    protected PlansEdge plansEdge;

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
     * Gets the value of the assignedToIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assignedToIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignedToIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAssignedToIds() {
        // Created lazily, so this getter never returns null. Calling it on a fresh object creates
        // an empty list but leaves isSetAssignedToIds false.
        if (assignedToIds == null) {
            assignedToIds = new ArrayList<String>();
        }
        return this.assignedToIds;
    }

    /**
     * Indicates whether the assignedToIds property is set.
     * 
     * @return
     *     true if the assignedToIds list is not null and not empty.
     */
    public boolean isSetAssignedToIds() {
        // False for both null and empty, since both marshal to no elements.
        return ((this.assignedToIds!= null)&&(!this.assignedToIds.isEmpty()));
    }

    /**
     * Clears the values of the assignedToIds property.
     * 
     */
    public void unsetAssignedToIds() {
        // Drops the list. A list obtained earlier from the getter is detached, and later additions
        // to it are lost; the next getter call creates a new empty list.
        this.assignedToIds = null;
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
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Indicates whether the name property is set.
     * 
     * @return
     *     true if the name property is not null.
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Indicates whether the description property is set.
     * 
     * @return
     *     true if the description property is not null.
     */
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the indicators property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbIndicators }
     *     
     */
    public GJaxbIndicators getIndicators() {
        return indicators;
    }

    /**
     * Sets the value of the indicators property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbIndicators }
     *     
     */
    public void setIndicators(GJaxbIndicators value) {
        this.indicators = value;
    }

    /**
     * Indicates whether the indicators property is set.
     * 
     * @return
     *     true if the indicators property is not null.
     */
    public boolean isSetIndicators() {
        return (this.indicators!= null);
    }

    /**
     * Gets the value of the node property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbNode }
     *     
     */
    public GJaxbNode getNode() {
        return node;
    }

    /**
     * Sets the value of the node property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbNode }
     *     
     */
    public void setNode(GJaxbNode value) {
        this.node = value;
    }

    /**
     * Indicates whether the node property is set.
     * 
     * @return
     *     true if the node property is not null.
     */
    public boolean isSetNode() {
        return (this.node!= null);
    }

    /**
     * Gets the value of the plansEdge property.
     * 
     * @return
     *     possible object is
     *     {@link PlansEdge }
     *     
     */
    public PlansEdge getPlansEdge() {
        return plansEdge;
    }

    /**
     * Sets the value of the plansEdge property.
     * 
     * @param value
     *     allowed object is
     *     {@link PlansEdge }
     *     
     */
    public void setPlansEdge(PlansEdge value) {
        this.plansEdge = value;
    }

    /**
     * Indicates whether the plansEdge property is set.
     * 
     * @return
     *     true if the plansEdge property is not null.
     */
    public boolean isSetPlansEdge() {
        return (this.plansEdge!= null);
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{genericModel}edge"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "edge"
    })
    public static class PlansEdge
    		extends AbstractJaxbObject
    {

        // PlansEdge has no root element, so it only appears nested inside task. Its edge comes
        // from the genericModel namespace and is required in the schema, but it may still be null
        // after unmarshal.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbEdge edge;

        /**
         * Gets the value of the edge property.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbEdge }
         *     
         */
        public GJaxbEdge getEdge() {
            return edge;
        }

        /**
         * Sets the value of the edge property.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbEdge }
         *     
         */
        public void setEdge(GJaxbEdge value) {
            this.edge = value;
        }

        /**
         * Indicates whether the edge property is set.
         * 
         * @return
         *     true if the edge property is not null.
         */
        public boolean isSetEdge() {
            return (this.edge!= null);
        }

    }

}
