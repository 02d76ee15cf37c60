package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of one mock endpoint. Elements are written in propOrder order. Fields without a
 * required flag may be absent and then stay null, or stay empty for the lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "gameScenarioId", "name", "port", "goodId", "type", "status", "address", "iot", "iotType", "node", "mockOperation", "actuator", "selected"})
@XmlRootElement(name = "mockEndpoint")
public class GJaxbMockEndpoint extends AbstractJaxbObject {

    // Optional, unlike gameScenarioId, so it can be null on an unmarshalled object.
    protected String id;
    @XmlElement(required = true)
    protected String gameScenarioId;
    protected String name;
    // Wrapper type, so null means absent. No range check is made here, and unboxing a null port
    // throws a NullPointerException.
    protected Integer port;
    protected String goodId;
    // Enums are written as plain strings in the schema. An unknown string does not match any
    // constant on unmarshal.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbEndpointType type;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbEndpointStatusType status;
    @XmlElement(required = true)
    protected String address;
    // Wrapper Boolean, so three states: true, false or absent. Using isIot in a condition throws a
    // NullPointerException when absent.
    protected Boolean iot;
    protected String iotType;
    // Qualified with the generic model namespace, unlike the other elements of this type.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbNode node;
    // The list fields are created lazily by their getters and have no setters; callers change them
    // through the returned live list.
    protected List<GJaxbMockOperation> mockOperation;
    protected List<GJaxbActuator> actuator;
    // The field starts as false in a new object. The default of true is only a binding attribute
    // and is not applied by constructing the object in Java, so code-built endpoints are
    // unselected unless setSelected(true) is called.
    @XmlElement(defaultValue = "true")
    protected boolean selected;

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
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if name is set (has been assigned a value) and false otherwise
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the port property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPort(Integer value) {
        this.port = value;
    }

    /**
     * Returns true if port is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPort() {
        return (this.port!= null);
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
        return (this.goodId!= null);
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link GJaxbEndpointType }
     */
    public GJaxbEndpointType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link GJaxbEndpointType }
     */
    public void setType(GJaxbEndpointType value) {
        this.type = value;
    }

    /**
     * Returns true if type is set (has been assigned a value) and false otherwise
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link GJaxbEndpointStatusType }
     */
    public GJaxbEndpointStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link GJaxbEndpointStatusType }
     */
    public void setStatus(GJaxbEndpointStatusType value) {
        this.status = value;
    }

    /**
     * Returns true if status is set (has been assigned a value) and false otherwise
     */
    public boolean isSetStatus() {
        return (this.status!= null);
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Returns true if address is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAddress() {
        return (this.address!= null);
    }

    /**
     * Gets the value of the iot property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIot() {
        // Returns the wrapper, not a primitive, so callers must handle null.
        return iot;
    }

    /**
     * Sets the value of the iot property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIot(Boolean value) {
        this.iot = value;
    }

    /**
     * Returns true if iot is set (has been assigned a value) and false otherwise
     */
    public boolean isSetIot() {
        return (this.iot!= null);
    }

    /**
     * Gets the value of the iotType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIotType() {
        return iotType;
    }

    /**
     * Sets the value of the iotType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIotType(String value) {
        this.iotType = value;
    }

    /**
     * Returns true if iotType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetIotType() {
        return (this.iotType!= null);
    }

    /**
     * Gets the value of the node property.
     *
     * @return possible object is
     * {@link GJaxbNode }
     */
    public GJaxbNode getNode() {
        return node;
    }

    /**
     * Sets the value of the node property.
     *
     * @param value allowed object is
     *              {@link GJaxbNode }
     */
    public void setNode(GJaxbNode value) {
        this.node = value;
    }

    /**
     * Returns true if node is set (has been assigned a value) and false otherwise
     */
    public boolean isSetNode() {
        return (this.node!= null);
    }

    // Returns the live list, created empty on first call. Adding to it changes this endpoint.
    public List<GJaxbMockOperation> getMockOperation() {
        if (mockOperation == null) {
            mockOperation = new ArrayList<GJaxbMockOperation>();
        }
        return this.mockOperation;
    }

    /**
     * Returns true if mockOperation is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMockOperation() {
        // An empty list counts as not set.
        return ((this.mockOperation!= null)&&(!this.mockOperation.isEmpty()));
    }

    // Drops the list. A later getMockOperation call creates a new empty one, and references
    // obtained earlier no longer affect this object.
    public void unsetMockOperation() {
        this.mockOperation = null;
    }

    /**
     * Gets the value of the actuator property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actuator property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActuator().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbActuator }
     */
    public List<GJaxbActuator> getActuator() {
        if (actuator == null) {
            actuator = new ArrayList<GJaxbActuator>();
        }
        return this.actuator;
    }

    /**
     * Returns true if actuator is set (has been assigned a value) and false otherwise
     */
    public boolean isSetActuator() {
        return ((this.actuator!= null)&&(!this.actuator.isEmpty()));
    }

    public void unsetActuator() {
        this.actuator = null;
    }

    /**
     * Gets the value of the selected property.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the value of the selected property.
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Returns true if selected is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSelected() {
        // Always true because a primitive boolean has no unset state.
        return true;
    }

}
