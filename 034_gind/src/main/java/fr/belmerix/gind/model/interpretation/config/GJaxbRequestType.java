package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Named type "requestType" with no root element annotation. It is used as the content of other
 * elements, such as runtimeDBRequest in GJaxbPredict, and cannot be marshalled alone as a document
 * root without a JAXBElement wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestType", propOrder = {
    "name",
    "query",
    "dbType",
    "usedForProperty",
    "description",
    "file",
    "collaborationName",
    "knowledgeSpaceName"
})
public class GJaxbRequestType
        extends AbstractJaxbObject {

    // name, query and dbType are required in the schema only. Without validation, each can arrive
    // null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String query;
    // Stored as the enum and written as the constant's value. An unknown value in the XML does not
    // map to any constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbDatabaseRequestType dbType;
    // Optional and repeatable list of names. It stays null until it is read or accessed.
    protected List<String> usedForProperty;
    // The remaining four elements are optional, and null means the element is absent.
    protected String description;
    protected String file;
    protected String collaborationName;
    protected String knowledgeSpaceName;

    /**
     * Récupère la valeur de la propriété name.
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
     * Définit la valeur de la propriété name.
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
     * Indique si la propriété name est définie.
     * 
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Récupère la valeur de la propriété query.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuery() {
        return query;
    }

    /**
     * Définit la valeur de la propriété query.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuery(String value) {
        this.query = value;
    }

    /**
     * Indique si la propriété query est définie.
     * 
     */
    public boolean isSetQuery() {
        return (this.query!= null);
    }

    /**
     * Récupère la valeur de la propriété dbType.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDatabaseRequestType }
     *     
     */
    public GJaxbDatabaseRequestType getDbType() {
        return dbType;
    }

    /**
     * Définit la valeur de la propriété dbType.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDatabaseRequestType }
     *     
     */
    public void setDbType(GJaxbDatabaseRequestType value) {
        this.dbType = value;
    }

    /**
     * Indique si la propriété dbType est définie.
     * 
     */
    public boolean isSetDbType() {
        return (this.dbType!= null);
    }

    /**
     * Gets the value of the usedForProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the usedForProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUsedForProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUsedForProperty() {
        // The list is created on first access, so this getter never returns null.
        if (usedForProperty == null) {
            usedForProperty = new ArrayList<String>();
        }
        return this.usedForProperty;
    }

    /**
     * Indique si la propriété usedForProperty est définie.
     * 
     */
    public boolean isSetUsedForProperty() {
        // An empty list counts as unset, just like null.
        return ((this.usedForProperty!= null)&&(!this.usedForProperty.isEmpty()));
    }

    // After this, the next getUsedForProperty call returns a new empty list. Lists obtained
    // earlier stay detached.
    public void unsetUsedForProperty() {
        this.usedForProperty = null;
    }

    /**
     * Récupère la valeur de la propriété description.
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
     * Définit la valeur de la propriété description.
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
     * Indique si la propriété description est définie.
     * 
     */
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Récupère la valeur de la propriété file.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFile() {
        return file;
    }

    /**
     * Définit la valeur de la propriété file.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFile(String value) {
        this.file = value;
    }

    /**
     * Indique si la propriété file est définie.
     * 
     */
    public boolean isSetFile() {
        return (this.file!= null);
    }

    /**
     * Récupère la valeur de la propriété collaborationName.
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
     * Définit la valeur de la propriété collaborationName.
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
     * Indique si la propriété collaborationName est définie.
     * 
     */
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Récupère la valeur de la propriété knowledgeSpaceName.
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
     * Définit la valeur de la propriété knowledgeSpaceName.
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
     * Indique si la propriété knowledgeSpaceName est définie.
     * 
     */
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

}
