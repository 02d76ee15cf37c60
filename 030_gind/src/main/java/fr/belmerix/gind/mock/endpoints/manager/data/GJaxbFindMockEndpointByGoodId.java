package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Lookup request keyed by goodId rather than by endpoint id, scoped by game scenario,
 * collaboration and knowledge space. Element order on the wire follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"gameScenarioId", "goodId", "collaborationName", "knowledgeSpaceName"})
@XmlRootElement(name = "findMockEndpointByGoodId")
public class GJaxbFindMockEndpointByGoodId extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String gameScenarioId;
    // Required only in the generated schema. A missing element unmarshals as null, so check
    // isSetGoodId first.
    @XmlElement(required = true)
    protected String goodId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;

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
     * Gets the value of the goodId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGoodId() {
        return goodId;
    }

    /**
     * Sets the value of the goodId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGoodId(String value) {
        this.goodId = value;
    }

    /**
     * Returns true if goodId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetGoodId() {
        // Set means non-null. An empty string still counts as set.
        return (this.goodId!= null);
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
