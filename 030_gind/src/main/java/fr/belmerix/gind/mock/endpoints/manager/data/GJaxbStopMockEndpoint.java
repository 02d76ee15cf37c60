package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="gameScenarioId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="collaborationName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="knowledgeSpaceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
        "id",
        "gameScenarioId",
        "collaborationName",
        "knowledgeSpaceName"
})
@XmlRootElement(name = "stopMockEndpoint")
public class GJaxbStopMockEndpoint
        extends AbstractJaxbObject
{

    // This has the same shape as the start request. The unmarshaller picks the class from the root
    // element name, so stopMockEndpoint must stay distinct from the other root names in this
    // package. The empty type name keeps the content usable only under this root.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;

    /**
     * Obtient la valeur de la propriété id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Définit la valeur de la propriété id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        // Null is accepted. The element is then left out of marshalled XML even though the schema
        // requires it.
        this.id = value;
    }

    /**
     * Indique si la propriété id est définie.
     * 
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetId() {
        // This only tests for null. An empty string from an empty element counts as set.
        return (this.id!= null);
    }

    /**
     * Obtient la valeur de la propriété gameScenarioId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGameScenarioId() {
        return gameScenarioId;
    }

    /**
     * Définit la valeur de la propriété gameScenarioId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGameScenarioId(String value) {
        this.gameScenarioId = value;
    }

    /**
     * Indique si la propriété gameScenarioId est définie.
     * 
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetGameScenarioId() {
        // The same null-only rule as the other isSet methods applies.
        return (this.gameScenarioId!= null);
    }

    /**
     * Obtient la valeur de la propriété collaborationName.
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
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Obtient la valeur de la propriété knowledgeSpaceName.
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
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

}
