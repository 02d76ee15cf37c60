package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "deployResponse" holding one deploy result. The element name "response" comes from
 * the field, so renaming the field changes the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "response" })
@XmlRootElement(name = "deployResponse")
public class GJaxbDeployResponse {

    @XmlElement(required = true)
    protected GJaxbDeployResult response;

    /**
     * Gets the value of the response property.
     * 
     * @return possible object is {@link GJaxbDeployResult }
     * 
     */
    public GJaxbDeployResult getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     *            allowed object is {@link GJaxbDeployResult }
     * 
     */
    public void setResponse(GJaxbDeployResult value) {
        this.response = value;
    }

}
