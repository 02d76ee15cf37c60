package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request element extractModel. propOrder puts authInfo first and mode last, and the fields must
 * stay in step with this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = {
    "authInfo",
    "effectiveMetaModel",
    "selectedKnowledgeSpace",
    "status",
    "label",
    "viewName",
    "mode"
})
@XmlRootElement(name = "extractModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbExtractModel extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String authInfo;
    // This element is in the metaModel namespace, not this package's namespace. Dropping the
    // namespace attribute would change the element's qualified name.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbEffectiveMetaModel effectiveMetaModel;
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // The ACTIVE default belongs to the schema and unmarshalling. A new Java instance still holds
    // null until setStatus is called.
    @XmlElement(required = true, defaultValue = "ACTIVE")
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType status;
    // Here label is a repeatable list while viewName is a single string. cloneModelFromStatus uses
    // a list of view names instead.
    protected List<String> label;
    protected String viewName;
    // mode has no required flag, so it may be omitted. When present it is written as the enum's
    // string value.
    @XmlSchemaType(name = "string")
    protected GJaxbModeType mode;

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
     * Gets the value of the effectiveMetaModel property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbEffectiveMetaModel }
     *     
     */
    public GJaxbEffectiveMetaModel getEffectiveMetaModel() {
        return effectiveMetaModel;
    }

    /**
     * Sets the value of the effectiveMetaModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbEffectiveMetaModel }
     *     
     */
    public void setEffectiveMetaModel(GJaxbEffectiveMetaModel value) {
        this.effectiveMetaModel = value;
    }

    /**
     * Returns true if effectiveMetaModel is set.
     * 
     */
    public boolean isSetEffectiveMetaModel() {
        return (this.effectiveMetaModel!= null);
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
        // Lazy creation means this never returns null. The returned list is live, so additions go
        // straight into the request.
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        // An empty label list counts as unset, just like null.
        return ((this.label!= null)&&(!this.label.isEmpty()));
    }

    public void unsetLabel() {
        this.label = null;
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
        // Only null counts as unset. An empty string still reports true.
        return (this.viewName!= null);
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbModeType }
     *     
     */
    public GJaxbModeType getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbModeType }
     *     
     */
    public void setMode(GJaxbModeType value) {
        this.mode = value;
    }

    /**
     * Returns true if mode is set.
     * 
     */
    public boolean isSetMode() {
        return (this.mode!= null);
    }

}
