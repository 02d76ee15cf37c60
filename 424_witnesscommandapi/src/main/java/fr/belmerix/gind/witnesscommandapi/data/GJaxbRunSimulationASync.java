package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type of the runSimulationASync element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any", "parameters", "callbackEndpointAddress" })
@XmlRootElement(name = "runSimulationASync")
public class GJaxbRunSimulationASync extends AbstractJaxbObject {

    // Written first, ahead of parameters and the callback address, per propOrder. Lax binding
    // keeps unknown content as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Required by the schema, but the setter accepts null; a request built without it lacks the
    // parameters element.
    @XmlElement(required = true)
    protected GJaxbSimulationParameters parameters;
    // Endpoint address sent with the asynchronous run request; it is also required by the schema.
    @XmlElement(required = true)
    protected String callbackEndpointAddress;

    /**
     * Gets the value of the any property.
     * 
     * @return possible object is {@link Element } {@link Object }
     * 
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *            allowed object is {@link Element } {@link Object }
     * 
     */
    public void setAny(Object value) {
        this.any = value;
    }

    public boolean isSetAny() {
        return (this.any != null);
    }

    /**
     * Gets the value of the parameters property.
     * 
     * @return possible object is {@link GJaxbSimulationParameters }
     * 
     */
    public GJaxbSimulationParameters getParameters() {
        return parameters;
    }

    /**
     * Sets the value of the parameters property.
     * 
     * @param value
     *            allowed object is {@link GJaxbSimulationParameters }
     * 
     */
    public void setParameters(GJaxbSimulationParameters value) {
        this.parameters = value;
    }

    public boolean isSetParameters() {
        return (this.parameters != null);
    }

    /**
     * Gets the value of the callbackEndpointAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCallbackEndpointAddress() {
        return callbackEndpointAddress;
    }

    /**
     * Sets the value of the callbackEndpointAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCallbackEndpointAddress(String value) {
        this.callbackEndpointAddress = value;
    }

    // Any non-null address counts as set, even an empty one.
    public boolean isSetCallbackEndpointAddress() {
        return (this.callbackEndpointAddress != null);
    }

}
