package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class GJaxbUpdateConcept. Represent an update concept.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "effectiveConcept", "createIfNotExist", "label", "selectedKnowledgeSpace", "desactivatePreAndPostTreament",
        "desactivateNotification" })
@XmlRootElement(name = "updateConcept")
public class GJaxbUpdateConcept extends AbstractJaxbObject {

    /** The auth info. */
    @XmlElement(required = true)
    protected String authInfo;

    /** The effective concept. */
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbEffectiveConceptType effectiveConcept;

    /** The create if not exist. */
    protected boolean createIfNotExist;

    /** The label. */
    protected List<String> label;

    /** The selected knowledge space. */
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    /** The desactivate pre and post treament. */
    @XmlElement(defaultValue = "false")
    protected boolean desactivatePreAndPostTreament;

    /** The desactivate notification. */
    @XmlElement(defaultValue = "false")
    protected boolean desactivateNotification;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthInfo() {
        // Returns null until a value is set or unmarshalled. The required flag on the field is not
        // checked by this class.
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAuthInfo(String value) {
        // Null is accepted, and isSetAuthInfo then reports the element as absent.
        this.authInfo = value;
    }

    /**
     * Checks if is sets the auth info.
     *
     * @return true, if is sets the auth info
     */
    public boolean isSetAuthInfo() {
        // Only null counts as unset, so an empty string is still reported as set.
        return (this.authInfo != null);
    }

    /**
     * Gets the value of the effectiveConcept property.
     * 
     * @return possible object is {@link GJaxbEffectiveConceptType }
     * 
     */
    public GJaxbEffectiveConceptType getEffectiveConcept() {
        // This element lives in the metamodel namespace, not this package's default one, as its
        // field annotation declares.
        return effectiveConcept;
    }

    /**
     * Sets the value of the effectiveConcept property.
     * 
     * @param value
     *            allowed object is {@link GJaxbEffectiveConceptType }
     * 
     */
    public void setEffectiveConcept(GJaxbEffectiveConceptType value) {
        this.effectiveConcept = value;
    }

    /**
     * Checks if is sets the effective concept.
     *
     * @return true, if is sets the effective concept
     */
    public boolean isSetEffectiveConcept() {
        return (this.effectiveConcept != null);
    }

    /**
     * Checks if is creates the if not exist.
     *
     * @return true, if is creates the if not exist
     */
    public boolean isCreateIfNotExist() {
        // The field is primitive, so a request without this element reads as false.
        return createIfNotExist;
    }

    /**
     * Sets the create if not exist.
     *
     * @param value the new create if not exist
     */
    public void setCreateIfNotExist(boolean value) {
        this.createIfNotExist = value;
    }

    /**
     * Checks if is sets the creates the if not exist.
     *
     * @return true, if is sets the creates the if not exist
     */
    public boolean isSetCreateIfNotExist() {
        // Always true because a primitive boolean cannot record absence. An explicit false and a
        // missing element look the same here.
        return true;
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
     * @return
     *         The value of the label property.
     */
    public List<String> getLabel() {
        // Creating the list lazily means this never returns null. The returned list is the one
        // that gets marshalled, so adding to it changes the request.
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    /**
     * Checks if is sets the label.
     *
     * @return true, if is sets the label
     */
    public boolean isSetLabel() {
        // An empty list counts as unset, so calling getLabel alone does not make this true even
        // though it creates a list.
        return ((this.label != null) && (!this.label.isEmpty()));
    }

    /**
     * Unset label.
     */
    public void unsetLabel() {
        // Lists returned earlier by getLabel are detached from this object. Later additions to
        // them are not marshalled, and the next getLabel call starts a new empty list.
        this.label = null;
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
     * @param value
     *            allowed object is {@link GJaxbSelectedKnowledgeSpace }
     * 
     */
    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    /**
     * Checks if is sets the selected knowledge space.
     *
     * @return true, if is sets the selected knowledge space
     */
    public boolean isSetSelectedKnowledgeSpace() {
        // Only null counts as unset. The selected knowledge space object's own contents are not
        // inspected.
        return (this.selectedKnowledgeSpace!= null);
    }

    /**
     * Checks if is desactivate pre and post treament.
     *
     * @return true, if is desactivate pre and post treament
     */
    public boolean isDesactivatePreAndPostTreament() {
        // Absent in the XML reads as false, which matches the declared default value.
        return desactivatePreAndPostTreament;
    }

    /**
     * Sets the desactivate pre and post treament.
     *
     * @param value the new desactivate pre and post treament
     */
    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }

    /**
     * Checks if is sets the desactivate pre and post treament.
     *
     * @return true, if is sets the desactivate pre and post treament
     */
    public boolean isSetDesactivatePreAndPostTreament() {
        // Always true for the same reason as isSetCreateIfNotExist. The declared default of false
        // equals the primitive default, so omission and explicit false cannot be told apart.
        return true;
    }

    /**
     * Checks if is desactivate notification.
     *
     * @return true, if is desactivate notification
     */
    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    /**
     * Sets the desactivate notification.
     *
     * @param value the new desactivate notification
     */
    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }

    /**
     * Checks if is sets the desactivate notification.
     *
     * @return true, if is sets the desactivate notification
     */
    public boolean isSetDesactivateNotification() {
        // Always true because the field is primitive. False is both the declared default and the
        // value when the element is missing.
        return true;
    }

}
