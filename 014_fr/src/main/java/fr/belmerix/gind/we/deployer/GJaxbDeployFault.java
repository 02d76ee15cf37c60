package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "deployFault" wrapping one fault. The required flag only marks the schema, so fault
 * may still be null after unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fault" })
@XmlRootElement(name = "deployFault")
public class GJaxbDeployFault {

    @XmlElement(required = true)
    protected GJaxbFault fault;

    /**
     * Gets the value of the fault property.
     * 
     * @return possible object is {@link GJaxbFault }
     * 
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     * 
     * @param value
     *            allowed object is {@link GJaxbFault }
     * 
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

}
