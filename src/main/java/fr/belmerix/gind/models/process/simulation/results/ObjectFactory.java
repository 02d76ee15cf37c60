/*
 * JAXB registry for this package: its one factory method returns a new, empty simulation results
 * element.
 */
package fr.belmerix.gind.models.process.simulation.results;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbSimulationResults createGJaxbSimulationResults() {
        return new GJaxbSimulationResults();
    }

}
