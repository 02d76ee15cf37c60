package fr.belmerix.gind.gov.core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *             Asks to add a node.
 * 
 *         
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "node", "parentNodeId", "label", "status", "viewName", "selectedKnowledgeSpace", "desactivateNotification", "desactivatePreAndPostTreament" })
@XmlRootElement(name = "addNode")
public class GJaxbAddNode extends AbstractJaxbObject {

    // Access type is FIELD, so JAXB reads and writes these fields directly and the accessors play
    // no part in XML binding. Every bound field must also be listed in propOrder, which fixes
    // element order, or JAXB refuses to build a context for this class. Marking an element
    // required only shapes the schema: without a validating unmarshaller, a missing element still
    // leaves its field null.
    @XmlElement(required = true)
    protected String authInfo;

    // The node element is qualified with the generic model namespace rather than this message's
    // own, so a node element in another namespace is not bound here.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbNode node;

    // This element is optional. Null means no parent was sent, and nothing is written out for it.
    protected String parentNodeId;

    protected List<String> label;

    // JAXB applies this default only when the element is present but empty. When the element is
    // absent, status stays null and getStatus returns null, not ACTIVE.
    @XmlElement(required = true, defaultValue = "ACTIVE")
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType status;

    protected String viewName;

    // No import names this type, so it resolves to GJaxbSelectedKnowledgeSpace in this same
    // package.
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    protected boolean desactivateNotification;

    protected boolean desactivatePreAndPostTreament;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthInfo() {
	return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAuthInfo(String value) {
	this.authInfo = value;
    }

    /**
     * Returns true if authInfo is not null
     * 
     * @return true if authInfo is not null
     */
    public boolean isSetAuthInfo() {
	return (this.authInfo != null);
    }

    /**
     * Gets the value of the node property.
     * 
     * @return possible object is {@link GJaxbNode }
     * 
     */
    public GJaxbNode getNode() {
	return node;
    }

    /**
     * Sets the value of the node property.
     * 
     * @param value allowed object is {@link GJaxbNode }
     * 
     */
    public void setNode(GJaxbNode value) {
	this.node = value;
    }

    /**
     * Returns true if node is not null
     * 
     * @return true if node is not null
     */
    public boolean isSetNode() {
	return (this.node != null);
    }

    /**
     * Gets the value of the parentNodeId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParentNodeId() {
	return parentNodeId;
    }

    /**
     * Sets the value of the parentNodeId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setParentNodeId(String value) {
	this.parentNodeId = value;
    }

    /**
     * Returns true if parentNodeId is not null
     * 
     * @return true if parentNodeId is not null
     */
    public boolean isSetParentNodeId() {
	return (this.parentNodeId != null);
    }

    /**
     * Gets the value of the label property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the label property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getLabel() {
	// The list is created on first access, so callers never get null. Reading it alone does not
	// make isSetLabel true.
	if (label == null) {
	    label = new ArrayList<String>();
	}
	return this.label;
    }

    /**
     * Returns true if label is not null and not empty
     * 
     * @return true if label is not null and not empty
     */
    public boolean isSetLabel() {
	// An empty list counts as unset, just like null.
	return ((this.label != null) && (!this.label.isEmpty()));
    }

    /**
     * Unsets the label property.
     * 
     */
    public void unsetLabel() {
	// A list returned earlier by getLabel is cut loose here, and items added to it later no longer
	// belong to this object.
	this.label = null;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is {@link GJaxbStatusType }
     * 
     */
    public GJaxbStatusType getStatus() {

	return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value allowed object is {@link GJaxbStatusType }
     * 
     */
    public void setStatus(GJaxbStatusType value) {
	this.status = value;
    }

    /**
     * Returns true if status is not null
     * 
     * @return true if status is not null
     */
    public boolean isSetStatus() {
	return (this.status != null);
    }

    /**
     * Gets the value of the viewName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getViewName() {
	return viewName;
    }

    /**
     * Sets the value of the viewName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setViewName(String value) {
	this.viewName = value;
    }

    /**
     * Returns true if viewName is not null
     * 
     * @return true if viewName is not null
     */
    public boolean isSetViewName() {
	return (this.viewName != null);
    }

    /**
     * Gets the value of the selectedKnowledgeSpace property.
     * 
     * @return possible object is {@link GJaxbSelectedKnowledgeSpace }
     * 
     */
    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
	return selectedKnowledgeSpace;
    }

    /**
     * Sets the value of the selectedKnowledgeSpace property.
     * 
     * @param value allowed object is {@link GJaxbSelectedKnowledgeSpace }
     * 
     */
    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
	this.selectedKnowledgeSpace = value;
    }

    /**
     * Returns true if selectedKnowledgeSpace is not null
     * 
     * @return true if selectedKnowledgeSpace is not null
     */
    public boolean isSetSelectedKnowledgeSpace() {
	return (this.selectedKnowledgeSpace != null);
    }

    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }

    public boolean isDesactivatePreAndPostTreament() {
        return desactivatePreAndPostTreament;
    }

    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }
}
