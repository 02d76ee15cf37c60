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
 *         &lt;element name="actuator" type="{}actuator"/>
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
        "knowledgeSpaceName",
        "actuator"
})
@XmlRootElement(name = "runActuatorOnMockEndpoint")
public class GJaxbRunActuatorOnMockEndpoint
        extends AbstractJaxbObject
{

    // Field access is set for the class, so JAXB reads and writes these fields directly and never
    // calls the setters below. Checks added to a setter are skipped on unmarshal. Element order on
    // the wire follows propOrder, not field order. Every name in propOrder must match a field
    // here, or building the JAXB context fails.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // The actuator is a nested complex element. Marshalling writes it last, after
    // knowledgeSpaceName, because propOrder lists it last.
    @XmlElement(required = true)
    protected GJaxbActuator actuator;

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
        // required = true does not stop unmarshalling from leaving this field null when the
        // element is missing and no schema is set on the unmarshaller, so this check is how to
        // tell. An empty string counts as set.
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
     * Obtient la valeur de la propriété actuator.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbActuator }
     *     
     */
    public GJaxbActuator getActuator() {
        return actuator;
    }

    /**
     * Définit la valeur de la propriété actuator.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbActuator }
     *     
     */
    public void setActuator(GJaxbActuator value) {
        // The reference is stored as given, so later changes to the passed actuator show up in
        // this request.
        this.actuator = value;
    }

    /**
     * Indique si la propriété actuator est définie.
     * 
     * @return
     *     returns true if the property is set.
     *     
     */
    public boolean isSetActuator() {
        // This only tests for null. An actuator element that is present but empty still unmarshals
        // to a non-null object, so this returns true.
        return (this.actuator!= null);
    }

}
