package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "undeploy", written in the order request, collaborationName, knowledgeSpaceName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "undeploy")
public class GJaxbUndeploy
        extends AbstractJaxbObject {

    // Takes a GJaxbDeployResult, not a GJaxbDeploy. It is required in the schema, but
    // unmarshalling without validation can leave it null.
    @XmlElement(required = true)
    protected GJaxbDeployResult request;
    // Both names are optional here, while GJaxbPredict requires them. Null means the element is
    // absent.
    protected String collaborationName;
    protected String knowledgeSpaceName;

    /**
     * Récupère la valeur de la propriété request.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeployResult }
     *     
     */
    public GJaxbDeployResult getRequest() {
        return request;
    }

    /**
     * Définit la valeur de la propriété request.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeployResult }
     *     
     */
    public void setRequest(GJaxbDeployResult value) {
        this.request = value;
    }

    /**
     * Indique si la propriété request est définie.
     * 
     */
    public boolean isSetRequest() {
        // Only a null check; the content of the result is not inspected.
        return (this.request!= null);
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
