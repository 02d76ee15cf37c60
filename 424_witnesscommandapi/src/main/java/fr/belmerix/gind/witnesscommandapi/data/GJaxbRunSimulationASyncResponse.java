package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type of the runSimulationASyncResponse element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "idSimulation" })
@XmlRootElement(name = "runSimulationASyncResponse")
public class GJaxbRunSimulationASyncResponse extends AbstractJaxbObject {

    // This is the only element of the response. A reply that omits it still unmarshals, leaving
    // this field null.
    @XmlElement(required = true)
    protected String idSimulation;

    /**
     * Gets the value of the idSimulation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIdSimulation() {
        return idSimulation;
    }

    /**
     * Sets the value of the idSimulation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIdSimulation(String value) {
        this.idSimulation = value;
    }

    public boolean isSetIdSimulation() {
        return (this.idSimulation != null);
    }

}
