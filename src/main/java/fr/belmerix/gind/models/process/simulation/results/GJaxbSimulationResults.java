package fr.belmerix.gind.models.process.simulation.results;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The simulation results that a deduction analytic report (workflow.report) carries; no caller reads
 * a member of it yet.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "simulationResults")
public class GJaxbSimulationResults extends AbstractJaxbObject {

}
