package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for adding an expected exchange to one operation of a mock endpoint. The propOrder
 * list, not the field order, fixes the element order on the wire. Editing that list changes the
 * document, and a peer expecting the old sequence may reject it. The empty type name makes the
 * type anonymous, reachable only through the root element name below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "gameScenarioId", "collaborationName", "knowledgeSpaceName", "operationName", "expectedExchange"})
@XmlRootElement(name = "addExchangeOnMockEndpoint")
public class GJaxbAddExchangeOnMockEndpoint extends AbstractJaxbObject {

    // Required only in the generated schema. Unmarshalling without a schema leaves a missing
    // element as null rather than failing, so readers should check the isSet methods before use.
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
    // Nested object held by reference. The getter returns this same instance, so changes made
    // through it show up in this request.
    @XmlElement(required = true)
    protected GJaxbExpectedExchange expectedExchange;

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
        // Set means non-null only. An empty string still counts as set.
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
     * Gets the value of the expectedExchange property.
     *
     * @return possible object is
     * {@link GJaxbExpectedExchange }
     */
    public GJaxbExpectedExchange getExpectedExchange() {
        return expectedExchange;
    }

    /**
     * Sets the value of the expectedExchange property.
     *
     * @param value allowed object is
     *              {@link GJaxbExpectedExchange }
     */
    public void setExpectedExchange(GJaxbExpectedExchange value) {
        this.expectedExchange = value;
    }

    /**
     * Returns true if expectedExchange is set (has been assigned a value) and false otherwise
     */
    public boolean isSetExpectedExchange() {
        return (this.expectedExchange!= null);
    }

}
