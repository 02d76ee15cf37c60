package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request that deletes the mock endpoint named by id within a game scenario, collaboration and
 * knowledge space. Element order on the wire follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "gameScenarioId", "collaborationName", "knowledgeSpaceName"})
@XmlRootElement(name = "deleteMockEndpoint")
public class GJaxbDeleteMockEndpoint extends AbstractJaxbObject {

    // Required only in the generated schema. Unmarshalling without one leaves a missing element as
    // null instead of failing.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String gameScenarioId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;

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
        // Set means non-null. An empty string still counts as set.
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

}
