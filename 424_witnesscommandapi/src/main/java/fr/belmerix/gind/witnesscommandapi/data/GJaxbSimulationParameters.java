package fr.belmerix.gind.witnesscommandapi.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SimulationParameters complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulationParameters", propOrder = { "parameter" })
public class GJaxbSimulationParameters extends AbstractJaxbObject {

    // No element annotation, so each item is written as a repeated element named after the field;
    // both null and an empty list produce none.
    protected List<GJaxbParameter> parameter;

    /**
     * Gets the value of the parameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the parameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link GJaxbParameter }
     * 
     * 
     */
    public List<GJaxbParameter> getParameter() {
        // Lazy creation means the getter never returns null. After it runs, isSetParameter still
        // reports false while the list is empty.
        if (parameter == null) {
            parameter = new ArrayList<GJaxbParameter>();
        }
        return this.parameter;
    }

    public boolean isSetParameter() {
        return ((this.parameter != null) && (!this.parameter.isEmpty()));
    }

    public void unsetParameter() {
        // The next getParameter call hands out a fresh empty list. Lists fetched earlier no longer
        // affect this object.
        this.parameter = null;
    }
}
