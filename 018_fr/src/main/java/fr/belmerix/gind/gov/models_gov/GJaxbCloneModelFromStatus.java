package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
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
 * Request element cloneModelFromStatus. Field access makes the field annotations drive the XML.
 * propOrder fixes the child element order, so renaming a field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cloneModelFromStatus", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = {
    "selectedKnowledgeSpace",
    "statusIn",
    "statusOut",
    "viewName",
    "additionalInLabel",
    "additionalOutLabel"
})
@XmlRootElement(name = "cloneModelFromStatus", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbCloneModelFromStatus extends AbstractJaxbObject {

    // required = true describes the schema. JAXB does not reject a null value here when
    // marshalling unless schema validation is switched on.
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType statusIn;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbStatusType statusOut;
    // These three lists have no setters. They stay null until their getter is first called.
    protected List<String> viewName;
    protected List<String> additionalInLabel;
    protected List<String> additionalOutLabel;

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
     * Gets the value of the statusIn property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbStatusType }
     *     
     */
    public GJaxbStatusType getStatusIn() {
        return statusIn;
    }

    /**
     * Sets the value of the statusIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbStatusType }
     *     
     */
    public void setStatusIn(GJaxbStatusType value) {
        this.statusIn = value;
    }

    /**
     * Returns true if statusIn is set.
     * 
     */
    public boolean isSetStatusIn() {
        return (this.statusIn!= null);
    }

    /**
     * Gets the value of the statusOut property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbStatusType }
     *     
     */
    public GJaxbStatusType getStatusOut() {
        return statusOut;
    }

    /**
     * Sets the value of the statusOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbStatusType }
     *     
     */
    public void setStatusOut(GJaxbStatusType value) {
        this.statusOut = value;
    }

    /**
     * Returns true if statusOut is set.
     * 
     */
    public boolean isSetStatusOut() {
        return (this.statusOut!= null);
    }

    /**
     * Gets the value of the viewName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the viewName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getViewName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getViewName() {
        // Lazy creation means the getter never returns null. Calling it only to read leaves an
        // empty list, and isSet still reports false for it.
        if (viewName == null) {
            viewName = new ArrayList<String>();
        }
        return this.viewName;
    }

    public boolean isSetViewName() {
        // An empty list counts as unset, so it is treated the same as an absent element.
        return ((this.viewName!= null)&&(!this.viewName.isEmpty()));
    }

    public void unsetViewName() {
        // After unset, any list handed out earlier by the getter no longer affects this object.
        // The next getter call creates a new list.
        this.viewName = null;
    }

    /**
     * Gets the value of the additionalInLabel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the additionalInLabel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdditionalInLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAdditionalInLabel() {
        if (additionalInLabel == null) {
            additionalInLabel = new ArrayList<String>();
        }
        return this.additionalInLabel;
    }

    public boolean isSetAdditionalInLabel() {
        return ((this.additionalInLabel!= null)&&(!this.additionalInLabel.isEmpty()));
    }

    public void unsetAdditionalInLabel() {
        this.additionalInLabel = null;
    }

    /**
     * Gets the value of the additionalOutLabel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the additionalOutLabel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdditionalOutLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAdditionalOutLabel() {
        if (additionalOutLabel == null) {
            additionalOutLabel = new ArrayList<String>();
        }
        return this.additionalOutLabel;
    }

    public boolean isSetAdditionalOutLabel() {
        return ((this.additionalOutLabel!= null)&&(!this.additionalOutLabel.isEmpty()));
    }

    public void unsetAdditionalOutLabel() {
        this.additionalOutLabel = null;
    }

}
