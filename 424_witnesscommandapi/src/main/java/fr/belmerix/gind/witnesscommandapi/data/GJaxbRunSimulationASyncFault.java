package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type of the runSimulationASyncFault element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "runSimulationASyncFault" })
@XmlRootElement(name = "runSimulationASyncFault")
public class GJaxbRunSimulationASyncFault extends AbstractJaxbObject {

    // The single required child named like its parent holds the fault text.
    @XmlElement(required = true)
    protected String runSimulationASyncFault;

    /**
     * Gets the value of the runSimulationASyncFault property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRunSimulationASyncFault() {
        return runSimulationASyncFault;
    }

    /**
     * Sets the value of the runSimulationASyncFault property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRunSimulationASyncFault(String value) {
        this.runSimulationASyncFault = value;
    }

    // True for any non-null text, including an empty string.
    public boolean isSetRunSimulationASyncFault() {
        return (this.runSimulationASyncFault != null);
    }

}
