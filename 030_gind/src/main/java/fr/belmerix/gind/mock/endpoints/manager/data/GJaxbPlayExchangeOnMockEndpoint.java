package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request that replays one exchange, named by exchangeId, on one operation of the mock endpoint
 * named by id. It has the same fields and element order as the delete-exchange request. Element
 * order on the wire follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "gameScenarioId", "collaborationName", "knowledgeSpaceName", "operationName", "exchangeId"})
@XmlRootElement(name = "playExchangeOnMockEndpoint")
public class GJaxbPlayExchangeOnMockEndpoint extends AbstractJaxbObject {

    // Required only in the generated schema. A missing element unmarshals as null without error,
    // so the isSet methods are the check.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    @XmlElement(required = true)
    protected String operationName;
    // Null means not supplied. An empty string is reported as set by isSetExchangeId.
    @XmlElement(required = true)
    protected String exchangeId;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Returns true if id is set (has been assigned a value) and false otherwise
     */
    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Gets the value of the gameScenarioId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGameScenarioId() {
        return gameScenarioId;
    }

    /**
     * Sets the value of the gameScenarioId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGameScenarioId(String value) {
        this.gameScenarioId = value;
    }

    /**
     * Returns true if gameScenarioId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetGameScenarioId() {
        return (this.gameScenarioId!= null);
    }

    /**
     * Gets the value of the collaborationName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Sets the value of the collaborationName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    /**
     * Returns true if collaborationName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Gets the value of the knowledgeSpaceName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Sets the value of the knowledgeSpaceName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    /**
     * Returns true if knowledgeSpaceName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

    /**
     * Gets the value of the operationName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOperationName() {
        return operationName;
    }

    /**
     * Sets the value of the operationName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOperationName(String value) {
        this.operationName = value;
    }

    /**
     * Returns true if operationName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOperationName() {
        return (this.operationName!= null);
    }

    /**
     * Gets the value of the exchangeId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * Sets the value of the exchangeId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExchangeId(String value) {
        this.exchangeId = value;
    }

    /**
     * Returns true if exchangeId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetExchangeId() {
        // Tests only for null, not for content.
        return (this.exchangeId!= null);
    }

}
