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
 *         &lt;element name="gameScenarioId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="collaborationName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="knowledgeSpaceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deleteAllMockEndpoints" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
        "gameScenarioId",
        "collaborationName",
        "knowledgeSpaceName",
        "deleteAllMockEndpoints"
})
@XmlRootElement(name = "stopAllMockEndpoints")
public class GJaxbStopAllMockEndpoints
        extends AbstractJaxbObject
{

    // Unlike the single-endpoint requests, there is no id element. The request carries only the
    // scenario, collaboration and knowledge space strings, followed by the optional flag.
    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // The schema marks this element minOccurs="0". As a primitive, the field keeps the Java
    // default false when the element is absent, which matches defaultValue. So an absent flag and
    // an explicit false cannot be told apart after unmarshalling.
    @XmlElement(defaultValue = "false")
    protected boolean deleteAllMockEndpoints;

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
        // This is a null check only. A value that is present but empty still counts as set.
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

    /**
     * Obtient la valeur de la propriété deleteAllMockEndpoints.
     * 
     */
    public boolean isDeleteAllMockEndpoints() {
        return deleteAllMockEndpoints;
    }

    /**
     * Définit la valeur de la propriété deleteAllMockEndpoints.
     * 
     */
    public void setDeleteAllMockEndpoints(boolean value) {
        this.deleteAllMockEndpoints = value;
    }

    /**
     * Indique si la propriété deleteAllMockEndpoints est définie.
     * 
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetDeleteAllMockEndpoints() {
        // This always returns true because a primitive boolean can never be null. It cannot show
        // whether the element was actually sent.
        return true;
    }

}
