package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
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
 * Request element publishModel. Unlike extractModel, propOrder places viewName before label.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publishModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = {
    "authInfo",
    "genericModel",
    "selectedKnowledgeSpace",
    "status",
    "viewName",
    "label"
})
@XmlRootElement(name = "publishModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbPublishModel extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String authInfo;
    // This element is in the genericModel namespace rather than this package's namespace, and that
    // namespace is part of its qualified name.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // The ACTIVE default applies to the schema and unmarshalling only. The field itself starts as
    // null.
    @XmlElement(required = true, defaultValue = "ACTIVE")
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType status;
    protected String viewName;
    // Repeatable label list. It has no setter and is filled through getLabel().
    protected List<String> label;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    /**
     * Returns true if authInfo is set.
     * 
     */
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the genericModel property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbGenericModel }
     *     
     */
    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    /**
     * Sets the value of the genericModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbGenericModel }
     *     
     */
    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    /**
     * Returns true if genericModel is set.
     * 
     */
    public boolean isSetGenericModel() {
        return (this.genericModel!= null);
    }

    /**
     * Gets the value of the selectedKnowledgeSpace property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbSelectedKnowledgeSpace }
     *     
     */
    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    /**
     * Sets the value of the selectedKnowledgeSpace property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbSelectedKnowledgeSpace }
     *     
     */
    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    /**
     * Returns true if selectedKnowledgeSpace is set.
     * 
     */
    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace!= null);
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
     * Returns true if status is set.
     * 
     */
    public boolean isSetStatus() {
        return (this.status!= null);
    }

    /**
     * Gets the value of the viewName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getViewName() {
        return viewName;
    }

    /**
     * Sets the value of the viewName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setViewName(String value) {
        this.viewName = value;
    }

    /**
     * Returns true if viewName is set.
     * 
     */
    public boolean isSetViewName() {
        return (this.viewName!= null);
    }

    /**
     * Gets the value of the label property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the label property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLabel() {
        // Never returns null. Calling it creates an empty list, but isSetLabel still reports false
        // while the list is empty.
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        return ((this.label!= null)&&(!this.label.isEmpty()));
    }

    public void unsetLabel() {
        // Lists handed out earlier by getLabel stay detached from this object after unset.
        this.label = null;
    }

}
