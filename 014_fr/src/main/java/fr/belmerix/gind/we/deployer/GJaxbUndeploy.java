package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "undeploy" carrying the deploy result to remove, in an element named "request"
 * after the field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "undeploy")
public class GJaxbUndeploy {

    @XmlElement(required = true)
    protected GJaxbDeployResult request;

    /**
     * Gets the value of the request property.
     * 
     * @return possible object is {@link GJaxbDeployResult }
     * 
     */
    public GJaxbDeployResult getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *            allowed object is {@link GJaxbDeployResult }
     * 
     */
    public void setRequest(GJaxbDeployResult value) {
        this.request = value;
    }

}
