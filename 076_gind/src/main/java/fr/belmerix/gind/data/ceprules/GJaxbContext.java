package fr.belmerix.gind.data.ceprules;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="subscriptionsRequired" minOccurs="0"/>
 *         &lt;element name="collaborationName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="knowledgeSpaceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "subscriptionsRequired",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "context")
public class GJaxbContext
    extends AbstractJaxbObject
{

    // All three parts are optional in the schema, so any of them may be null after unmarshalling.
    // propOrder writes subscriptionsRequired first, then collaborationName, then
    // knowledgeSpaceName.
    protected GJaxbSubscriptionsRequired subscriptionsRequired;
    protected String collaborationName;
    protected String knowledgeSpaceName;

    /**
     * Gets the value of the subscriptionsRequired property.
     * 
     * @return possible object is {@link GJaxbSubscriptionsRequired }
     * 
     */
    public GJaxbSubscriptionsRequired getSubscriptionsRequired() {
        return subscriptionsRequired;
    }

    /**
     * Sets the value of the subscriptionsRequired property.
     * 
     * @param value
     *     allowed object is {@link GJaxbSubscriptionsRequired }
     * 
     */
    public void setSubscriptionsRequired(GJaxbSubscriptionsRequired value) {
        this.subscriptionsRequired = value;
    }

    // Only null counts as unset. A subscriptionsRequired with no entries still counts as set here,
    // unlike the list-valued fields.
    public boolean isSetSubscriptionsRequired() {
        return (this.subscriptionsRequired!= null);
    }

    /**
     * Gets the value of the collaborationName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Sets the value of the collaborationName property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    // Only null counts as unset. The string's content is not inspected.
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Gets the value of the knowledgeSpaceName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Sets the value of the knowledgeSpaceName property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

}
