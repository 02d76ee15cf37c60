package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements when marshalling, so renaming a field means
 * updating this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "gameScenarioId",
    "selected",
    "mockEndpoint"
})
@XmlRootElement(name = "mockEndpointBackup")
public class GJaxbMockEndpointBackup
    extends AbstractJaxbObject
{

    // The element is marked required for XML, but the setter still accepts null.
    @XmlElement(required = true)
    protected String gameScenarioId;
    // The field is a primitive, so a new instance holds false; the XML default of true does not
    // set it.
    @XmlElement(defaultValue = "true")
    protected boolean selected;
    @XmlElement(required = true)
    protected GJaxbMockEndpoint mockEndpoint;

    /**
     * Gets the value of the gameScenarioId property.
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
     * Sets the value of the gameScenarioId property.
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
     * Returns true if the gameScenarioId property is set.
     * 
     */
    public boolean isSetGameScenarioId() {
        // Only null counts as unset, so an empty string is reported as set.
        return (this.gameScenarioId!= null);
    }

    /**
     * Gets the value of the selected property.
     * 
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the value of the selected property.
     * 
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Returns true if the selected property is set.
     * 
     */
    public boolean isSetSelected() {
        // A primitive boolean cannot be unset, so this always reports true, even when the element
        // was missing from the input.
        return true;
    }

    /**
     * Gets the value of the mockEndpoint property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMockEndpoint }
     *     
     */
    public GJaxbMockEndpoint getMockEndpoint() {
        return mockEndpoint;
    }

    /**
     * Sets the value of the mockEndpoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMockEndpoint }
     *     
     */
    public void setMockEndpoint(GJaxbMockEndpoint value) {
        this.mockEndpoint = value;
    }

    /**
     * Returns true if the mockEndpoint property is set.
     * 
     */
    public boolean isSetMockEndpoint() {
        return (this.mockEndpoint!= null);
    }

}
