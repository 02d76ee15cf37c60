package fr.belmerix.gind.mock.endpoints.manager.data;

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
 * Request that creates a mock endpoint for a game scenario within a collaboration and knowledge
 * space. The element order on the wire follows propOrder, not the order of the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"gameScenarioId", "startEndpoint", "mockEndpoint", "context", "collaborationName", "knowledgeSpaceName"})
@XmlRootElement(name = "createMockEndpoint")
public class GJaxbCreateMockEndpoint extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String gameScenarioId;
    // Primitive, so an absent element unmarshals as false, the same as the declared default. An
    // explicit false cannot be told apart from no value.
    @XmlElement(defaultValue = "false")
    protected boolean startEndpoint;
    @XmlElement(required = true)
    protected GJaxbMockEndpoint mockEndpoint;
    // Context is the nested static class below and is written as an anonymous inline type.
    @XmlElement(required = true)
    protected GJaxbCreateMockEndpoint.Context context;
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
     * Gets the value of the startEndpoint property.
     */
    public boolean isStartEndpoint() {
        return startEndpoint;
    }

    /**
     * Sets the value of the startEndpoint property.
     */
    public void setStartEndpoint(boolean value) {
        this.startEndpoint = value;
    }

    /**
     * Returns true if startEndpoint is set (has been assigned a value) and false otherwise
     */
    public boolean isSetStartEndpoint() {
        // Always true because a primitive boolean has no unset state.
        return true;
    }

    /**
     * Gets the value of the mockEndpoint property.
     *
     * @return possible object is
     * {@link GJaxbMockEndpoint }
     */
    public GJaxbMockEndpoint getMockEndpoint() {
        return mockEndpoint;
    }

    /**
     * Sets the value of the mockEndpoint property.
     *
     * @param value allowed object is
     *              {@link GJaxbMockEndpoint }
     */
    public void setMockEndpoint(GJaxbMockEndpoint value) {
        this.mockEndpoint = value;
    }

    /**
     * Returns true if mockEndpoint is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMockEndpoint() {
        return (this.mockEndpoint!= null);
    }

    /**
     * Gets the value of the context property.
     *
     * @return possible object is
     * {@link GJaxbCreateMockEndpoint.Context }
     */
    public Context getContext() {
        return context;
    }

    /**
     * Sets the value of the context property.
     *
     * @param value allowed object is
     *              {@link GJaxbCreateMockEndpoint.Context }
     */
    public void setContext(Context value) {
        this.context = value;
    }

    /**
     * Returns true if context is set (has been assigned a value) and false otherwise
     */
    public boolean isSetContext() {
        return (this.context!= null);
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


    // Wrapper for a list of generic-model properties sent along with the create request.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"property"})
    public static class Context extends AbstractJaxbObject {

        // These elements are qualified with the generic model namespace, unlike the other elements
        // of this request. Elements written without that namespace will not bind to this list.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbProperty> property;

        /**
         * Gets the value of the property property.
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the property property.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProperty().add(newItem);
         * </pre>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbProperty }
         */
        public List<GJaxbProperty> getProperty() {
            // Created lazily, so callers add straight to the returned list; there is no setter.
            // The list returned is the live one held by this object.
            if (property == null) {
                property = new ArrayList<GJaxbProperty>();
            }
            return this.property;
        }

        /**
         * Returns true if property is set (has been assigned a value) and false otherwise
         */
        public boolean isSetProperty() {
            // An empty list counts as not set, so a list that exists with no entries looks the
            // same as one never created.
            return ((this.property!= null)&&(!this.property.isEmpty()));
        }

        // Drops the list. A later getProperty call creates a new empty one, and any reference
        // obtained earlier no longer affects this object.
        public void unsetProperty() {
            this.property = null;
        }

    }

}
