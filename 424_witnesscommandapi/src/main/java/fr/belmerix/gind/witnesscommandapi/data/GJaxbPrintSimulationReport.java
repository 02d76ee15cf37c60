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
 * Java class for anonymous complex type of the printSimulationReport element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "idSimulation", "any" })
@XmlRootElement(name = "printSimulationReport")
public class GJaxbPrintSimulationReport extends AbstractJaxbObject {

    // Required in the schema and written before the extra element, as propOrder sets.
    @XmlElement(required = true)
    protected String idSimulation;
    // With lax binding, an element whose type the JAXB context knows is unmarshalled to that
    // class, and any other stays a DOM Element. Only one such element is held because the field is
    // not a list.
    @XmlAnyElement(lax = true)
    protected Object any;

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

    // Any non-null id counts as set, an empty string included.
    public boolean isSetIdSimulation() {
        return (this.idSimulation != null);
    }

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

}
