package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "deploy". Fields are bound directly and written in the order name, package,
 * property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "_package", "property", "collaborationName", "knowledgeSpaceName", "resourcesFolderBaseDir", "ruleId"})
@XmlRootElement(name = "deploy")
public class GJaxbDeploy
        extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String name;
    // A Java keyword cannot be a field name, so the field is _package and is mapped back to the
    // element "package".
    @XmlElement(required = true, name = "package")
    protected GJaxbPackage _package;
    // Property elements come from the generic model namespace, not from this package's own
    // namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;
    protected String collaborationName;
    protected String knowledgeSpaceName;
    protected String resourcesFolderBaseDir;
    protected String ruleId;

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
     * Récupère la valeur de la propriété package.
     *
     * @return
     *     possible object is
     *     {@link GJaxbPackage }
     *
     */
    public GJaxbPackage getPackage() {
        return _package;
    }

    /**
     * Définit la valeur de la propriété package.
     *
     * @param value
     *     allowed object is
     *     {@link GJaxbPackage }
     *
     */
    public void setPackage(GJaxbPackage value) {
        this._package = value;
    }

    /**
     * Indique si la propriété package est définie.
     *
     */
    public boolean isSetPackage() {
        return (this._package!= null);
    }

    /**
     * Gets the value of the property property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbProperty }
     *
     *
     */
    public List<GJaxbProperty> getProperty() {
        // The list is created on first access, so this getter never returns null and callers can
        // add to it at once.
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    /**
     * Indique si la propriété property est définie.
     *
     */
    public boolean isSetProperty() {
        // An empty list counts as unset, just like null.
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    // After this, the next getProperty call returns a new empty list. Lists obtained earlier are
    // no longer attached to this object.
    public void unsetProperty() {
        this.property = null;
    }

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
    }

    public String getResourcesFolderBaseDir() {
        return resourcesFolderBaseDir;
    }

    public void setResourcesFolderBaseDir(String value) {
        this.resourcesFolderBaseDir = value;
    }

    public boolean isSetResourcesFolderBaseDir() {
        return (this.resourcesFolderBaseDir != null);
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String value) {
        this.ruleId = value;
    }

    public boolean isSetRuleId() {
        return (this.ruleId != null);
    }

}
