/*
 * Top-level holder of one simulation run's results, bound to the simulationResults XML type. It
 * carries start and end timestamps, a probability figure and up to three category outputs. Every
 * member is an optional reference, where null means the element was absent, and each has a getter,
 * a setter and an isSet check. Nothing here ties the values together or checks them.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * What a simulation computed, by category: process, functions, resources.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simulationResults", propOrder = {
    "startDate",
    "endDate",
    "potentialitiesProbability",
    "simulationOutputByCategoryProcess",
    "simulationOutputByCategoryFunctions",
    "simulationOutputByCategoryResources"
})
public class GJaxbSimulationResults extends AbstractJaxbObject {

    // Both dates map to the xs:dateTime schema type. Nothing here checks that endDate comes after
    // startDate.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    // Boxed Double, so an absent element stays null. There is no range check, so any value,
    // including one outside 0 to 1, is stored as given.
    protected Double potentialitiesProbability;
    // The process, functions and resources outputs are independent, so any subset may be present.
    // They are written in propOrder order.
    protected GJaxbSimulationOutputByCategoryProcess simulationOutputByCategoryProcess;
    protected GJaxbSimulationOutputByCategoryFunctions simulationOutputByCategoryFunctions;
    protected GJaxbSimulationOutputByCategoryResources simulationOutputByCategoryResources;

    public XMLGregorianCalendar getStartDate() { return startDate; }
    public void setStartDate(XMLGregorianCalendar value) { this.startDate = value; }
    public boolean isSetStartDate() { return (this.startDate!= null); }

    public XMLGregorianCalendar getEndDate() { return endDate; }
    public void setEndDate(XMLGregorianCalendar value) { this.endDate = value; }
    public boolean isSetEndDate() { return (this.endDate!= null); }

    public Double getPotentialitiesProbability() { return potentialitiesProbability; }
    public void setPotentialitiesProbability(Double value) { this.potentialitiesProbability = value; }
    public boolean isSetPotentialitiesProbability() { return (this.potentialitiesProbability!= null); }

    // Setters keep the given reference without copying it, so later changes made through the
    // caller's reference show here too.
    public GJaxbSimulationOutputByCategoryProcess getSimulationOutputByCategoryProcess() { return simulationOutputByCategoryProcess; }
    public void setSimulationOutputByCategoryProcess(GJaxbSimulationOutputByCategoryProcess value) { this.simulationOutputByCategoryProcess = value; }
    public boolean isSetSimulationOutputByCategoryProcess() { return (this.simulationOutputByCategoryProcess!= null); }

    public GJaxbSimulationOutputByCategoryFunctions getSimulationOutputByCategoryFunctions() { return simulationOutputByCategoryFunctions; }
    public void setSimulationOutputByCategoryFunctions(GJaxbSimulationOutputByCategoryFunctions value) { this.simulationOutputByCategoryFunctions = value; }
    public boolean isSetSimulationOutputByCategoryFunctions() { return (this.simulationOutputByCategoryFunctions!= null); }

    public GJaxbSimulationOutputByCategoryResources getSimulationOutputByCategoryResources() { return simulationOutputByCategoryResources; }
    public void setSimulationOutputByCategoryResources(GJaxbSimulationOutputByCategoryResources value) { this.simulationOutputByCategoryResources = value; }
    public boolean isSetSimulationOutputByCategoryResources() { return (this.simulationOutputByCategoryResources!= null); }
}
