package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The Class GJaxbUpdateRelation. Represent an update request for the relation.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "relation", "sourceNodeId", "targetNodeId", "createIfNotExist", "selectedKnowledgeSpace",
                "desactivatePreAndPostTreament", "desactivateNotification" })
@XmlRootElement(name = "updateRelation")
public class GJaxbUpdateRelation extends AbstractJaxbObject {

    /** The auth info. */
    @XmlElement(required = true)
    protected String authInfo;

    /** The relation. */
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbRelation relation;

    /** The source node id. */
    @XmlElement(required = true)
    protected String sourceNodeId;

    /** The target node id. */
    @XmlElement(required = true)
    protected String targetNodeId;

    /** The create if not exist. */
    protected boolean createIfNotExist;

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
        // Returns null until a value is set or unmarshalled. The required flag is not checked by
        // this class.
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
        this.authInfo = value;
    }

    // Only null counts as unset, so an empty string is still reported as set.
    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    /**
     * Gets the value of the relation property.
     * 
     * @return possible object is {@link GJaxbRelation }
     * 
     */
    public GJaxbRelation getRelation() {
        // The relation element is bound in the metamodel namespace, overriding this package's
        // default namespace.
        return relation;
    }

    /**
     * Sets the value of the relation property.
     * 
     * @param value
     *            allowed object is {@link GJaxbRelation }
     * 
     */
    public void setRelation(GJaxbRelation value) {
        this.relation = value;
    }

    // Null means no relation was supplied. Its contents are not inspected.
    public boolean isSetRelation() {
        return (this.relation != null);
    }

    /**
     * Gets the value of the sourceNodeId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSourceNodeId() {
        // Like targetNodeId, this is a plain string with no format check here.
        return sourceNodeId;
    }

    /**
     * Sets the value of the sourceNodeId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSourceNodeId(String value) {
        this.sourceNodeId = value;
    }

    // Only null counts as unset, so an empty identifier is still reported as set.
    public boolean isSetSourceNodeId() {
        return (this.sourceNodeId != null);
    }

    /**
     * Gets the value of the targetNodeId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTargetNodeId() {
        return targetNodeId;
    }

    /**
     * Sets the value of the targetNodeId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTargetNodeId(String value) {
        this.targetNodeId = value;
    }

    // Only null counts as unset, so an empty identifier is still reported as set.
    public boolean isSetTargetNodeId() {
        return (this.targetNodeId != null);
    }

    // The field is primitive, so a request without this element reads as false.
    public boolean isCreateIfNotExist() {
        return createIfNotExist;
    }

    public void setCreateIfNotExist(boolean value) {
        this.createIfNotExist = value;
    }

    // Always true because a primitive boolean cannot record absence. Explicit false and omission
    // look identical.
    public boolean isSetCreateIfNotExist() {
        return true;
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

    // Only null counts as unset. The knowledge space object is not inspected.
    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace!= null);
    }

    // Absent in the XML reads as false, matching the declared default value.
    public boolean isDesactivatePreAndPostTreament() {
        return desactivatePreAndPostTreament;
    }

    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }

    // Always true because the field is primitive. The declared default of false equals the Java
    // default.
    public boolean isSetDesactivatePreAndPostTreament() {
        return true;
    }

    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }

    // Always true for the same reason. Read the value itself to know whether notification is
    // turned off.
    public boolean isSetDesactivateNotification() {
        return true;
    }

}
